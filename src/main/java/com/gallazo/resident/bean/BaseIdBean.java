/*
 * Response wrapper whose payload is a single String id.
 */
package com.gallazo.resident.bean;

public class BaseIdBean extends BaseBean {
   public String id;
}
