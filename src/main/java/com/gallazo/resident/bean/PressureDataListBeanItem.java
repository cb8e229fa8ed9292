/*
 * Serializable holder for one blood pressure reading with systolic, diastolic and heart rate
 * values, source, status, and links to monitoring and follow-up records.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

/**
 * 血压列表 item
 */

public class PressureDataListBeanItem implements Serializable{
	public String bloodPressureId;
	public String dataMonitoringRecordId;
	public String type;
	public Integer systolicBloodPressure;
	public Integer diastolicBloodPressure;
	public Integer heartRate;
	public String status;
	public String followUpRecordId;

	public String dataSource;
	public Long ctime;
	public Long mtime;

	public String residentsAppUserId;
	public String dataSourceName;
	public int pageIndex;
	public int pageSize;
	/**
	 * Each Min/Max pair is a separate nullable Integer; nothing here checks that Min is at most
	 * Max or that readings fall between them.
	 */
	public Integer systolicBloodPressureMin;
	public Integer systolicBloodPressureMax;
	public Integer diastolicBloodPressureMin;
	public Integer diastolicBloodPressureMax;
	public Integer heartRateMin;
	public Integer heartRateMax;
	public Long measureTime;
}
