/*
 * Extends BaseBean with a single HomeNewsBean held in detail.
 */
package com.gallazo.resident.bean;

public class NoticeDetailBean extends BaseBean {

    public HomeNewsBean detail;
}
