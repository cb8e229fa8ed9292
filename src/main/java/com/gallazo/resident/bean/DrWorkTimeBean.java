/*
 * Paged response: a total count plus a list of Schedule entries.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class DrWorkTimeBean extends BaseBean {


    public List<Schedule> list;
    public int total;
}
