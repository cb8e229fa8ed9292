/*
 * Extends BaseBean with an int total and a list of SignedBeanItem.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 签约拜访bean
 */

public class SignedBean extends BaseBean {

	public int total;
	public List<SignedBeanItem> list;
}
