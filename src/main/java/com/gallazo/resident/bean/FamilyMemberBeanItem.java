/*
 * Public-field holder for one family member: ids, flags kept as Strings, personal and account
 * details, and nested Resident, Community and Doctor objects.
 */
package com.gallazo.resident.bean;

/**
 * 家庭成员List item
 */

public class FamilyMemberBeanItem
{

	public String familyMemberId;
	public String familyId;
	public String appUserId;
	public String isAdmin;
	public String familyMemberName;
	public String accountType;
	public String isDeleted;
	
	public String userSex;
	public String easemobUserName;
	/**
	 * ctime and mtime are primitive long, so an absent value reads as 0 rather than null, unlike
	 * the Long birthDay.
	 */
	public long ctime;
	public Long birthDay;
	public String isNeedImprove;
	public String remark;
	public String userName;
	public String userNickname;
	public String mobilePhone;
	public long mtime;
	public String easemobPassword;
	public String icoImage;
	public String email;
	public String password;
	public String androidToken;
	public String residentsAppUserId;
	public String idNumber;
	
	
	public Resident residents;
	public Community community;
	public Doctor doctor;
	public int pageIndex;
	public int pageSize;
}
