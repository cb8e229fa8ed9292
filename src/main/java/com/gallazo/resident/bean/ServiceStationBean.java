/*
 * Serializable holder for one service station: community id, name, contact person and number,
 * image URL, delete flag and String timestamps.
 */
package com.gallazo.resident.bean;

import java.io.Serializable;

public class ServiceStationBean implements Serializable {
    public String serviceStationId;
    public String communityId;
    public String name;
    public String contactPerson;
    public String contactNumber;
    public String imageUrl;
    public String isDeleted;
    public String ctime;
    public String mtime;
}
