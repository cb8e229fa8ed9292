/*
 * Pages through a list of image strings, creating one ImagePreviewFragment2 per position, each
 * given that position's string and the shared type value.
 */
package com.gallazo.resident.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gallazo.resident.core.main.HealthContrl.LookDoctor.phototest.ImagePreviewFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc : 点击图片适配器
 */

public class SimpleFragmentAdapter2 extends FragmentStatePagerAdapter {
    List<String> images = new ArrayList<String>();
    String type;

    public SimpleFragmentAdapter2(FragmentManager fm,List<String> images,String type) {
        super(fm);
        // The caller's list is kept by reference, so later changes to it show up once the pager is
        // notified of a data change.
        this.images = images;
        this.type = type;
    }
    @Override
    public Fragment getItem(int position) {
        return  ImagePreviewFragment2.getInstance(images.get(position),type);
    }

    @Override
    public int getCount() {

        return images.size() ;
    }

    @Override
    public int getItemPosition(Object object) {

        // Returning POSITION_NONE for every page makes the pager drop and rebuild each page on a
        // data set change instead of reusing the old fragments.
        return POSITION_NONE;
    }
}
