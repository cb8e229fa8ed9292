/*
 * Shows one detail page, either an article or a community notice, in a WebView. initView reads the
 * HomeNewsBean, isFrom and position extras and, depending on login state and which id the bean
 * carries, starts the article or notice request. Each success handler stores its result (field
 * detail, or a replaced bean) and calls initWebView, which loads the page and attaches the title
 * bar buttons once it finishes. Whether detail is null decides which bean fields are shared and
 * whether the favorite button gets a listener. Bus events are posted after each fetch, and a login
 * event refetches the article with the real user id.
 */
package com.gallazo.resident.core.main.homePage;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.ActicleDetailBeanItem;
import com.gallazo.resident.bean.ArticleDetailBean;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.HomeNewsBean;
import com.gallazo.resident.bean.NoticeDetailBean;
import com.gallazo.resident.core.login.LoginActivity;
import com.gallazo.resident.event.FinishLoginEvent;
import com.gallazo.resident.event.UpdateNoticeEvent;
import com.gallazo.resident.event.UpdateReadCountEvent;
import com.gallazo.resident.utils.SharePopupWindow;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.ShareSdkUtil;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 资讯详情
 */

public class ArticleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by the generated ViewBinder's bind.
     */
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.wv_article_content)
    WebView mWvArticleContent;
    /**
     * Starts as the intent extra. A successful notice fetch replaces it with the notice detail.
     */
    private HomeNewsBean bean;
    private String userid;
    /**
     * Favorite state. It is flipped before the change request is sent and flipped back if that
     * request fails.
     */
    private boolean isKeep;
    /**
     * Null until an article fetch succeeds with a detail. Non-null means article mode for sharing
     * and the favorite button.
     */
    private ActicleDetailBeanItem detail;
    private String isFrom;
    /**
     * Row index from the opening list, echoed back in UpdateReadCountEvent.
     */
    private int position;
    private String communityAnnouncementId;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_aticle;
    }


    @Override
    protected void initView() {
        super.initView();
        // The HomeNewsBean and isFrom extras must both be present, since bean and isFrom are
        // dereferenced directly.
        bean = (HomeNewsBean) getIntent().getExtras().getSerializable("HomeNewsBean");
        isFrom = getIntent().getExtras().getString("isFrom");
        // Callers from these two screens get no favorite icon.
        if (isFrom.equals("StoreActivity") || isFrom.equals("DrServiceFragment")) {
            mTitleBar.mIvRightBefore.setVisibility(View.GONE);
        }
        position = getIntent().getExtras().getInt("position");
        mTitleBar.mTvCenter.setText(bean.categoryName);

        // Placeholder id used in the article URL when nobody is logged in.
        userid = "anonymous";
        // Both ids are checked independently, so a bean carrying both an articleId and an
        // announcement id starts both requests.
        if (PreferencesUtils.getBoolean(mContext, "islogined")) {
            userid = PreferencesUtils.getString(mContext, "appUserId");
            //如果是资讯
            if (bean.articleId != null && !TextUtils.isEmpty(bean.articleId)) {
                getArticalDeatal();
            }
            if (bean.communityAnnouncementId != null && !TextUtils.isEmpty(bean.communityAnnouncementId)) {
                mTitleBar.mTvCenter.setText("社区公告");
                communityAnnouncementId = bean.communityAnnouncementId;
                getNoticeDetail();
            }
        } else {
            //来自窗口服务界面
            if (isFrom.equals("DrServiceFragment")) {
                if (bean.communityAnnouncementId != null && !TextUtils.isEmpty(bean.communityAnnouncementId)) {
                    mTitleBar.mTvCenter.setText("社区公告");
                    communityAnnouncementId = bean.communityAnnouncementId;
                    getNoticeDetail();
                }
            } else {
                getArticalDeatal();
            }
        }
    }

    /**
     * 获取社区公告详情
     */
    private void getNoticeDetail() {
        String url = "http://api.resident-health.example/community/announcement/" + communityAnnouncementId + "/get";
        ResidentApplication.manger.requestGet(ArticleActivity.class, url, null, NoticeDetailBean.class, new XinGsonHttpCallBack<NoticeDetailBean>() {
            @Override
            public void onSuccess(NoticeDetailBean noticeDetailBean, String back) {
                // The notice detail becomes the field bean, so share and initWebView then use its
                // title, summary, imageUrl and htmlUrl. UpdateNoticeEvent is posted even when
                // detail is null.
                if (noticeDetailBean.detail != null) {
                    bean = noticeDetailBean.detail;
                    if (bean.htmlUrl != null && !TextUtils.isEmpty(bean.htmlUrl)) {
                        initWebView(null, bean);
                    }
                }
                BusProvider.getBus().post(new UpdateNoticeEvent());
            }

            // Failures are ignored, so the web view stays empty.
            @Override
            public void onFail(int errno, String errormsg) {
            }
        });
    }

    /**
     * 获取资讯详情
     */
    private void getArticalDeatal() {
        // Path is article id then user id, e.g. article id 42 logged out gives
        // .../article/get/42/anonymous.
        String url = "http://api.resident-health.example/article/get/" + bean.articleId + "/" + userid;
        ResidentApplication.manger.requestGet(ArticleActivity.class, url, null, ArticleDetailBean.class, new XinGsonHttpCallBack<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean bean, String back) {
                detail = bean.detail;
                if (detail != null) {
                    // A value of "1" selects the saved state and pressed icon, and any other
                    // non-null value selects the unsaved state. A null isKeep leaves both the flag
                    // and the icon as they were.
                    if (bean.detail.isKeep != null) {
                        if (bean.detail.isKeep.equals("1")) {
                            isKeep = true;
                            mTitleBar.mIvRightBefore.setImageResource(R.drawable.ic_store_pressed);
                        } else {
                            isKeep = false;
                            mTitleBar.mIvRightBefore.setImageResource(R.drawable.ic_store);
                        }
                    }
                    if (detail.h5Url != null && !TextUtils.isEmpty(detail.h5Url)) {
                        initWebView(detail, null);
                    }
                }
                // Posted on every success, even without a detail, so the list row at position can
                // refresh its read count.
                UpdateReadCountEvent updateReadCountEvent = new UpdateReadCountEvent();
                updateReadCountEvent.position = position;
                BusProvider.getBus().post(updateReadCountEvent);
            }

            @Override
            public void onFail(int errno, String errormsg) {

            }
        });
    }

    /**
     * Exactly one argument is non-null and picks the mode. (detail, null) loads detail.h5Url;
     * (null, bean) loads the field bean's htmlUrl with GBK as the default text encoding. Title bar
     * listeners are attached only in onPageFinished.
     */
    private void initWebView(final ActicleDetailBeanItem detail, final HomeNewsBean homeNewsBean) {
        mWvArticleContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link in this same view and returns true, so navigation never
                // leaves the activity.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including followed links, so initTitleBar may
                // run again and replace the same listeners.
                if (homeNewsBean == null) {
                    if (detail != null) {
                        initTitleBar(detail);
                    }
                } else if (detail == null) {
                    if (homeNewsBean != null) {
                        initTitleBar(null);
                    }
                }
                super.onPageFinished(view, url);
            }
        });
        WebSettings settings = mWvArticleContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (homeNewsBean == null) {
            if (detail != null) {
                mWvArticleContent.loadUrl(detail.h5Url);
            }
        } else if (detail == null) {
            if (homeNewsBean != null) {
                //加载需要显示的网页
                mWvArticleContent.getSettings().
                        setDefaultTextEncodingName("gbk");
                // Reads the field bean, which getNoticeDetail passed in as homeNewsBean, so both
                // refer to the same notice.
                mWvArticleContent.loadUrl(bean.htmlUrl);
            }
        }
    }


    /**
     * Branches on the field detail rather than its argument. Back finishes, the favorite listener
     * exists only for articles, and the right icon opens the share popup.
     */
    private void initTitleBar(final ActicleDetailBeanItem bean) {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (detail != null) {
            mTitleBar.mIvRightBefore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipped before the request so changeStore sends the new value. Logged out,
                    // LoginActivity opens and modifyDetail later refetches the article, resetting
                    // isKeep from the server.
                    isKeep = !isKeep;
                    if (PreferencesUtils.getBoolean(mContext, "islogined", false)) {
                        changeStore();
                    } else {
                        Bundle bundle = new Bundle();
                        UIUtils.openActivity(mContext, LoginActivity.class);
                    }
                }
            });
        }
        mTitleBar.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
    }

    private void showPopWindow() {
        // The first child of the content frame is the inflated activity layout, used as the
        // popup's anchor.
        final View ParentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        Log.e("parent", ParentView.getMeasuredHeight() + "");
        SharePopupWindow PopuWindow = new SharePopupWindow(this);
        PopuWindow.showPopupWindow(ParentView);
        // All four share targets route to this activity's onClick.
        PopuWindow.ll_haoyou.setOnClickListener(this);
        PopuWindow.ll_penyouquan.setOnClickListener(this);
        PopuWindow.ll_weibo.setOnClickListener(this);
        PopuWindow.ll_qq.setOnClickListener(this);
    }

    /**
     * 分享功能
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Each case checks that the client app is installed and otherwise shows a toast instead of
        // sharing.
        switch (v.getId()) {
            case R.id.ll_share_pop_haoyou:
                if (ShareSdkUtil.isWeixinInstalled(mContext)) {
                    share(Wechat.NAME);
                } else {
                    UIUtils.showShortToast("未安装微信");
                }
                break;

            case R.id.ll_share_pop_penyouquan:
                if (ShareSdkUtil.isWeixinInstalled(mContext)) {
                    share(WechatMoments.NAME);
                } else {
                    UIUtils.showShortToast("未安装微信");
                }
                break;
            case R.id.ll_share_pop_weibo:
                if (ShareSdkUtil.isWeiboInstalled(mContext)) {
                    share(SinaWeibo.NAME);
                } else {
                    UIUtils.showShortToast("未安装新浪微博");
                }
                break;
            case R.id.ll_share_pop_qq:
                if (ShareSdkUtil.isQQClientInstalled(mContext)) {
                    share(QQ.NAME);
                } else {
                    UIUtils.showShortToast("未安装QQ");
                }
                break;
        }
    }

    /**
     * @param name 分享的平台
     */
    private void share(String name) {
        // Both branches read the HomeNewsBean field, and detail only picks which of its fields are
        // used. Article mode takes articleTitle, description, thumbnailImageUrl and h5Url; notice
        // mode takes title, summary, imageUrl and htmlUrl.
        if (detail != null)
            ShareSdkUtil.showShare(this, name, bean.articleTitle, bean.description, bean.thumbnailImageUrl, bean.h5Url, true);
        else
            ShareSdkUtil.showShare(this, name, bean.title, bean.summary, bean.imageUrl, bean.htmlUrl, true);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * 改变收藏状态
     */
    private void changeStore() {
        // Needs detail non-null. It is reached only through the listener attached when detail is
        // set.
        Map<String, Object> params = new HashMap<>();
        params.put("retUserArticleId", detail.retUserArticleId);
        // Sends the already-flipped flag as "1" for saved and "0" for not saved.
        params.put("isKeep", isKeep ? "1" : "0");
        ResidentApplication.manger.requestPost(ArticleActivity.class, "http://api.resident-health.example/article/keep/status/change", params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
            @Override
            public void success(BaseBean bean, String response) {
                // Icon and toast change only after the server confirms.
                mTitleBar.mIvRightBefore.setImageResource(isKeep ? R.drawable.ic_store_pressed : R.drawable.ic_store);
                UIUtils.showShortToast(isKeep ? "已收藏" : "已取消收藏");
            }

            @Override
            public void failed(int errno, String errormsg) {
                // Undoes the optimistic flip, e.g. true goes back to false, so the flag matches
                // the unchanged icon and server state.
                isKeep = !isKeep;
                UIUtils.showLongToast(errormsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the base activity tears down.
        mWvArticleContent.destroy();
        super.onDestroy();

    }

    /**
     * After login, requests the article again with the real user id so the favorite state belongs
     * to that user.
     */
    @Subscribe
    public void modifyDetail(FinishLoginEvent event) {
        userid = PreferencesUtils.getString(mContext, "appUserId");
        getArticalDeatal();
    }
}
