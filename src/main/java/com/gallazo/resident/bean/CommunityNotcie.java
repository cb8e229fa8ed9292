/*
 * Paged response: a total count plus a page of HomeNewsBean items.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class CommunityNotcie extends BaseBean{

    public int total;

    public List<HomeNewsBean> list;
}
