/*
 * Doctor profile: department, position, certificate and approval fields, and a nested Community.
 * It is Serializable and is held in AppUserBean.doctor. Serializing it also writes the nested
 * Community, which is Serializable as well. ctime and mtime are primitive long and read 0 when
 * absent, while signedCount is an Integer that may be null.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class Doctor implements Serializable{

    /**
     * "doctorId": "ff3fcb5d-ba40-45d3-a964-58f2d925f5ae","appUserId": "34d3ff7f-eb6a-4256-8d59-bd9f1b939388",
     * "department": "肝胆外科",
     * "position": "市王路","certificateNumber": "城山道划代而表",
     * "certificateArea": "青浦市","certificateCategory": "韵母",
     * "certificateImageUrl": "www.188.cn","location": "建政西一道话到事"
     * "isDeleted": 0,"refuseReason": null,
     * "ctime": 1495853154000,"mtime": 1495853154000
     */


    public String appUserId;
    public String department;
    public String position;
    public String certificateNumber;
    public String certificateArea;
    public String certificateCategory;
    public String certificateImageUrl;
    public String location;
    public String isDeleted;
    public String refuseReason;
    public long ctime;
    public long mtime;
    public Community community;
    public Integer signedCount;
    public String cerrificateLevel;
    public String approvallType;
    public String description;
    public String doctorId;
    public String issuingAuthority;
}
