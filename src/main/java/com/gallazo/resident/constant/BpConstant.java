/*
 * Request codes and key strings shared by the Bluetooth device code.
 */
package com.gallazo.resident.constant;

public class BpConstant {
    /**
     * These two values differ, so a result callback can tell the two requests apart.
     */
    public static final int REQUEST_ENABLE_BT = 2;
    public static final int REQUEST_CONNECT_DEVICE = 3;
    /**
     *蓝牙设备内部通信
     */
    public static final String ACTION_CONNECT_STATUS = "action.connect.status";//蓝牙设备内部通信
    public static String EXTRA_DEVICE_NAME = "device_name";
    public static String EXTRA_DEVICE_ADDRESS = "device_address";

}
