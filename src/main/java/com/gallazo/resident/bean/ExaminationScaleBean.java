/*
 * One scale with its questions. It carries examinationId, a field ExaminationBean also has.
 * sortCode is int and reads 0 when absent, isDelete is a String, and questions stays null when
 * absent.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;
import java.util.List;

public class ExaminationScaleBean implements Serializable {
    /**
     * "humanExaminationScaleId": "cbd6d610-6681-4c76-a79d-1e17eadb9abb",
     * "humanExaminationId": "e70aad74-6e62-4b4a-829c-3efe0c588f18",
     * "humanScaleId": "90949741-ab12-4ce9-b969-2bdd40fe52c6",
     * "scaleName": "测试量表名称",
     * "scaleCode": "11110000",
     * "scaleDescript": "日立注册界面说广场在员工。",
     * "sortCode": 0,
     * "isDelete": 0,
     * "ctime": 1500425967050,
     * "mtime": 1500425967050,
     * "questions": []
     */

    public String scaleId;
    public String examinationScaleId;
    public String examinationId;
    public String scaleName;
    public String scaleCode;
    public String scaleDescript;
    public int sortCode;
    public String isDelete;
    public String ctime;
    public String mtime;
    public List<ExaminationQuestionBean> questions;
}
