package com.gallazo.resident.bean;

import java.io.Serializable;

/**
 * One blood oxygen record, also reused for readings inside DateLookDetailBean. measureTime is when
 * it was taken and ctime when it was stored, for example 1522810917000 and 1522810931669.
 */
public class BloodOxyDataListBeanItem implements Serializable {

    /**
     * bloodOxygenId : b0e72e28-3ab5-4d77-9c43-eb73eceb33fb
     * dataMonitoringRecordId : b6d52e90-82f3-41d6-9929-8ab5c26df68f
     * followUpRecordId : d5e7b425-e16c-479e-b35b-0f3f7ef6fbbe
     * residentsAppUserId : 792a5f83-e081-421a-8044-e17983132614
     * type : manual
     * measureTime : 1522810917000
     * ctime : 1522810931669
     * mtime : 1522810931669
     * bloodOxygen : 93
     * dataSource : MANUAL
     * dataSourceName : 手工
     * status : 0
     * pageIndex : 1
     * pageSize : 20
     */

    public String bloodOxygenId;
    public String dataMonitoringRecordId;
    public String followUpRecordId;
    public String residentsAppUserId;
    public String type;
    public Long measureTime;
    public Long ctime;
    public Long mtime;
    public Integer bloodOxygen;
    public String dataSource;
    public String dataSourceName;
    public String status;
    public int pageIndex;
    public int pageSize;
    /**
     * Not in the sample; it stays null unless sent.
     */
    public Integer bloodOxygenMin;

}
