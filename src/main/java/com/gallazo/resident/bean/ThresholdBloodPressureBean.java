/*
 * Systolic, diastolic and heart rate limits as min/max int pairs, plus type and paging fields.
 */
package com.gallazo.resident.bean;

/**
 * package name：com.gallazo.resident.bean
 */
public class ThresholdBloodPressureBean {
    /**
     * Primitive int, so an unset limit reads as 0, never null.
     */
    public int systolicBloodPressureMax;
    public int diastolicBloodPressureMin;
    public int diastolicBloodPressureMax;
    public int pageSize;
    public String type;
    public int pageIndex;
    public int systolicBloodPressureMin;
    public int heartRateMin;
    public int heartRateMax;

}
