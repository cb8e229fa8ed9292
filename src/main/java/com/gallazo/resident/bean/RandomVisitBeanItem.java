/*
 * Holds one follow-up record with its text, threshold beans for glucose, oxygen and pressure, and
 * reading objects for oxygen, pressure and two glucose kinds.
 */
package com.gallazo.resident.bean;

public class RandomVisitBeanItem {

    public String followUpRecordId;
    public String doctorAppUserId;
    public String residentsAppUserId;
    public String content;
    public Long ctime;
    public Long mtime;

    public ThresholdBloodGlucoseBean thresholdBloodGlucose;
    public ThresholdBloodOxygenBean thresholdBloodOxygen;
    public ThresholdBloodPressureBean thresholdBloodPressure;

    public BloodOxyDataListBeanItem bloodOxygen;
    /**
     * fastingBloodGlucose and postprandialBloodSugar share the BloodSugerDataListBeanItem type;
     * only the field name tells the two apart.
     */
    public BloodSugerDataListBeanItem fastingBloodGlucose;
    public PressureDataListBeanItem bloodPressure;
    public BloodSugerDataListBeanItem postprandialBloodSugar;
}
