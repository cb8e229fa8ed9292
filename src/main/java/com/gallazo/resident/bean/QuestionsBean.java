/*
 * Holds one question in a scale: ids, code, content, Integer questionOrder, timestamps and its
 * list of AnswersBean choices.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class QuestionsBean {

    public String examinationQuestionId;
    public String scaleId;
    public String questionId;
    public String examinationScaleId;
    public String questionCode;
    public String questionContent;
    public Integer questionOrder;
    public Long ctime;
    public Long mtime;

    public List<AnswersBean> answers;
}
