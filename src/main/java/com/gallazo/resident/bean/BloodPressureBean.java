/*
 * Blood pressure and heart rate values, each with Max and Min fields, plus a user id, a type and
 * paging. Each reading and bound is an Integer, so any of them can be left null on its own.
 * pageIndex and pageSize are int.
 */
package com.gallazo.resident.bean;

public class BloodPressureBean{


    /**
     * type : *
     * diastolicBloodPressure : 150
     * systolicBloodPressure : 90
     * heartRate : 18
     * residentsAppUserId : 2d372f4e-36f8-473f-8e4d-1354ca29bca7
     * pageIndex : 1
     * pageSize : 20
     */

    public String type;
    public Integer diastolicBloodPressure;
    public Integer systolicBloodPressure;
    public Integer heartRate;
    public Integer systolicBloodPressureMax;
    public Integer systolicBloodPressureMin;
    public Integer diastolicBloodPressureMax;
    public Integer diastolicBloodPressureMin;
    public Integer heartRateMax;
    public Integer heartRateMin;
    public String residentsAppUserId;
    public int pageIndex;
    public int pageSize;
}
