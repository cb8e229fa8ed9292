/*
 * Response wrapper carrying one Community as detail.
 */
package com.gallazo.resident.bean;

public class CommuityBean extends BaseBean{

    public Community detail;

}
