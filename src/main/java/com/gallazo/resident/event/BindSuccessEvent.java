package com.gallazo.resident.event;

/**
 * Empty marker type; an instance carries no data, only its class.
 */
public class BindSuccessEvent {
}
