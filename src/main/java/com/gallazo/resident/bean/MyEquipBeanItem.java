/*
 * Extends BaseBean itself, holding one device's name, type, maker, image, account name and
 * password, flags, int sort order, timestamps and paging fields.
 */
package com.gallazo.resident.bean;

public class MyEquipBeanItem extends BaseBean {

	public  String deviceId;
	public  String deviceName;
	public  String type;
	public  String manufacturer;
	public  String imageUrl;
	public  String isRelease;
	public  String accountName;
	public  String accountPassword;
	public  String isDeleted;
	public  int sortCode;
	public  String sync;
	public  long ctime;
	public  long mtime;
	public  int pageIndex;
	public  int pageSize;
}
