package com.gallazo.resident.event;

import com.gallazo.resident.bean.Community;

/**
 * Plain data holder: a Community plus id, name, city and coordinate strings, and one boolean flag
 * that defaults to false.
 */
public class ModifyDocListEvent {
    public Community community;
    public String communityId;
    public String communityName;
    public String cityId;
    public String cityName;
    public String pointLongitude;
    public String pointLatitude;
    public boolean isLoactinFirst;
}
