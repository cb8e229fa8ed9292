/*
 * Extends BaseBean with a list of HealthReportBeanItem and an int total.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 检测报告列表页bean
 */

public class HeathReportBean extends BaseBean {

	public List<HealthReportBeanItem> list;
	public int total;
}
