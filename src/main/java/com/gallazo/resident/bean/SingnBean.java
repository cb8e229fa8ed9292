/*
 * Extends BaseBean with one signing record held in detail.
 */
package com.gallazo.resident.bean;

public class SingnBean extends BaseBean{
    public SignedBeanItem detail;
}
