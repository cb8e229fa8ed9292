/*
 * Extends BaseBean with a list of Family entries and an int total.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * 家庭List数据bean
 */

public class FamilyDataBean extends BaseBean{
    public List<Family> list;
    public int total;
}
