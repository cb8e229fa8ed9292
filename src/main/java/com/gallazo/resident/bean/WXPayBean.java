/*
 * Extends BaseBean with one payment reply held in detail.
 */
package com.gallazo.resident.bean;

public class WXPayBean extends BaseBean {
    public WXPayBeanItem detail;
}
