/*
 * Holds one payment with amount, way and trade numbers, nested service package, resident,
 * community and doctor, plus flat service package and order fields.
 */
package com.gallazo.resident.bean;

/**
 * 缴费详情bean
 */

public class PayDetailBeanItem {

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

	/**
	 * servicePackage is typed as ServicePackBean, whose shown fields are an int total and a list
	 * of ServicePackBeanItem.
	 */
	public ServicePackBean servicePackage;
	public Resident residents;
public Community community; 
public Doctor doctor;

	public String servicePackageId;
	public String servicePackageCode;
	public String servicePackageName;
	public String servicePackageDesc;
	public String servicePackageIntroduction;
	public Double servicePackagePrice;
	public String servicePackageUrl;
	public String deleted;
	public String exchangeStatusId;
	public  Long orderDate;
	public  String orderStatusId;
public Double orderPrice;
public  String orderCode;
}
