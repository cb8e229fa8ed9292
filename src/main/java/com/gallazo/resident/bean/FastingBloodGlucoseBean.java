/*
 * Holds a nullable blood sugar value with Integer max and min bounds, plus paging, resident id and
 * type fields.
 */
package com.gallazo.resident.bean;

/**
 * 空腹血糖bean
 */

public class FastingBloodGlucoseBean {

    public Integer bloodSugar;
    public Integer fastingBloodSugarMax;
    public Integer fastingBloodSugarMin;

    public int pageIndex;
    public int pageSize;
    public String residentsAppUserId;
    public String type;
}
