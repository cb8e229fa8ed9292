// Stands in for: the banner library's Banner. Kind: small working replacement (UI library not served).
// A ViewPager of the images, each made and filled by the given ImageLoader; it turns to the next page
// every 3 seconds while attached to a window, and reports a tap with the page index.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages turn every 3 seconds; the delay, the looping and the autoplay cannot be configured. No
 * indicator or title is drawn, unlike the banner library's Banner, which draws indicator dots by
 * default.
 */
public class Banner extends FrameLayout {

    private static final long DELAY_TIME = 3000;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageLoader mImageLoader;
    private List<?> mImages = new ArrayList<>();
    private OnBannerListener mListener;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (count > 1) {
                // On the last page this sets item 0, so the ViewPager scrolls back across every
                // page. The library's Banner adds extra edge pages to loop without that jump.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count);
                mHandler.postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs reach only FrameLayout; no banner attributes are read from XML, unlike the
     * library's Banner, which reads its styled attributes here.
     */
    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        mImages = images == null ? new ArrayList<>() : images;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    /** Builds the pages from the images set and shows the first. */
    public void start() {
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.setCurrentItem(0);
        startAutoPlay();
    }

    private void startAutoPlay() {
        mHandler.removeCallbacks(mNextPage);
        if (getWindowToken() != null) {
            mHandler.postDelayed(mNextPage, DELAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = mImageLoader.createImageView(getContext());
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
