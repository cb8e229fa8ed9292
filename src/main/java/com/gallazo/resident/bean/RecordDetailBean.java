/*
 * Extends BaseBean with a single MedicalRecord held in detail.
 */
package com.gallazo.resident.bean;

/**
 * 档案信息详情 电子档案详情
 */

public class RecordDetailBean extends BaseBean {

	public MedicalRecord detail;
}
