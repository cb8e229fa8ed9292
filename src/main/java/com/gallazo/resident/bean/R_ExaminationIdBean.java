/*
 * Extends BaseBean with one String field, id, and nothing else.
 */
package com.gallazo.resident.bean;

/**
 * 添加心理测试 返回ID
 */

public class R_ExaminationIdBean extends BaseBean {

    public String id;
}
