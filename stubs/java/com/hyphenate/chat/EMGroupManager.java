// Stands in for: Hyphenate's group manager. Kind: plain stand-in of an IM service; the app has no groups.
package com.hyphenate.chat;

public class EMGroupManager {

    public void loadAllGroups() {
    }
}
