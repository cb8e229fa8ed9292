/*
 * Serializable link from a user's examination to one report, with the report nested and its
 * creation time.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class UserExaminationReportBean implements Serializable {
    public String userExaminationId;
    public String userExaminationReportId;
    public String examinationReportId;
    public String ctime;
    public ExaminationReportBean report;
}
