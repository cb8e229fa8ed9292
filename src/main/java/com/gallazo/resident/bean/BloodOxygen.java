/*
 * One blood oxygen reading; its primitive fields read 0 when absent.
 */
package com.gallazo.resident.bean;

public class BloodOxygen {

    /**
     * bloodOxygen : 96
     * measureTime : 1517571139000
     * dataSource : WEAR
     */

    public int bloodOxygen;
    public long measureTime;
    public String dataSource;
}
