/*
 * Holds one answer: its id, text content, linked question id, operator id and Long timestamps.
 */
package com.gallazo.resident.bean;

public class HealthAnswersBean {
    public String healthQuestionAnswerId;

    public String content;
    public String healthQuestionId;
    public String operatorId;
    public Long ctime;
    public Long mtime;
}
