/*
 * Extends BaseBean with a single RandomVisitBeanItem held in detail.
 */
package com.gallazo.resident.bean;

public class RandomVisitBean extends BaseBean {

    public RandomVisitBeanItem detail;
}
