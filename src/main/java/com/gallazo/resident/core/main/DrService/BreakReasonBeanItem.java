/*
 * Holds one termination reason from the reason list response, plus an isSlected flag that
 * BreakOffActivity sets and clears for the single chosen row.
 */
package com.gallazo.resident.core.main.DrService;

public class BreakReasonBeanItem {
    public Long ctime;
    public String isDeleted;
    public boolean isSlected;
    public Long mtime;
    public String reason;
    public String reasonCategoryId;
    public String reasonId;
}
