/*
 * Shows one health report in a web view. initView reads healthReportId from the intent extras and
 * fetches that report's record with a GET request. If the record is usable, showReport builds the
 * page address from its htmlUrl and loads it with JavaScript and DOM storage turned on. The
 * inherited loading dialog is shown while the page loads and dismissed when it finishes. onDestroy
 * destroys the web view before the base teardown.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.HealthReportBeanItem;
import com.gallazo.resident.bean.ReportBean;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

public class ReportDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTbMybasicinfo;
    @Bind(R.id.wv_heath_report)
    WebView mWebView;

    /**
     * Set in showReport to the full page address; inside the WebViewClient the callbacks' own url
     * parameter hides this field.
     */
    String url;
    String healthReportId;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mTbMybasicinfo.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportDetailActivity.this.finish();
            }
        });

        Bundle input = getIntent().getExtras();
        // With no extras, or with a missing or empty id, no request is made and the web view stays
        // blank.
        if (input != null){
            healthReportId = input.getString("healthReportId");
            if (healthReportId != null && !TextUtils.isEmpty(healthReportId)){
                String withoutHtmlUrl = "https://api.health-records.example/health/report/" + healthReportId + "/get";
                ResidentApplication.manger.requestGet(ReportDetailActivity.class, withoutHtmlUrl , null, ReportBean.class, new XinGsonHttpCallBack<ReportBean>() {
                    @Override
                    public void onSuccess(ReportBean reportBean, String back) {
                        // A null detail is ignored without a message. A detail that has a report
                        // id and a non-empty resident id is shown, and any other detail gets a
                        // short toast saying the report has been deleted.
                        if (reportBean.detail != null) {
                            if (reportBean.detail.healthReportId != null && !TextUtils.isEmpty(reportBean.detail.residentsAppUserId)) {
                                showReport(reportBean.detail);
                            } else {
                                UIUtils.showShortToast("该健康报告已被删除!");
                            }
                        }
                    }

                    // A failure shows its message; no dialog is touched.
                    @Override
                    public void onFail(int errno, String errormsg) {
                        UIUtils.showLongToast(errormsg);
                    }
                });
            }
        }
    }

    private void showReport(HealthReportBeanItem detail) {
        // The page address is a fixed base followed by the report's relative htmlUrl.
        url = "https://api.health-records.example/" + detail.htmlUrl;

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mLoadingDialog.dismiss();
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // The dialog is shown only here, so the dismiss in onPageFinished pairs with this call.
        mLoadingDialog.show();
        if(url != null) {
            mWebView.loadUrl(url);
        }
    }


    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
