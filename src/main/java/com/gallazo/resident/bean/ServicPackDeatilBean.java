/*
 * Extends BaseBean with a single ServicePackBeanItem held in detail.
 */
package com.gallazo.resident.bean;

public class ServicPackDeatilBean extends BaseBean {

    public ServicePackBeanItem detail;
}
