package com.gallazo.resident.event;

/**
 * Plain holder of one String, the new family name text.
 */
public class FamilyNameUpDateEvent {
    public String faimlyNameNew;
}
