/*
 * Holds one medical visit: date, hospital, etiology, timestamps, its picture list and a separate
 * Integer picture count, plus paging fields.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 我的档案列表页
 */

public class MedicalRecord {
	public String medicalRecordId;
	public String doctorAppUserId;
	public String residentsAppUserId;
	public Long medicalDate;
	public String medicalHospital;
	public String medicalEtiology;
	public Long ctime;
	public Long mtime;
	public List<MedicalPicture> pictureList;
	public Integer medicalPictureCount;

	public int pageIndex;
	public int pageSize;

}
