package com.gallazo.resident.bean;

/**
 * bloodSugar is an int: whole numbers only, and 0 when unset.
 */
public class FastingBloodGlucose {
    /**
     * bloodSugar  血糖
     * dataSource  数据来源
     * measureTime  测量时间
     */
    public int bloodSugar;
    public String dataSource;
    public long measureTime;

}
