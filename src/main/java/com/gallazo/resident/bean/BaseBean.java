/*
 * Base response type; subclasses add their payload beside this shared response field.
 */
package com.gallazo.resident.bean;

public class BaseBean {
    public ResponseBean response;
}
