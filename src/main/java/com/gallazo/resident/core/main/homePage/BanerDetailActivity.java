/*
 * Shows a banner's web page, given by the htmlurl extra, inside a WebView whose only control is a
 * back button. initView wires the back button, reads the URL, configures the WebView to follow
 * links in place with JavaScript and DOM storage enabled, and loads the URL if it is non-empty.
 * onDestroy releases the WebView.
 */
package com.gallazo.resident.core.main.homePage;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * 轮播界面
 */

public class BanerDetailActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.wv_article_content)
    WebView mWvArticleContent;
    private String htmlurl;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_banner_aticle;
    }


    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // The intent must carry extras. A missing htmlurl only skips loading.
        htmlurl = getIntent().getExtras().getString("htmlurl");

            mWvArticleContent.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
            WebSettings settings = mWvArticleContent.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            // A null or empty URL leaves the view blank.
            if (htmlurl != null && !TextUtils.isEmpty(htmlurl)) {
                mWvArticleContent.loadUrl(htmlurl);
            }
    }


    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroyed before the base activity's own teardown.
        mWvArticleContent.destroy();
        super.onDestroy();
    }

}
