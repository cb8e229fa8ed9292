/*
 * Extends BaseBean with an int total and a list of ServicePackBeanItem.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 服务包列表
 */

public class ServicePackBean extends BaseBean {

	public int total;
	public List<ServicePackBeanItem> list;
}
