/*
 * Extends BaseBean with a list of MyEquipBeanItem and an int total.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 我的设备页
 */

public class MyEquipBean extends BaseBean {

	public List<MyEquipBeanItem> list;
	public int total;
}
