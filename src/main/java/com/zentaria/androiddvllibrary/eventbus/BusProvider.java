/*
 * Holds one Otto Bus, created when the class loads, and gives that same instance to every caller.
 */
package com.zentaria.androiddvllibrary.eventbus;

import com.squareup.otto.Bus;

/**
 * 全局唯一的事件总线（主线程）
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getBus() {
        return BUS;
    }
}
