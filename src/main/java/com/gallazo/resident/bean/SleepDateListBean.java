/*
 * One page of sleep records plus a total count.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class SleepDateListBean {
    public List<SleepBeanItem> list;
    public int total;
}
