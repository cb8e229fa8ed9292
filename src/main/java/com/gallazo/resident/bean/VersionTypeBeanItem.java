/*
 * One app release record: version name and code, description, release date and download URL, with
 * the latest and usable flags kept as strings.
 */
package com.gallazo.resident.bean;

public class VersionTypeBeanItem {
    public String releaseRecordId;
    public String releaseDate;
    public String versionName;
    public String versionCode;
    public String varsionDescription;
    public String mtime;
    public String isLastVersion;
    public String isUsable;
    public String ctime;
    public String downloadUrl;
    public String type;

}
