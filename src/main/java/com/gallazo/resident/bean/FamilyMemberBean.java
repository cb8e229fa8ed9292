/*
 * Extends BaseBean with a list of FamilyMemberBeanItem entries plus an int total.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 家庭成员List bean
 */

public class FamilyMemberBean extends BaseBean
{
	public List<FamilyMemberBeanItem> list;
	public int total;
}
