/*
 * Response wrapper carrying one Community as detail, the same shape as CommuityBean.
 */
package com.gallazo.resident.bean;

public class CommunityNearestBean extends BaseBean{
    public Community detail;
}
