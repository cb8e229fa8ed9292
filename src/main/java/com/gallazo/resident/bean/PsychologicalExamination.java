/*
 * Serializable holder for one examination offer: name, description, Integer price and interval in
 * days, buy and submit counts, images, release and charge flags, nested ExaminationBean and
 * UserExaminationBean.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

/**
 * 心理检测列表item bean
 */

public class PsychologicalExamination implements Serializable{

	public String examinationId;
	public String examinationName;
	public String examinationDescription;

	public Integer price;
	public Integer intervalDay;
	public Integer buyCount;
	public Integer submitCount;
	public String imageUrl;
	public String thumbnailImageUrl;
	public Long releaseDate;
	public String isCharge;
	public String isDeleted;
	public String isRelease;
	public String sortCode;
	/**
	 * ctime and mtime are primitive long, so a missing value reads as 0.
	 */
	public long ctime;
	public long mtime;
	public ExaminationBean examination;
	public String psychologicalExaminationId;
	public int pageIndex;
	public int pageSize;

	public com.gallazo.resident.bean.UserExaminationBean userExamination;


}
