/*
 * Blood oxygen fields with paging. bloodOxygen and bloodOxygenMin are Integer and stay null when
 * unset, while pageIndex and pageSize default to 0.
 */
package com.gallazo.resident.bean;

public class BloodOxygenBean {


    /**
     * bloodOxygen : 50
     * residentsAppUserId : 7a0cb1e5-5430-4231-aa65-bd1ec2b9b9c9
     * type : TESTING
     * pageIndex : 1
     * pageSize : 10
     */

    public Integer bloodOxygen;
    public String residentsAppUserId;
    public String type;
    public int pageIndex;
    public int pageSize;
    public Integer bloodOxygenMin;
}
