/*
 * Holds one answer record with its score and order. score, answerOrder, ctime and mtime are boxed,
 * so a missing value is null, and unboxing it into an int or long throws NullPointerException.
 */
package com.gallazo.resident.bean;

public class AnswersBean {

    /**
     * examinationAnswerId : 1acb4abd-7b80-48c5-9295-9ace853e0a77
     * examinationQuestionId : b70e5552-f740-4116-ae0b-c7c135d687d0
     * questionId : 5
     * answerId : 19
     * answerContent : 每天3-4次,每次或隔数日发作一次
     * score : 29
     * answerOrder : 4
     * ctime : 1509589487627
     * mtime : 1509589487627
     */

    public String examinationAnswerId;
    public String examinationQuestionId;
    public String questionId;
    public String answerId;
    public String answerContent;
    public Integer score;
    public Integer answerOrder;
    public Long ctime;
    public Long mtime;
}
