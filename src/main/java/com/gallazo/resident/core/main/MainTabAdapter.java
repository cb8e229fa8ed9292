/*
 * Switches the main screen's pages from a bottom bar: each selection shows one fragment in the
 * container and hides the rest, so pages keep their state instead of being rebuilt. setup must run
 * first; it registers this adapter as the bar's listener and shows page 0 directly, without
 * posting an event. Later selections reach onItemSelected, which swaps the page and then always
 * posts a ChangeTableEvent with the position, even when that tab is already shown. mCurrentTab
 * records the shown page so a repeated selection leaves the fragments untouched.
 */
package com.gallazo.resident.core.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.gallazo.resident.event.ChangeTableEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.ui.mainstructure.BottomBarLayout;

import java.util.List;

/**
 * 主页底部标签和页面：点哪个标签显示哪个页面，其余隐藏（页面保留，不重建）。
 * The shown fragment gets setUserVisibleHint(true), the others false; a selected tab is posted as ChangeTableEvent.
 */
public class MainTabAdapter implements BottomBarLayout.OnItemSelectedListener {

    private FragmentActivity mActivity;
    private List<Fragment> mFragments;
    private int mContainerId;
    private BottomBarLayout mBottomBarLayout;
    /**
     * -1 means no page is shown yet, so the first showTab(0) from setup never takes the early
     * return.
     */
    private int mCurrentTab = -1;

    public MainTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId, BottomBarLayout bottomBarLayout) {
        mActivity = activity;
        mFragments = fragments;
        mContainerId = containerId;
        mBottomBarLayout = bottomBarLayout;
    }

    /**
     * Shows the first tab's page and follows the tab clicks from then on.
     */
    public void setup() {
        mBottomBarLayout.setOnItemSelectedListener(this);
        showTab(0);
    }

    public void selectTab(int position) {
        // The bar marks the tab and calls back onItemSelected.
        mBottomBarLayout.setCurrentItem(position);
    }

    @Override
    public void onItemSelected(int position) {
        showTab(position);
        ChangeTableEvent event = new ChangeTableEvent();
        event.witch = position;
        BusProvider.getBus().post(event);
    }

    private void showTab(int position) {
        if (position == mCurrentTab) {
            return;
        }
        // One transaction covers every fragment, so the show or add and all hides commit together.
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            // Each fragment gets the hint, true only for the selected one, so pages can tell
            // whether they are on screen.
            fragment.setUserVisibleHint(i == position);
            if (i == position) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    // The first selection of a page adds it; later selections only show it, so
                    // each fragment is added once.
                    ft.add(mContainerId, fragment);
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        // Commits even after the activity has saved its state; such a change may be lost if that
        // state is restored.
        ft.commitAllowingStateLoss();
        mCurrentTab = position;
    }
}
