/*
 * Holds a nullable blood sugar value with Integer max and min bounds, plus paging, resident id and
 * type fields.
 */
package com.gallazo.resident.bean;

/**
 * 服药后 血糖
 */

public class PostprandialBloodSugarBean {

    public Integer bloodSugar;
    public Integer postprandialBloodSugarMax;
    public Integer postprandialBloodSugarMin;

    public  int pageIndex;
    public  int pageSize;
    public  String residentsAppUserId;
    public  String type;
}
