/*
 * Extends BaseBean with an int total and a list of MstMessageBean.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class R_MstMessageBean extends BaseBean {
    public int total;
    public List<MstMessageBean> list;
}
