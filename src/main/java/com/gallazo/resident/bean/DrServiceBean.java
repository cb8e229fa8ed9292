/*
 * Plain item holding a title, content, type, number and an int url.
 */
package com.gallazo.resident.bean;

/**
 * 医生服务
 */
public  class DrServiceBean {
    /**
     * 标题
     * */

    public String title;
    public String content;
    /**
     * 类型
     * */
    public String type;
    public  String number;
    public int url;

}
