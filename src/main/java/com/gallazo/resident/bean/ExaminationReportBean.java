package com.gallazo.resident.bean;

import java.io.Serializable;

/**
 * One report entry of an examination. sortCode is an int, so it orders numerically. Times are
 * strings.
 */
public class ExaminationReportBean implements Serializable {
    /**
     * "examinationReportId": "a3dfd80a-5561-4bba-88fd-5414102a9ebd",
     * "examinationId": "5fa88f79-8d95-41b1-8463-9182d788770b",
     * "formula": "录取姓是抽象我轮到.rm",
     * "reportResult": "毒酸.zip",
     * "reportAnalysis": "中印尼双边有效期针对中国痛车.fim ",
     * "sortCode": 0,
     * "ctime": 1465085952000,
     * "mtime": 1465085952000
     */
    public String examinationReportId;
    public String examinationId;
    public String formula;
    public String reportResult;
    public String reportAnalysis;
    public int sortCode;
    public String ctime;
    public String mtime;
}
