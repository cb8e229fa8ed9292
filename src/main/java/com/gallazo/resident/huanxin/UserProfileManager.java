package com.gallazo.resident.huanxin;

import com.gallazo.resident.bean.LoginBean;

/**
 * 当前聊天用户的昵称和头像，聊天界面显示用
 */
public class UserProfileManager {

    private String currentUserNick;

    private String currentUserAvatar;

    /**
     * Takes the name and / or avatar the bean carries; a field left null keeps the old value.
     */
    public void asyncGetCurrentUserInfo(LoginBean bean) {
        if (bean.userName != null) {
            currentUserNick = bean.userName;
        }
        if (bean.icoImage != null) {
            currentUserAvatar = bean.icoImage;
        }
    }

    public String getCurrentUserNick() {
        return currentUserNick;
    }

    public String getCurrentUserAvatar() {
        return currentUserAvatar;
    }
}
