/*
 * One page of app user entries, with total as the overall count.
 */
package com.gallazo.resident.bean;

import java.util.List;

/**
 * package name：com.gallazo.resident.bean
 */
public class SlectDocBean extends BaseBean
{

    public int total;
    public List<AppUserBean> list;

}
