/*
 * Payment reply: a numeric code and msg, the reslt object and a param object.
 */
package com.gallazo.resident.bean;

public class WXPayBeanItem {
    public int code;
    public WXPayResult reslt;
    public WXPayParam param;
    public String msg;
}
