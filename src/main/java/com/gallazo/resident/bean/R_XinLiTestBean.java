/*
 * Extends BaseBean with an int total and a list of XinLiTestBean.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class R_XinLiTestBean extends BaseBean {
    public int total;
    public List<XinLiTestBean> list;
}
