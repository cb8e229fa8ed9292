/*
 * Extends BaseBean with a single MyServiceBeanItem held in detail.
 */
package com.gallazo.resident.bean;

/**
 * 我的订单详情bean
 */

public class MyOrderBean extends BaseBean {
	public MyServiceBeanItem detail;
}
