/*
 * Bottom share sheet whose four entry views are public fields; the caller attaches click listeners
 * to them after construction. The window spans the full width, takes its content's height and is
 * focusable. showPopupWindow works as a toggle: it shows the sheet at the bottom when hidden and
 * dismisses it when already showing.
 */
package com.gallazo.resident.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gallazo.resident.R;

/**
 * 分享弹窗：微信好友、朋友圈、新浪微博、QQ四个入口，点击由调用者设置监听
 */
public class SharePopupWindow extends PopupWindow {

    public View ll_haoyou;
    public View ll_penyouquan;
    public View ll_weibo;
    public View ll_qq;

    public SharePopupWindow(Activity context) {
        // Inflated without a root, so the layout's own root size is ignored and the window sets
        // width and height itself below.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
        ll_haoyou = view.findViewById(R.id.ll_share_pop_haoyou);
        ll_penyouquan = view.findViewById(R.id.ll_share_pop_penyouquan);
        ll_weibo = view.findViewById(R.id.ll_share_pop_weibo);
        ll_qq = view.findViewById(R.id.ll_share_pop_qq);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the window takes key input and back presses while it is shown.
        setFocusable(true);
        // A background lets a touch outside dismiss the window.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    /**
     * Shows the window at the bottom of the parent's window.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }
}
