/*
 * Shows the image for one sleep record in a web view, keyed by the sleepId extra that
 * SleepDateActivity passes. A loading dialog is shown when the load starts and dismissed from the
 * web view client's page-finished callback.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class SleepDetailActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.wv_shuimian)
    WebView mWvShuimian;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_sleep_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
        Bundle bundle = getIntent().getExtras();

       mWvShuimian.getSettings().setJavaScriptEnabled(true);
        mWvShuimian.getSettings().setBlockNetworkImage(false);
        // The client is set before loadUrl so the page-finished callback is in place for the first
        // load.
        mWvShuimian.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {

                mLoadingDialog.dismiss();

                super.onPageFinished(view, url);
            }
        });

        // Without a non-empty sleepId nothing is loaded and the dialog is never shown.
        if(bundle != null && bundle.getString("sleepId") !=null && !TextUtils.isEmpty(bundle.getString("sleepId"))){
            mLoadingDialog.show();
                mWvShuimian.loadUrl("http://static.health.example/sleep/"+bundle.getString("sleepId")+".png");

        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the base class tears down the activity.
        mWvShuimian.destroy();
        super.onDestroy();
    }
}
