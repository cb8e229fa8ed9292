/*
 * Extends BaseBean with a single PayDetailBeanItem held in detail.
 */
package com.gallazo.resident.bean;

/**
 * 缴费详情bean
 */

public class PayDetailBean extends BaseBean{

	public PayDetailBeanItem detail;
}
