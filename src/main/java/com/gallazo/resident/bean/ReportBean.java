/*
 * Extends BaseBean with a single HealthReportBeanItem held in detail.
 */
package com.gallazo.resident.bean;

/**
 * 检测报告详情bean
 */

public class ReportBean extends BaseBean{

	public HealthReportBeanItem detail;
}
