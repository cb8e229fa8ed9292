/*
 * Serializable record of one signing between two app users, with each side's termination reason
 * and date, workflow status, labels, the resident's personal details and the nested community and
 * user objects. It also carries paging fields, so the same shape can serve as a query.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;
import java.util.List;

public class SignedBeanItem implements Serializable {
    public String signedId;
    public String streetAddress;
    public String residentsAppUserId;
    public String doctorAppUserId;
    public String detailedAddress;
    public String residentsTerminationReason;
    /**
     * Boxed Long, so a date that was never set stays null instead of 0.
     */
    public Long residentsTerminationDate;
    public String doctorTerminationReason;
    public Long doctorTerminationDate;
    public String workflowStatusId;
    public String workflowStatusName;
    public String type;
    public List<LableBean> labels;
    public int pageIndex;
    public int pageSize;
    public Long mtime;
    public Long ctime;
    public List<DictionaryBean> peoples;
    public String userName;
    public Long birthDay;
    public String userPhone;
    public String userSex;
    public String userSexName;
    public String idNumber;
    public Community community;
    public AppUserBean residents;
    public AppUserBean doctor;


}
