package com.gallazo.resident.event;

/**
 * Plain holder of four Strings: city name, id, longitude, latitude.
 */
public class CityUpdateEvent {
    public String cityName;
    public String cityId;
    public String longitude;
    public String latitude;
}
