package com.gallazo.resident.event;

/**
 * Plain holder of one String phone, null until a sender sets it.
 */
public class UpdataPhoneEvent {
    public String phone;
}
