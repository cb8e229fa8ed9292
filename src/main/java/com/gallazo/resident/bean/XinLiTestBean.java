/*
 * Serializable psychological examination listing: name, description, images, price and charge
 * flag, release and sort data, and submit and buy counts, plus the nested examination and the
 * user's attempt at it.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class XinLiTestBean implements Serializable {
    public String psychologicalExaminationId;
    public String examinationId;
    public String examinationName;
    public String examinationDescription;
    public String thumbnailImageUrl;
    public String imageUrl;
    /**
     * Primitive double, so a missing price reads as 0.0.
     */
    public double price;
    public String releaseDate;
    public int intervalDay;
    public int submitCount;
    public String sortCode;
    public String isCharge;
    public String isDeleted;
    public String isRelease;
    public String mtime;
    public String ctime;
    public int buyCount;
    public ExaminationBean examination;
    public UserExaminationBean userExamination;
}
