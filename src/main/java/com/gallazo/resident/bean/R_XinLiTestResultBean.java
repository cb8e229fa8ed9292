/*
 * Extends BaseBean with a single UserExaminationBean held in detail.
 */
package com.gallazo.resident.bean;

public class R_XinLiTestResultBean extends BaseBean{

    public UserExaminationBean detail;
}
