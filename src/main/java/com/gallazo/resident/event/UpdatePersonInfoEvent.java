package com.gallazo.resident.event;

/**
 * Plain holder of a String key and its String value.
 */
public class UpdatePersonInfoEvent {
    public String key;
    public String value;
}
