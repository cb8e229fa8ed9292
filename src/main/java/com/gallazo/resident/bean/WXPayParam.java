package com.gallazo.resident.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay parameters of an order (WXPayBeanItem.param).
 */
public class WXPayParam {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    // "package" is a Java keyword
    @SerializedName("package")
    public String packageX;
    public String sign;
}
