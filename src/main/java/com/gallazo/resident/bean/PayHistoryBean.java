/*
 * Extends BaseBean with an int total and a list of PayHistoryBeanItem.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 缴费历史记录List bean
 */

public class PayHistoryBean extends BaseBean{

	public int total;
	public List<PayHistoryBeanItem> list;
}
