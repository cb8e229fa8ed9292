/*
 * Extends BaseBean with a single MyDateBeanItem held in detail.
 */
package com.gallazo.resident.bean;

/**
 * 约诊详情bean
 */

public class MyDateBeanBean extends BaseBean {
	public MyDateBeanItem detail;
}
