/*
 * Response wrapper carrying one AppUserBean as detail.
 */
package com.gallazo.resident.bean;

public class DoctorInfoBean extends BaseBean {

    public AppUserBean detail;

}
