/*
 * Extends BaseBean with a single RegisterBeanItem held in detail.
 */
package com.gallazo.resident.bean;

/**
 * 注册 bean
 */

public class RegisterBean extends BaseBean{

public RegisterBeanItem detail;

}
