/*
 * Reminder settings for one family member, with blood oxygen, sugar and pressure as strings, plus
 * paging.
 */
package com.gallazo.resident.bean;

public class TipStatusBeanItem {
    public String abnormalReminderId;
    public String bloodOxygen;
    public String familyMemberId;
    public String bloodSugar;
    public String bloodPressure;
    public int pageIndex;
    public int pageSize;
}
