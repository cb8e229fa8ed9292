/*
 * Extends BaseBean with a list whose element type is MedicalRecord, plus an int total.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 找医生列表bean
 */

public class LookDoctorBean extends BaseBean {

	public List<MedicalRecord> list;
	public int total;
}
