/*
 * Extends BaseBean with a list of PressureDataListBeanItem and an int total.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 血压列表
 */

public class PressureDataListBean extends BaseBean{

	public List<PressureDataListBeanItem> list;
	public int total;
}
