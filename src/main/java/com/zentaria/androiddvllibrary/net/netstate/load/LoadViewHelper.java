/*
 * Swaps a target view for an empty-state or error view in the target's slot in its parent, and
 * restore puts the target back. The target's layout params are captured once at construction, and
 * mCurrent tracks whichever view now occupies the slot. Every call reads mCurrent's parent, so the
 * target must already be attached to a ViewGroup before any show or restore.
 */
package com.zentaria.androiddvllibrary.net.netstate.load;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentaria.androiddvllibrary.R;

/**
 * 在目标view的位置换上空数据/出错的view，restore换回目标view
 */
public class LoadViewHelper {

    private final View mTarget;
    private final ViewGroup.LayoutParams mParams;
    /** 当前在目标位置上的view */
    private View mCurrent;

    public LoadViewHelper(View target) {
        mTarget = target;
        // These params are captured once and applied to every view placed in the slot, so the
        // replacements get the target's size and layout rules.
        mParams = target.getLayoutParams();
        mCurrent = target;
    }

    /**
     * 空数据，点击重试
     */
    public void showEmpty(View.OnClickListener retry) {
        // Each call inflates a fresh view, so two showEmpty calls in a row still swap the old
        // empty view for a new one.
        View view = inflate(R.layout.lib_load_empty);
        view.setOnClickListener(retry);
        showView(view);
    }

    /**
     * 出错提示和重试按钮
     */
    public void showError(String msg, String buttonText, View.OnClickListener retry) {
        View view = inflate(R.layout.lib_load_error);
        ((TextView) view.findViewById(R.id.lib_tv_load_msg)).setText(msg);
        Button button = (Button) view.findViewById(R.id.lib_btn_load_retry);
        button.setText(buttonText);
        button.setOnClickListener(retry);
        showView(view);
    }

    /**
     * 换回目标view
     */
    public void restore() {
        showView(mTarget);
    }

    private View inflate(int layoutId) {
        // The current parent is passed only so that the root attributes in the XML resolve;
        // attachToRoot is false because showView does the insertion.
        return LayoutInflater.from(mTarget.getContext()).inflate(layoutId, (ViewGroup) mCurrent.getParent(), false);
    }

    private void showView(View view) {
        // This makes restore a no-op when the target is already in place.
        if (view == mCurrent) {
            return;
        }
        ViewGroup parent = (ViewGroup) mCurrent.getParent();
        // The replacement goes in at the same child index, so sibling order and any LinearLayout
        // position stay the same.
        int index = parent.indexOfChild(mCurrent);
        parent.removeViewAt(index);
        // 沿用目标的id，RelativeLayout里以它为锚点的规则仍然有效
        if (view != mTarget) {
            view.setId(mTarget.getId());
        }
        parent.addView(view, index, mParams);
        mCurrent = view;
    }
}
