/*
 * Top of a nested tree: an examination holds scales as ExaminationScaleBean, each scale holds
 * questions as ExaminationQuestionBean, and each question holds answers as ExaminationAnswerBean.
 * All four classes are Serializable, so the whole tree can be passed as one extra. The count
 * fields are int and read 0 when absent, and scales stays null when absent.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;
import java.util.List;

public class ExaminationBean implements Serializable {
    /**
     * "examinationId": "ffecac08-53be-428d-b339-d06affbbcd33",
     * "examinationCode": "37f72937-d893-441c-a65c-fe201969d554",
     * "examinationName": "瑞姿药业(发布）",
     * "examinationDescription": "请36家融耳科微挣产——然为——考官威渊布蒙；安乐冰——而著——发布石匮王国，粤部——而坚——赚上——",
     * "imageUrl": "u8.2gns.jw/pOdpMlYS",
     * "thumbnailImageUrl": "f0.t7.jt/wel1NTos",
     * "isRelease": "1",
     * "isDeleted": "0",
     * "ctime": 1444790789000,
     * "mtime": 1444790789000
     * "questionCount": 10
     * "submitCount": 10
     * "maxCount": 10
     * "surplusCount": 10
     * "scales": []
     */
    public String examinationDescription;
    public String examinationId;
    public String examinationCode;
    public String examinationName;
    public String imageUrl;
    public String thumbnailImageUrl;
    public String isRelease;
    public String isDeleted;
    public String ctime;
    public String mtime;
    public int questionCount;
    public int submitCount;
    public int maxCount;
    public int surplusCount;
    public List<ExaminationScaleBean> scales;
}
