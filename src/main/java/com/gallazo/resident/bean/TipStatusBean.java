/*
 * Extends BaseBean with one abnormal reminder setting held in detail.
 */
package com.gallazo.resident.bean;

public class TipStatusBean extends BaseBean{
    public TipStatusBeanItem detail;
}
