/*
 * Holds only a lower blood oxygen limit, plus type and paging fields.
 */
package com.gallazo.resident.bean;

/**
 * package name：com.gallazo.resident.bean
 */
public class ThresholdBloodOxygenBean {

    public String type;
    public int pageSize;
    public int bloodOxygenMin;
    public int pageIndex;
}
