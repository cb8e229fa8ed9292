/*
 * Serializable holder merging service package fields and order fields in one type, with nested
 * community, resident, doctor and SerVicePackage objects.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

/**
 * 我的服务包
 * 订单详情
 * 服务包详情
 */

public class MyServiceBeanItem implements Serializable{

	//service package
	public String servicePackageId;
	public String doctorAppUserId;
	public String servicePackageCode;
	public String servicePackageName;
	public String servicePackageDesc;
	public String servicePackageIntroduction;
	/**
	 * Prices are nullable Doubles; orderPrice and servicePackagePrice are separate fields, not
	 * derived from each other.
	 */
	public Double servicePackagePrice;
	public String servicePackageUrl;
	public String deleted;
	public Long ctime;
	public Long mtime;

	//order
	public String orderId;
	public String residentsAppUserId;
	public Double orderPrice;
	public Long orderDate;
	public String orderCode;
	public String orderStatusId;
	public String paymentType;
	public String exchangeStatusId;
	public Long exchangeDate;

	public  int pageIndex;
	public  int pageSize;
	public Community community;
	public AppUserBean residents;
	public AppUserBean doctor;
	public  String exchangeStatusName;
    /**
     * servicePackage nests a SerVicePackage that repeats fields also held flat above; nothing here
     * keeps the two copies in sync.
     */
    public SerVicePackage servicePackage;
    public String orderStatusName;
}
