/*
 * Serializable holder for one reservation: patient name, sex and phone, reservation and
 * termination dates and reasons, workflow status, and nested people, labels, resident, doctor and
 * community.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的约诊
 */

public class MyDateBeanItem implements Serializable{

	public String reservationId;
	public String doctorAppUserId;
	public String residentsAppUserId;
	public String userName;
	public String userSex;
	public String userPhone;
	public Long birthDay;
	public Long reservationDate;
	public String reservationReason;
	public String workflowStatusId;
	public Long terminationDate;
	public String terminationReason;
	public Long ctime;
	public Long mtime;
	public List<DictionaryBean> peoples;
	public List<LableBean> labels;
	public AppUserBean residents;
	public AppUserBean doctor;
	public Community community;
	public int pageIndex;
	public int pageSize;
	/**
	 * userSexName and workflowStatusName are separate Strings; nothing here derives them from
	 * userSex or workflowStatusId.
	 */
	public String userSexName;
	public String workflowStatusName;
	
}
