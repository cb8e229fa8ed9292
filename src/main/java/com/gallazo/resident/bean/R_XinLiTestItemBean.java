/*
 * Extends BaseBean with a single XinLiTestBean held in detail.
 */
package com.gallazo.resident.bean;

public class R_XinLiTestItemBean extends BaseBean{

    public XinLiTestBean detail;
}
