/*
 * Serializable list wrapper of MyDateBeanItem with an int total, not extending BaseBean.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的约诊
 */

public class MyDateBean implements Serializable{
	public int total;
	public List<MyDateBeanItem> list;
}
