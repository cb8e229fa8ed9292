/*
 * Holds the app's JPush message permission name as a string constant.
 */
package com.gallazo.resident;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.gallazo.resident.permission.JPUSH_MESSAGE";
    }
}
