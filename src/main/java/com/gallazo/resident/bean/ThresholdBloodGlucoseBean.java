/*
 * Glucose limits as min/max pairs for fasting and postprandial readings, plus type and paging
 * fields.
 */
package com.gallazo.resident.bean;

/**
 * package name：com.gallazo.resident.bean
 */
public class ThresholdBloodGlucoseBean {
    public String type;
    /**
     * Boxed Double, so an unset limit is null rather than 0.
     */
    public Double fastingBloodSugarMax;
    public Double fastingBloodSugarMin;
    public Double postprandialBloodSugarMax;
    public Double postprandialBloodSugarMin;
    public int pageIndex;
    public int pageSize;
}
