package com.gallazo.resident.event;

/**
 * Plain holder of one int position, 0 until a sender sets it.
 */
public class UpdateReadCountEvent {
    public int position;
}
