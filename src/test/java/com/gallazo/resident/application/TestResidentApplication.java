package com.gallazo.resident.application;

import com.facebook.soloader.SoLoader;

/**
 * The host's part under Robolectric (picked up by name): Fresco's SoLoader cannot load native
 * libraries on the JVM, so it runs in test mode.
 */
public class TestResidentApplication extends ResidentApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
