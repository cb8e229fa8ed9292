/*
 * One class serves both fasting and postprandial blood sugar records. It has an id field for each
 * kind and a Min and Max Double pair for each. All of these are boxed, so the fields a record
 * lacks stay null. DateLookDetailBean reuses it for all eight of its blood sugar entries. It is
 * Serializable, so it can be put into a Bundle or Intent extra.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class BloodSugerDataListBeanItem implements Serializable{

    /**
     * "fastingBloodGlucoseId": "b377aa69-1d1a-4b46-ad97-5b82e1a8df9e", "dataMonitoringRecordId": "cd53cac9-868f-4053-8ad9-48a19c8555c9",
     * "followUpRecordId": "1b2468f1-aa14-4bbf-a719-4aea261f7e38",
     * "residentsAppUserId": "7c45f243-cad5-484a-84f4-d57f6f53464c",
     * "type": "testing","measureTime": 1518101673000,"ctime": 1518101693047,"mtime": 1518101693047,
     * "dataSource": "MANUAL","dataSourceName": "手工","bloodSugar": 7.28,"status": "0","pageIndex": 1,
     * "pageSize": 20
     */
    public Double fastingBloodSugarMax;
    public Double fastingBloodSugarMin;
    public String dataSourceName;
    public String fastingBloodGlucoseId;
    public String dataMonitoringRecordId;
    public String followUpRecordId;
    public String postprandialBloodSugarId;
    public String residentsAppUserId;
    public String type;
    public Long measureTime;
    public Long ctime;
    public Long mtime;
    public String dataSource;
    /**
     * Double rather than double, so a missing reading is null, and unboxing it throws
     * NullPointerException.
     */
    public Double bloodSugar;
    public String status;
    public Double postprandialBloodSugarMin;
    public Double postprandialBloodSugarMax;
    public int pageIndex;
    public int pageSize;
    /**
     * "postprandialBloodSugarId": "d677c9b7-546b-4004-8381-1e4c6c51f499",
     * "dataMonitoringRecordId": "c15d1ed5-0654-4296-83a5-1fa89838fa21",
     * "followUpRecordId": "c0ed7c54-ed8a-4fe0-984a-376bd2111e72",
     * "residentsAppUserId": "f0a4ac5e-1532-4aa4-9765-f3e164c854c0",
     * "fastingBloodSugarMin": 2, "fastingBloodSugarMax": 6
     */
}
