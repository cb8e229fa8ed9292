/*
 * Holds one scale of an examination: ids, code, name, Integer sort order, description, timestamps
 * and its list of QuestionsBean.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class ScalesBean {

    public String scaleId;
    public String scaleCode;
    public String examinationId;
    public String examinationScaleId;
    public String scaleName;
    public Integer sortCode;
    public String scaleDescript;
    public Long ctime;
    public Long mtime;
    public List<QuestionsBean> questions;
}
