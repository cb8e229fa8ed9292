/*
 * Extends BaseBean and is Serializable, holding account and profile fields plus nested resident,
 * doctor and signed-record objects.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

/**
 * 登录、注册、完善个人信息bean
 */

public class LoginBean extends BaseBean implements  Serializable{

	//res_info_status
	public String isNeedImprove;
	/**
	 * Flags such as switchPush, isAdmin and abnormalReminder are Strings, not booleans.
	 */
	public String switchPush;
	//res
	public String mobilePhone;
	public String isAdmin;
	public String abnormalReminder;
	public String easemobUserName;
	public String userNickname;
	//res info
	public String androidToken;
	public String email;
	public Long ctime;
	public String easemobPassword;
	public String appUserId;
	public String remark;
	public String icoImage;
	public Long mtime;
	public Long birthDay;
	public String idNumber;
	public String userName;
	public String userSex;
	
	public Resident residentsInfo;
	//签约记录
	public  SignedBeanItem signed;
	public Doctor doctorInfo;

    public SignedBeanItem signedInfo;
}
