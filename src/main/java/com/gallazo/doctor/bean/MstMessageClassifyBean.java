package com.gallazo.doctor.bean;

/**
 * Element of R_MstMessageClassifyBean.list; the code reads none of its fields.
 */
public class MstMessageClassifyBean {
}
