/*
 * Response wrapper whose only payload is the String detail.
 */
package com.gallazo.resident.bean;

public class AliPayBean extends BaseBean{

    public String detail;
}
