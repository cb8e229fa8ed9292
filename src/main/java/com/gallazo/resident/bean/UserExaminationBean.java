/*
 * Serializable state of one user's attempt at an examination: status, start and submit times,
 * countdown, and its reports.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;
import java.util.List;

public class UserExaminationBean implements Serializable {
    public String userExaminationId;
    public String userId;
    public String status;
    public String startTime;
    public String submitTime;
    public long countDownTime;
    public ExaminationBean examination;
    public List<UserExaminationReportBean> reports;
    /**
     * XinLiTestBean holds a UserExaminationBean in turn, so the two objects can point at each
     * other.
     */
    public XinLiTestBean psychologicalExamination;
    public String ctime;
    public String mtime;
}
