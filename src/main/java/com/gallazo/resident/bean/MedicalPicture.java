/*
 * Holds one picture URL linked to a medical record and a resident, plus paging fields.
 */
package com.gallazo.resident.bean;

public class MedicalPicture {

    public String medicalPictureId;
    public String medicalRecordId;
    public String pictureUrl;
    public String residentsAppUserId;
    public int pageIndex;
    public int pageSize;
}
