/*
 * Extends BaseBean with a single SignedBeanItem held in detail.
 */
package com.gallazo.resident.bean;

/**
 * 签约详情
 */

public class MySignDetailBean extends BaseBean{
	public SignedBeanItem detail;
}
