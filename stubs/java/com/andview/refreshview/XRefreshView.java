// Stands in for: the XRefreshView library's view. Kind: small working replacement (UI library not served).
// Wraps its list (the child in the layout). Pulling down past a threshold while the list is at its top
// refreshes; pulling up at its end, or a scroll that stops on the last row, loads more. The listener is
// told, and stopRefresh / stopLoadMore end each. A header and a footer line show the state.
package com.andview.refreshview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class XRefreshView extends FrameLayout {

    /** Callbacks; override the ones wanted. */
    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }

        /** The finger left after a pull; direction is the pull distance, positive downwards. */
        public void onRelease(float direction) {
        }
    }

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mPullThreshold;
    private SimpleXRefreshListener mListener;
    private AbsListView.OnScrollListener mScrollListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;
    private boolean mMoveHeadWhenDisablePullRefresh = true;
    private boolean mAutoRefresh;
    private long mLastRefreshTime = -1;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mUserScrolled;
    private float mDownY;
    private int mPullDirection; // 1 down, -1 up, 0 none

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = makeBar(context);
        mFooter = makeBar(context);
    }

    private static TextView makeBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(0, pad, 0, pad);
        bar.setTextColor(Color.GRAY);
        bar.setBackgroundColor(Color.WHITE);
        bar.setVisibility(GONE);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(mHeader, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        AbsListView list = findList(this);
        if (list != null) {
            list.setOnScrollListener(new ListScrollListener());
        }
    }

    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The wrapped content: the first child from the layout. */
    private View content() {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        return first == null || first == mHeader || first == mFooter ? null : first;
    }

    private boolean canScroll(int direction) {
        View target = findList(this);
        if (target == null) {
            target = content();
        }
        return target != null && target.canScrollVertically(direction);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    /** With pull refresh off, whether the content still follows a pull down (without refreshing). */
    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
        mMoveHeadWhenDisablePullRefresh = move;
    }

    /** When true, a refresh starts as soon as the view is attached. */
    public void setAutoRefresh(boolean autoRefresh) {
        mAutoRefresh = autoRefresh;
        if (autoRefresh && getWindowToken() != null && !mRefreshing) {
            startRefresh();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoRefresh && !mRefreshing) {
            startRefresh();
        }
    }

    public void restoreLastRefreshTime(long time) {
        mLastRefreshTime = time;
    }

    /** When the last refresh started, or -1 before any. */
    public long getLastRefreshTime() {
        return mLastRefreshTime;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    /** Also told of the list's scrolling. */
    public void setOnAbsListViewScrollListener(AbsListView.OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setVisibility(GONE);
    }

    private void startRefresh() {
        mRefreshing = true;
        mLastRefreshTime = System.currentTimeMillis();
        mHeader.setText("正在刷新...");
        mHeader.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onRefresh(true);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        mFooter.setText("正在加载...");
        mFooter.setVisibility(VISIBLE);
        if (mListener != null) {
            mListener.onLoadMore(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                mPullDirection = pullDirection(ev.getY() - mDownY);
                return mPullDirection != 0;
            default:
                break;
        }
        return false;
    }

    private int pullDirection(float dy) {
        if (mRefreshing || mLoading) {
            return 0;
        }
        if (dy > mTouchSlop && !canScroll(-1) && (mPullRefreshEnable || mMoveHeadWhenDisablePullRefresh)) {
            return 1;
        }
        if (dy < -mTouchSlop && !canScroll(1) && mPullLoadEnable) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullDirection == 0) {
                    mPullDirection = pullDirection(dy);
                }
                if (mPullDirection == 1 && dy > 0) {
                    moveContent(dy / 2);
                    if (mPullRefreshEnable) {
                        mHeader.setText(dy / 2 >= mPullThreshold ? "松开刷新" : "下拉刷新" + lastTimeText());
                        mHeader.setVisibility(VISIBLE);
                    }
                } else if (mPullDirection == -1 && dy < 0) {
                    moveContent(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int direction = mPullDirection;
                mPullDirection = 0;
                moveContent(0);
                if (direction == 0) {
                    return true;
                }
                mHeader.setVisibility(GONE);
                if (mListener != null) {
                    mListener.onRelease(dy / 2);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) >= mPullThreshold) {
                    if (direction == 1 && mPullRefreshEnable) {
                        startRefresh();
                    } else if (direction == -1) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveContent(float offset) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
    }

    private String lastTimeText() {
        if (mLastRefreshTime <= 0) {
            return "";
        }
        return "\n上次更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(mLastRefreshTime));
    }

    /** Passes scrolling on, and loads more when a scroll by the user stops on the last row. */
    private class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mScrollListener != null) {
                mScrollListener.onScrollStateChanged(view, scrollState);
            }
            if (scrollState != SCROLL_STATE_IDLE) {
                mUserScrolled = true;
                return;
            }
            int count = view.getCount();
            if (mUserScrolled && mPullLoadEnable && !mLoading && !mRefreshing && count > 0
                    && view.getLastVisiblePosition() == count - 1) {
                startLoadMore();
            }
            mUserScrolled = false;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mScrollListener != null) {
                mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
