/*
 * Popup menu with one or two text items, shown just below an anchor view with its right edge lined
 * up with the anchor's, over a 60% black overlay that dims the whole activity. The constructor
 * measures the layout to size the window and wires item clicks to the callback. showPopupWindow
 * adds the overlay and toggles the window, and the dismiss listener removes the overlay again, so
 * the two appear and go together.
 */
package com.gallazo.resident.core.main.My;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gallazo.resident.R;

public class ServicePackPopupWindow extends PopupWindow {

    private View bgView;
    /**
     * Measured popup width, kept so showPopupWindow can shift the window left by it.
     */
    private int width;

    public ServicePackPopupWindow(final Activity context, String firstItem, String secondItem, final ItemOnClickCallBack onClickCallBack) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contenView = inflater
                .inflate(R.layout.hp_servicepack_popupwidow, null);
        // Measuring with UNSPECIFIED specs gives the layout's natural size, since the inflated
        // view has no parent yet to constrain it.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        contenView.measure(w, h);
        int height = contenView.getMeasuredHeight();
        width =contenView.getMeasuredWidth();
        setContentView(contenView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that touches outside and the back key dismiss the popup
        // on platform versions that require one.
        setBackgroundDrawable(new BitmapDrawable());
        // The overlay is one plain view filling the decor view; it is created once and reused on
        // every show.
        bgView = new View(context);
        bgView.setBackgroundColor(Color.parseColor("#000000"));
        bgView.setAlpha(0.6F);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        bgView.setLayoutParams(params);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                ((ViewGroup) (context.getWindow().getDecorView())).removeView(bgView);
            }
        });
        TextView firstTv=(TextView)contenView.findViewById(R.id.tv_my_message_allread);
        TextView secondTv=(TextView)contenView.findViewById(R.id.tv_my_message_all_delete);
        TextView tvLine=(TextView)contenView.findViewById(R.id.tv_line);
        firstTv.setText(firstItem);
        firstTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Callers tell the items apart by the string passed, "first" or "second", not by
                // the item text.
                dismiss();
                onClickCallBack.onItemClick("first");
            }
        });
        if (secondItem!=null){
            secondTv.setText(secondItem);
            secondTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    onClickCallBack.onItemClick("second");
                }
            });
        }else {
            // With no second item the divider is hidden too, so no stray line is left under the
            // only item.
            secondTv.setVisibility(View.GONE);
            tvLine.setVisibility(View.GONE);
        }
    }

    public void showPopupWindow(View parent) {
        // A call while the popup is showing closes it instead, so the same anchor click toggles
        // it.
        if(!isShowing()){
            ((ViewGroup) (((Activity) bgView.getContext()).getWindow().getDecorView())).addView(bgView);
            int[] location = new int[2];
            parent.getLocationInWindow(location);
            // Example: an anchor at x=500, y=300 that is 200 wide and 80 high, with a popup 300
            // wide, gives x=400 and y=380, so both right edges sit at 700.
            showAtLocation(parent, Gravity.NO_GRAVITY,
                    (location[0] + parent.getWidth()-width), location[1]
                            + parent.getHeight());
        }else {
            dismiss();
        }
            }

    public interface ItemOnClickCallBack {
        void onItemClick(String item);
    }
}
