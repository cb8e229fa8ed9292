/*
 * Extends BaseBean with an int unreadMessageCount and a list of BannerBean entries.
 */
package com.gallazo.resident.bean;

import java.util.List;

public class HomeBaseInforBean extends BaseBean {

    public int unreadMessageCount;
    public List<BannerBean> bannerAds;
}
