/*
 * Extends BaseBean with one release record held in detail.
 */
package com.gallazo.resident.bean;

public class VersionTypeBean extends BaseBean{
    public VersionTypeBeanItem detail;
}
