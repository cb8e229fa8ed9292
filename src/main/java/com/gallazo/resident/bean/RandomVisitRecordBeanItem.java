/*
 * Serializable holder for one follow-up record: doctor and resident ids, content, timestamps,
 * paging fields and a nested doctor AppUserBean.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

/**
 * 随访记录
 */

public class RandomVisitRecordBeanItem implements Serializable{

	public String followUpRecordId;
	public String doctorAppUserId;
	public String residentsAppUserId;
	public String content;
	public Long ctime;
	public Long mtime;
	public int pageIndex;
	public int pageSize;

	public AppUserBean doctor;
}
