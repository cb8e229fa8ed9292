/*
 * Serializable holder for one service package: code, name, texts, URL, price, release and delete
 * flags, timestamps, paging fields, nested community and doctor.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class SerVicePackage implements Serializable {

    public String servicePackageId;

    public String doctorAppUserId;

    public String servicePackageCode;

    public String servicePackageName;

    /**
     * 服务包描述
     */
    public String servicePackageDesc;

    /**
     * 服务包简介
     */
    public String servicePackageIntroduction;


    public String servicePackageUrl;

    /**
     * 服务包价格
     */
    public Double servicePackagePrice;

    /**
     * 是否发布
     */
    public String released;

    /**
     * 是否删除
     */
    public String deleted;

    public Long ctime;

    public Long mtime;
    public int pageIndex;
    public int pageSize;

    /**
     * community and doctor use fully qualified names, yet both resolve to this same package.
     */
    public com.gallazo.resident.bean.Community community;

    public com.gallazo.resident.bean.Doctor doctor;
    /**
     * quantityPurchased is a nullable Integer, so an absent count stays null rather than 0.
     */
    public Integer quantityPurchased;
}
