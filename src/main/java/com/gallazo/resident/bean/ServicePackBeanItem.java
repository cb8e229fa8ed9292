/*
 * Serializable holder for one listed service package: code, name, texts, URL, flags, organization
 * id, community and a doctor AppUserBean.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

/**
 * 服务包列表item
 */

public class ServicePackBeanItem implements Serializable{

	public String servicePackageId;
	public String doctorAppUserId;
	public String servicePackageCode;
	public String servicePackageName;
	public String servicePackageDesc;
	public String servicePackageIntroduction;
	/**
	 * The price is a String here, whereas SerVicePackage holds it as a Double, so moving between
	 * them needs parsing.
	 */
	public String servicePackagePrice;
	public String servicePackageUrl;
	public String released;
	public String deleted;
	public String ctime;
	public String mtime;
	public String serviceOrganizationId;

	public Community community;

	public AppUserBean doctor;
}
