/*
 * Plain holder of public fields for one family, including int pageIndex and pageSize fields that
 * default to 0.
 */
package com.gallazo.resident.bean;

/**
 * 家庭
 */

public class Family {
	public String familyId;
	public String familyName;
	public String type;
	public Long ctime;
	public Long mtime;
	public String residentsAppUserId;
	public Integer memberCount;
	public int pageIndex;
	public int pageSize;
}
