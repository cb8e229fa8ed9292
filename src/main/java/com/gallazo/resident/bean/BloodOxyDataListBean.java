/*
 * Paged response: a total count plus a page of BloodOxyDataListBeanItem entries.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class BloodOxyDataListBean extends BaseBean{
    public int total;

    public List<BloodOxyDataListBeanItem> list;
}
