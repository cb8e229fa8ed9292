/*
 * Extends BaseBean with a nullable Integer total and a list of MyServiceBeanItem.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class MyServicePackBean extends BaseBean {

	public Integer total;
	public List<MyServiceBeanItem> list;
}
