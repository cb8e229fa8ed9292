/*
 * Holds one report record: ids, name, PDF and HTML URLs, file and report types, a doctor as
 * AppUserBean, and a list of picture URLs.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 检测报告bean
 */

public class HealthReportBeanItem {

	public String healthReportId;
	public String residentsAppUserId;
	public String doctorAppUserId;
	public String healthReportName;
	public String pdfUrl;
	public String fileType;
	public String htmlUrl;
	public String healthReportType;
	public String communityId;
	public Long ctime;
	public Long mtime;
	public AppUserBean doctor;
	public List<String> pictureUrls;
}
