/*
 * Paged response: a total count plus a page of BloodSugerDataListBeanItem entries.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class BloodSugerDataListBean extends BaseBean{

    public int total;

    public List<BloodSugerDataListBeanItem> list;
}
