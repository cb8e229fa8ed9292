/*
 * Paged response: a total count plus a page of BreakReasonBeanItem entries.
 */
package com.gallazo.resident.bean;

import com.gallazo.resident.core.main.DrService.BreakReasonBeanItem;

import java.util.List;

public class BreakReasonBean extends BaseBean {

    public int total;

    public List<BreakReasonBeanItem> list;
}
