/*
 * Holds one banner. Title, image and page addresses are String and times are long. The deleted,
 * released and show flags and sortCode are String too, so compare them as strings.
 */
package com.gallazo.resident.bean;

public class BannerBean {

    /**
     * bannerId : 060a487c-b0c0-4402-a844-8edde61ee2ec
     * bannerTitle : 七
     * ctime : 1523347199000
     * mtime : 1523347199000
     * isDeleted : 1
     * sortCode : 2
     * isReleased : 1
     * isShowResident : 1
     * isShowDoctor : 0
     */

    public String bannerId;
    public String bannerTitle;
    public String imageUrl;
    public long ctime;
    public long mtime;
    public String isDeleted;
    public String sortCode;
    public String isReleased;
    public String htmlUrl;
    public String isShowResident;
    public String isShowDoctor;
}
