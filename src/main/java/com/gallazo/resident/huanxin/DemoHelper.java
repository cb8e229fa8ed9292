/*
 * Process-wide holder for chat state: one lazily made instance keeps the current user name and
 * lazily makes one UserProfileManager. Both getters are synchronized, so threads that ask at the
 * same moment still share a single object.
 */
package com.gallazo.resident.huanxin;

/**
 * 聊天（环信）帮助类：当前聊天用户和他的资料
 */
public class DemoHelper {

    private static DemoHelper instance;

    /**
     * Null until setCurrentUserName runs; ChatActivity compares each message's sender against it.
     */
    private String username;

    private UserProfileManager userProManager;

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * The chat user name of the signed-in resident.
     */
    public void setCurrentUserName(String username) {
        this.username = username;
    }

    public String getCurrentUserName() {
        return username;
    }

    public synchronized UserProfileManager getUserProfileManager() {
        if (userProManager == null) {
            userProManager = new UserProfileManager();
        }
        return userProManager;
    }
}
