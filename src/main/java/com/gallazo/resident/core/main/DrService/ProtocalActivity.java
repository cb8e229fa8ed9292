/*
 * Shows a web page inside the app under a title chosen by the caller. initView reads the "from"
 * extra and maps each of four known senders to a title and a fixed page address. It then
 * configures the web view and loads the page, with the shared loading dialog shown until a page
 * finishes.
 */
package com.gallazo.resident.core.main.DrService;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 *  协议书
 */
public class ProtocalActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTbMybasicinfo;

    @Bind(R.id.wv_yinsi)
    WebView mWebView;

    /**
     * Stays null unless the "from" extra matches one of the four names below; in that case no page
     * is loaded.
     */
    String url;//网页链接
    Bundle mBundle;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_protocal;
    }

    @Override
    protected void initView() {
        mBundle=getIntent().getExtras();
        mTbMybasicinfo.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        if (mBundle!=null){
            String frag=mBundle.getString("from");
            // Values are trimmed before comparison, so " SettingActivity " still selects the about
            // page. Any other value leaves the title and url unset.
            if (frag.trim().equals("SettingActivity")){
                mTbMybasicinfo.mTvCenter.setText("关于我们");
                url="http://static.clinic-portal.example/h5/app/resident-about.html";
            }else if (frag.trim().equals("BindPhoneActivity")){
                mTbMybasicinfo.mTvCenter.setText("用户使用协议");
                url="http://static.clinic-portal.example/h5/app/agreement.html";
            }else if (frag.trim().equals("OnlineShop")){
                mTbMybasicinfo.mTvCenter.setText("精选商城");
                url="http://static.clinic-portal.example/h5/app/mall.html";

            }else if (frag.trim().equals("LookDoctor")){
                mTbMybasicinfo.mTvCenter.setText("就医直通车");
                url="http://static.clinic-portal.example/h5/app/resident-through-train.html";

            }
        }

        //设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            //点击页面中的网页链接依然在当前WebView中跳转加载
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps navigation inside
                // this activity instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }

            //网页加载完成后触发
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //加载完成后，隐藏加载进度对话框
                mLoadingDialog.dismiss();
            }
        });

        //获取WebSettings的设置
        WebSettings webSettings = mWebView.getSettings();
        //支持使用JavaScript
        webSettings.setJavaScriptEnabled(true);
        //支持本地存储
        webSettings.setDomStorageEnabled(true);

        //加载页面的时候显示加载提示框
        mLoadingDialog.show();
        if (url!=null){
            //加载页面
            mWebView.loadUrl(url);

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity's own teardown runs.
        mWebView.destroy();
        super.onDestroy();
    }

}
