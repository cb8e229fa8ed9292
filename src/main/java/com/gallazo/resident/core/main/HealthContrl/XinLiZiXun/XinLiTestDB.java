package com.gallazo.resident.core.main.HealthContrl.XinLiZiXun;

/**
 * 心理测试本地答题记录：一题一行，提交后删除。
 * Stored by XinLiTestDBUtils in a table of the same name, one column per field.
 */
public class XinLiTestDB {
    public String appuserid;
    public String psychologicalExaminationId;
    public String userExaminationId;
    public String examinationQuestionId;
    public String examinationAnswerId;
    public float score;
}
