/*
 * Opens a two-option popup at parent and turns its "first" or "second" key into a firstShow or
 * secondShow call on the given PopCallBack.
 */
package com.gallazo.resident.utils;

import android.app.Activity;
import android.view.View;

import com.gallazo.resident.core.main.My.ServicePackPopupWindow;
import com.zentaria.androiddvllibrary.callback.PopCallBack;

public class PopuUpWindowUtil {
    /**
     * 两个选项弹出框
     */
    public static void showTowItemPop(Activity context, String firstText, String secondText, View parent, final PopCallBack cb) {
        ServicePackPopupWindow popupWindow = new ServicePackPopupWindow(context, firstText, secondText,new ServicePackPopupWindow.ItemOnClickCallBack() {
            @Override
            public void onItemClick(String pk_item) {
                // Any other key is ignored, so cb gets no call.
                if("first".equals(pk_item)){
                    cb.firstShow();
                }else if("second".equals(pk_item)){
                    cb.secondShow();
                }
            }
        });
        popupWindow.showPopupWindow(parent);
    }
}
