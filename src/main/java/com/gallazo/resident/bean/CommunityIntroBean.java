package com.gallazo.resident.bean;

/**
 * Name, url, address and phone strings. This is not a response wrapper.
 */
public class CommunityIntroBean {
    /**
     * name : 第一服务站
     * url : http://www.baidu.com
     * address : 中国北京天安门
     */

    public String name;
    public String url;
    public String address;
    public String phone;
}
