/*
 * Holds a count and a list of CityBeanItem. Unlike the other list holders here, it does not extend
 * BaseBean, so it has no response field.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class CityBean  {


    /**
     * total : 2
     * list : [{"cityId":"6","name":"湘西州","communityCount":0,"cooperationCount":0,"ctime":"1512015404000","isDeleted":"0","mtime":"1512015404000","pointLongitude":"109.439942","pointLatitude":"28.314968"},{"cityId":"7","name":"长沙","communityCount":0,"cooperationCount":0,"ctime":"1513090533000","isDeleted":"0","mtime":"1513090533000","pointLongitude":"105.31.11","pointLatitude":"27.53.34"}]
     */

    public int total;
    public List<CityBeanItem> list;

}
