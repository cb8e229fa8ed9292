/*
 * Extends BaseBean with a nested LoginBean userInfo and several nullable Integer counts.
 */
package com.gallazo.resident.bean;

public class MyBean extends BaseBean {
    public LoginBean userInfo;
    public Integer paymentCount;
    public Integer signedCount;
    public Integer reservationCount;
    public Integer deviceCount;
    public Integer keepCount;
    public Integer unreadMessageCount;
}
