/*
 * Shows the report of a finished test. initView reads userExaminationId from the intent, GETs the
 * report and fills a list of report entries and the test's name. The adapter is created only when
 * a response with reports arrives, so the list stays empty until then. The confirm button just
 * closes the screen.
 */
package com.gallazo.resident.core.main.HealthContrl.XinLiZiXun;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.XinLiTestResultAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.R_XinLiTestResultBean;
import com.gallazo.resident.bean.UserExaminationReportBean;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 心理测试-评估结果
 */

public class XinLiTestResultActivity extends BaseActivity {

    @Bind(R.id.tv_xinlitest_result_title)
    TextView mTvTitle;

    @Bind(R.id.lv_xinlitest_result)
    ListView mLv;

    /**
     * Null until a response containing reports arrives.
     */
    XinLiTestResultAdapter mAdapter;

    /**
     * Report entries shown in the list. They are filled once, from the response.
     */
    List<UserExaminationReportBean> mDatas = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        return R.layout.cld_activity_xinlitest_result;
    }

    @OnClick(R.id.tv_xinlitest_result_ok)
    public void OnClick(View v) {
        finish();
    }

    @Override
    protected void initView() {

        // The intent must carry extras with userExaminationId. Without a bundle, getExtras()
        // returns null and this line fails.
        String userExaminationId = getIntent().getExtras().getString("userExaminationId");
        String url = "https://api.health-portal.example/page/psychological/examination/report/get/" + userExaminationId;

        ResidentApplication.manger.requestGet(XinLiTestResultActivity.class, url, null, R_XinLiTestResultBean.class, new XinGsonHttpCallBack<R_XinLiTestResultBean>() {
            @Override
            public void onSuccess(R_XinLiTestResultBean bean, String back) {

                // Reports and the title are checked separately, so either one can show without the
                // other.
                if (bean != null && bean.detail != null && bean.detail.reports != null) {
                    mDatas.addAll(bean.detail.reports);
                    mAdapter = new XinLiTestResultAdapter(mContext, mDatas, R.layout.cld_item_xinlitest_result);
                    mLv.setAdapter(mAdapter);
                }
                if (bean != null && bean.detail != null && bean.detail.psychologicalExamination != null) {

                    mTvTitle.setText(bean.detail.psychologicalExamination.examinationName);
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // On failure only a toast appears. The list stays empty and the title keeps its
                // layout text.
                UIUtils.showShortToast("获取失败");
            }
        });
    }
}
