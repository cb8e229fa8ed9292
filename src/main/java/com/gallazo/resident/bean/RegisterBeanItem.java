/*
 * Holds two Strings: an id and the isNeedImprove flag.
 */
package com.gallazo.resident.bean;

public class RegisterBeanItem {
    public String id;
    public String isNeedImprove;
}
