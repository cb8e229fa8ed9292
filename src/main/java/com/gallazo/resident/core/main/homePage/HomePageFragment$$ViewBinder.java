/*
 * Connects the home page fragment to its inflated layout. bind looks up the title bar and banner
 * by id and stores them in the fragment's fields. It then gives each of the six shortcut tiles a
 * click listener that forwards the tapped view to onClik, which tells the tiles apart by id. Every
 * lookup is required, so if the layout lacks any of these ids, bind throws an error whose quoted
 * text names the field or method that needed it.
 */
package com.gallazo.resident.core.main.homePage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.HTitleBar;
import com.youth.banner.Banner;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
        target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
        view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
        view = finder.findRequiredView(source, R.id.ll_familydoctor, "method 'onClik'");
        // The debouncing listener ignores further clicks until the main thread has moved past the
        // current one, so a quick double tap on a tile opens its screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_person_health, "method 'onClik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_heart_test, "method 'onClik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_ask_online, "method 'onClik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_shopping_online, "method 'onClik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClik(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_shopping_jiankangzhixun, "method 'onClik'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClik(p0);
            }
        });
    }

    /**
     * Only the two view fields are cleared, which drops the fragment's references to the old view
     * tree; the tile listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.mTitleBar = null;
        target.mBanner = null;
    }
}
