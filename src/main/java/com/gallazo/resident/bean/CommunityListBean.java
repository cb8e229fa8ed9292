/*
 * Paged response: a total count plus a page of Community items.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class CommunityListBean extends BaseBean {

    /**
     * total : 3
     */


    public int total;
    public List<Community> list;
}
