/*
 * Shows a list menu in a popup one third of the screen wide, placed just below an anchor view with
 * the right edges aligned, over a dimmed full-screen view. Both constructors run setPopupWindow
 * first, which inflates the layout and sets lv, and only then attach the adapter and click
 * listener. A tap reports the row position to the callback and dismisses the popup.
 */
package com.gallazo.resident.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.MenuPopuWindowAdapter;

/**
 * 用于显示popup菜单
 *
 */
public class MenuPopupWindow extends PopupWindow {

    private ListView lv;
    private View bgView;  //窗口背景图
    private int width;

    public MenuPopupWindow(final Activity context, String[] strings, final ItemOnClickCallBack onClickCallBack) {
        setPopupWindow(context);
        final MenuPopuWindowAdapter adapter = new MenuPopuWindowAdapter(context, strings, null);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                onClickCallBack.onItemClick(position);
                dismiss();
            }
        });
    }
    public MenuPopupWindow(final Activity context, String[] strings,int [] icon, final ItemOnClickCallBack onClickCallBack) {
        setPopupWindow(context);
        final MenuPopuWindowAdapter adapter = new MenuPopuWindowAdapter(context, strings, icon);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                onClickCallBack.onItemClick(position);
                dismiss();
            }
        });
    }

    /**
     * Receives the zero-based position of the tapped row.
     */
    public interface ItemOnClickCallBack {
        void onItemClick(int position);
    }



    @SuppressWarnings("deprecation")
    private void setPopupWindow(final Activity context) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.activity_menu_popupwindow, null);

        WindowManager wm = context.getWindowManager();
        // One third of the display width in pixels; showPopupWindow also uses it to shift the
        // popup left.
        width = wm.getDefaultDisplay().getWidth()/3;

        this.setContentView(view);
        this.setWidth(width);
        this.setHeight((ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background, even an empty one, lets outside touches dismiss the popup on
        // older Android releases.
        this.setBackgroundDrawable(new BitmapDrawable());

        // One overlay view is kept per popup and reused for every show. Its context is the
        // activity, which showPopupWindow reads back to find the decor view.
        bgView = new View(context);  //设置管理背景窗口
        bgView.setBackgroundColor(Color.parseColor("#000000"));
        bgView.setAlpha((float) 0.6);
        ViewGroup.LayoutParams parm = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        bgView.setLayoutParams(parm);
        // The overlay is added each time the window is shown; the dismiss listener removes it.

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

                ViewGroup viewGroup = (ViewGroup) context.getWindow().getDecorView();
                viewGroup.removeView(bgView);
            }
        });

        lv = (ListView) view.findViewById(R.id.lv_xialalist);
    }

    public void showPopupWindow(View v) {
        if (!this.isShowing()) {
            ((ViewGroup) ((Activity) bgView.getContext()).getWindow().getDecorView()).addView(bgView);
            int[] location = new int[2];
            v.getLocationInWindow(location);
            // For example, an anchor at x=600 that is 100 wide, with a 360-wide popup, gives
            // x=340, so both right edges sit at 700; y is the anchor's bottom edge.
            this.showAtLocation(v, Gravity.NO_GRAVITY, (location[0] +v.getWidth()- width), location[1] + v.getHeight());
        } else {
            // Calling this while the popup is showing acts as a toggle and closes it, which also
            // takes the overlay away.
            this.dismiss();
        }

    }
}
