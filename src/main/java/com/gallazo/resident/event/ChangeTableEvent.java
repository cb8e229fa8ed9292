package com.gallazo.resident.event;

/**
 * Carries the selected tab position; MainTabAdapter posts it after each selection.
 */
public class ChangeTableEvent {
    public int witch;
}
