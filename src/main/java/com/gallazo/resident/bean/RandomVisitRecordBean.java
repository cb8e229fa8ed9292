/*
 * Extends BaseBean with an int total and a list of RandomVisitRecordBeanItem.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 随访记录
 */

public class RandomVisitRecordBean extends BaseBean {

	public int total;
	public List<RandomVisitRecordBeanItem> list;
}
