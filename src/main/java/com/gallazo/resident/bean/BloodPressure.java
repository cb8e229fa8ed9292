/*
 * One blood pressure and heart rate reading with its time and source. Every number is primitive,
 * so a missing value reads 0 rather than null.
 */
package com.gallazo.resident.bean;

public class BloodPressure {

    /**
     * diastolicBloodPressure : 61
     * systolicBloodPressure : 111
     * heartRate : 51
     * measureTime : 1515203309000
     * dataSource : WEAR
     */

    public int diastolicBloodPressure;
    public int systolicBloodPressure;
    public int heartRate;
    public long measureTime;
    public String dataSource;
}
