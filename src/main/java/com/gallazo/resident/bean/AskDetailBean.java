/*
 * Response wrapper carrying one AskDetailItemBean as detail.
 */
package com.gallazo.resident.bean;

public class AskDetailBean extends BaseBean{
    public AskDetailItemBean detail;
}
