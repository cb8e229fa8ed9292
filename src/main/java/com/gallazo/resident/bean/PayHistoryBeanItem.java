/*
 * Holds one payment entry: order, resident and doctor ids, a nullable Double amount and Long time,
 * way, trade numbers, type and paging fields.
 */
package com.gallazo.resident.bean;

/**
 * 缴费历史记录bean
 */

public class PayHistoryBeanItem {

	public String paymentId;
	public String orderId;
	public String residentsAppUserId;
	public String doctorAppUserId;
	public Double paymentAmount;
	public Long paymentTime;
	public String paymentWay;
	public String systemTradeNo;
	public String platformTradeNo;
	public String paymentType;
	public Long ctime;
	public Long mtime;
	public  int pageIndex;
	public  int pageSize;
}
