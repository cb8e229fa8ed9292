/*
 * Response wrapper carrying one ActicleDetailBeanItem as detail.
 */
package com.gallazo.resident.bean;

public class ArticleDetailBean extends BaseBean{
    public ActicleDetailBeanItem detail;
}
