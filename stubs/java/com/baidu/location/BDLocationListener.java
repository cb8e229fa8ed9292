// Stands in for: Baidu location's BDLocationListener. Kind: plain stand-in of a device (location).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
