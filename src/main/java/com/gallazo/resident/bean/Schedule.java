/*
 * One doctor's schedule entry: a long date plus String isAm and isPm flags.
 */
package com.gallazo.resident.bean;

public class Schedule {
    public String scheduleId;
    public String doctorAppUserId;
    public long date;
    public String isAm;
    public String isPm;
}
