/*
 * Extends BaseBean with an int total and a list of HomeNewsBean.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class HomeListBean extends BaseBean {
    public int total;
    public List<HomeNewsBean> list;
    
}
