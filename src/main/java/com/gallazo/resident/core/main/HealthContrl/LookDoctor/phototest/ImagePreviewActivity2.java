/*
 * Shows a list of image URLs in a swipeable full-screen pager with an "n/total" counter in the
 * title bar. startPreview packs the list, start index, type and delete flag into the intent.
 * initView extends the window under the status bar, pads the bar by the status bar height, then
 * wires the title bar, builds the pager and adds a listener that updates the counter on each page
 * change. When the delete flag is "1", the right title button removes the current image from
 * images, refreshes the adapter and posts a DeleteImageEvent carrying the removed index on the
 * bus.
 */
package com.gallazo.resident.core.main.HealthContrl.LookDoctor.phototest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.SimpleFragmentAdapter2;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.core.imageselector.widget.PreviewViewPager;
import com.gallazo.resident.event.DeleteImageEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览类
 */

public class ImagePreviewActivity2 extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * startPreview writes literal strings equal to these keys, so the constants and those literals
     * must stay identical.
     */
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_PREVIEW_LIST = "previewList";
    public static final String TYPE = "TYPE";
    public static final String DELETETYPE = "dletetype";

    /**
     * Replaced by the intent's list in initPager; the delete handler removes entries from it in
     * place.
     */
    private List<String> images = new ArrayList<>();
    /**
     * True while the bars are shown; switchBarVisibility flips it after each toggle.
     */
    private boolean isShowBar = true;
    SimpleFragmentAdapter2 mAdapter;
    @Bind(R.id.preview_pager)
    PreviewViewPager mPreviewPager;
    @Bind(R.id.bar_layout)
    LinearLayout mBarLayout;

    String type;
    int position;


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_image_preview2;
    }

    public static void startPreview(Activity context, List<String> previewImages, String type, int position,String deletType) {
        Intent previewIntent = new Intent(context, ImagePreviewActivity2.class);
        // The list is stored as a Serializable ArrayList, and initPager reads it back with
        // getSerializableExtra.
        previewIntent.putExtra("previewList", (ArrayList) previewImages);
        previewIntent.putExtra("position", position);
        previewIntent.putExtra("TYPE", type);
        previewIntent.putExtra("dletetype", deletType);

        context.startActivity(previewIntent);
    }

    @Override
    protected void initView() {
        super.initView();
        // These flags let the content draw under the status bar, which is why the next line pads
        // the bar layout by the status bar's height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mBarLayout.setPadding(0, AppUtils.getStatusBarHeight(mContext), 0, 0);
        initTitleBar();
        initPager();
        registerListener();
    }

    private void initPager() {
        images = (List) getIntent().getSerializableExtra(EXTRA_PREVIEW_LIST);
        // Falls back to index 1 if no position was passed.
        position = getIntent().getIntExtra(EXTRA_POSITION, 1);
        type = getIntent().getStringExtra(TYPE);
        mAdapter = new SimpleFragmentAdapter2(getSupportFragmentManager(), images, type);
        mPreviewPager = (PreviewViewPager) findViewById(R.id.preview_pager);
        mPreviewPager.setAdapter(mAdapter);
        mPreviewPager.setCurrentItem(position);
        mTitleBar.mTvCenter.setTextColor(Color.parseColor("#ffffff"));
        // The counter is 1-based: the first image of four shows "1/4". The sum position + 1 is
        // computed before the string concatenation.
        mTitleBar.mTvCenter.setText(position + 1 + "/" + images.size());



    }

    private String deletetype;

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deletetype = getIntent().getStringExtra(DELETETYPE);
        // Only "1" enables deletion; any other value hides the right button.
        if (deletetype.equals("1")) {
            mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This guard makes a click on an already emptied list do nothing.
                    if (images.size() > 0) {
                        int i = mPreviewPager.getCurrentItem();
                        XLog.d("init", i + "");
                        // Removing the image shifts every later image down one index, so the pager
                        // now shows the next image at the same index.
                        images.remove(i);
                        mAdapter.notifyDataSetChanged();
                        //post event
                        BusProvider.getBus().post(produceDeleEvent(i));
                        // Example with three images: deleting index 0 leaves two and shows "1/2";
                        // deleting index 2 makes i equal to the new size, so it shows "2/2".
                        // Deleting the only image shows "0/0".
                        if (i != images.size()) {
                            mTitleBar.mTvCenter.setText((i + 1) + "/" + images.size());
                        } else {
                            mTitleBar.mTvCenter.setText(i + "/" + images.size());
                        }
                    }
                }
            });
        } else {
            mTitleBar.mllRight.setVisibility(View.GONE);
        }

    }

    @NonNull
    private DeleteImageEvent produceDeleEvent(int i) {
        DeleteImageEvent imageEvent = new DeleteImageEvent();
        imageEvent.position = i;
        return imageEvent;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }


    public void registerListener() {

        mPreviewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes; the pager passes a 0-based index.
                mTitleBar.mTvCenter.setText(position + 1 + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Hides the bar layout and title bar when they are shown, and shows them when hidden, then
     * records the new state.
     */
    public void switchBarVisibility() {

        mBarLayout.setVisibility(isShowBar ? View.GONE : View.VISIBLE);

        mTitleBar.setVisibility(isShowBar ? View.GONE : View.VISIBLE);

        if (isShowBar) {
            hideStatusBar();
        } else {
            showStatusBar();
        }
        isShowBar = !isShowBar;
    }

    /**
     * Only changes the title bar's visibility, repeating what switchBarVisibility has just set.
     */
    private void hideStatusBar() {
        mTitleBar.setVisibility(View.GONE);
    }

    private void showStatusBar() {
        mTitleBar.setVisibility(View.VISIBLE);
    }


}
