/*
 * One city with its counts and coordinates. pointLongitude and pointLatitude are kept as String,
 * so they must be parsed before numeric use, and parsing fails on any text that is not a plain
 * decimal.
 */
package com.gallazo.resident.bean;

public class CityBeanItem {

    /**
     * cityId : 6
     * name : 湘西州
     * communityCount : 0
     * cooperationCount : 0
     * ctime : 1512015404000
     * isDeleted : 0
     * mtime : 1512015404000
     * pointLongitude : 109.439942
     * pointLatitude : 28.314968
     */

    public String cityId;
    public String name;
    public int communityCount;
    public int cooperationCount;
    public String ctime;
    public String isDeleted;
    public String mtime;
    public String pointLongitude;
    public String pointLatitude;
}
