/*
 * Response wrapper carrying a single String id, the same shape as DateBean.
 */
package com.gallazo.resident.bean;

public class DateInputBean extends BaseBean {

    /**
     * id : 4 9fc69b25-3d3b-43b7-8400-3ac184e9cf17
     */
    public String id;//血氧id
}
