/*
 * Shows one psychological test, fetched by the id passed in the intent, and lets the user start
 * it. initData resolves the user id, GETs the detail, stores it in mBean and calls showUI to fill
 * the views. A tap on mTvNext then opens XinLiTestActivity, either directly or after
 * getUserExaminationId has POSTed for a new id. Two Otto handlers react to events from the test
 * flow: one recounts the locally saved answers and the other closes this screen. mBean and userid
 * are set during loading and are read by every later step.
 */
package com.gallazo.resident.core.main.HealthContrl.XinLiZiXun;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.R_ExaminationIdBean;
import com.gallazo.resident.bean.R_XinLiTestItemBean;
import com.gallazo.resident.bean.XinLiTestBean;
import com.gallazo.resident.event.FinishXinLiTextEvent;
import com.gallazo.resident.event.XinLiTestEvent;
import com.gallazo.resident.utils.XDateUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 心理测试详情
 * 已有userExaminationId时沿用该id进入测试，否则先申请新的id
 */

public class XinLiTestDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Bind(R.id.tv_xinlitest_detail_title)
    TextView mTvTitle;

    @Bind(R.id.tv_xinlitest_detail_content)
    TextView mTvContent;

    @Bind(R.id.sdv_item_xinliceshi_img)
    SimpleDraweeView mIvIamge;

    @Bind(R.id.tv_xinlitest_detail_people)
    TextView mTvPeople;

    @Bind(R.id.tv_xinlitest_detail_number)
    TextView mTvNumber;

    @Bind(R.id.tv_xinlitest_shangci)
    TextView mTvLastNum;

    @Bind(R.id.tv_xinlitest_detail_next)
    TextView mTvNext;

    /**
     * Test detail from the last successful load. It stays null until a response with a non-null
     * detail arrives.
     */
    XinLiTestBean mBean;

    /**
     * Saved app user id, or "anonymous" when none is stored. It is used in the request URL, in the
     * POST parameters and as the key for local answer records.
     */
    String userid;

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void changXinLiTest(XinLiTestEvent event) {
        // Counts the local rows for this user whose psychologicalExaminationId matches the current
        // test. For example, 3 matching rows in a 10-question test show "上次测试3/10".
        List<XinLiTestDB> mList = XinLiTestDBUtils.getAllById(XinLiTestDB.class,"appuserid",userid);
        int number = 0;
        if (mList!=null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mBean.psychologicalExaminationId.equals(mList.get(i).psychologicalExaminationId)) {
                    number++;
                }
            }
        }
        Log.e("number",number+"------------");
        mTvLastNum.setText("上次测试"+ number + "/" + mBean.examination.questionCount);
    }

    @Subscribe
    public void finishXinLiTest(FinishXinLiTextEvent event) {
        // Closes the detail screen when the test flow posts its finish event.
        finish();
    }


    @Override
    protected int getActivityLayout() {
        return R.layout.cld_activity_xinlitest_detail;
    }

    @Override
    protected void initView() {
        initTitle();
        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses an existing userExaminationId. Otherwise a new one is requested first,
                // and XinLiTestActivity gets the same three bundle keys either way. Before the
                // detail has loaded there is nothing to start.
                if (mBean == null) {
                    return;
                }
                if (mBean.userExamination!=null&&mBean.userExamination.userExaminationId!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("psychologicalExaminationId",mBean.psychologicalExaminationId);
                    bundle.putString("userExaminationId",mBean.userExamination.userExaminationId);
                    bundle.putSerializable("bean",mBean.examination);
                    UIUtils.openActivity(mContext,XinLiTestActivity.class,bundle);
                }else {
                    getUserExaminationId();
                }
            }
        });
    }


    @Override
    protected void initData() {
        // Reads the preference twice. When it is null, "anonymous" is used so the URL still has a
        // user segment.
        userid =  PreferencesUtils.getString(mContext, "appUserId")!=null ?
                PreferencesUtils.getString(mContext, "appUserId") : "anonymous";
        // The URL ends with the test id and user id, for example .../get/42/anonymous. getExtras()
        // must be non-null, so callers have to pass a bundle containing
        // psychologicalExaminationId.
        String url = "https://api.health-portal.example/page/psychological/examination/with/question/get/" +
                getIntent().getExtras().getString("psychologicalExaminationId") + "/" + userid;

        ResidentApplication.manger.requestGet(XinLiTestDetailActivity.class, url, null, R_XinLiTestItemBean.class, new XinGsonHttpCallBack<R_XinLiTestItemBean>() {
            @Override
            public void onSuccess(R_XinLiTestItemBean bean, String back) {
                // A response without detail leaves mBean unchanged (null on first load), and
                // showUI then changes nothing.
                if(bean!=null&&bean.detail!=null){
                    mBean = bean.detail;
                }
                showUI();
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // Only a toast is shown here. mBean stays null, so a tap on mTvNext returns
                // immediately.
                UIUtils.showShortToast("获取失败");
            }
        });
    }

    /**
     * Fills the views from mBean. Each optional part (examination, imageUrl, userExamination) is
     * checked separately, so a partial detail still shows what it has.
     */
    private void showUI() {
        if (mBean!=null){
            mTvTitle.setText(""+mBean.examinationName);
            mTvContent.setText(mBean.examinationDescription);
            mTvPeople.setText(mBean.submitCount+"人测过");
            if (mBean.examination!=null){
                mTvNumber.setText("共"+mBean.examination.questionCount+"题");
            }
            if (mBean.imageUrl!=null) {
                mIvIamge.setImageURI(Uri.parse(mBean.imageUrl));
            }

            if (mBean.userExamination!=null){
                Log.e("countDownTime",""+mBean.userExamination.countDownTime);
                // A countDownTime of 0 means the test can be taken now. Any other value is shown
                // as text from XDateUtil.timeToDayHour, and the button is disabled.
                if (mBean.userExamination.countDownTime==0){
                    mTvNext.setText("开始测试");
                }else {
                    mTvNext.setText(""+ XDateUtil.timeToDayHour(mBean.userExamination.countDownTime));
                    mTvNext.setEnabled(false);
                }


            }else {
                mTvNext.setText("开始测试");
            }

            // 统计本地已保存的该测试答题数
            List<XinLiTestDB> mList = XinLiTestDBUtils.getAllById(XinLiTestDB.class,"appuserid",userid);
            int number = 0;
            if (mList!=null) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mBean.psychologicalExaminationId.equals(mList.get(i).psychologicalExaminationId)) {
                        number++;
                    }
                }
            }
            // Without examination there is no question count, so the progress text keeps its
            // previous value.
            if (mBean.examination!=null) {
                mTvLastNum.setText("上次测试"+ number + "/" + mBean.examination.questionCount);
            }


        }
    }

    private void initTitle() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * POSTs the test id and user id to create a user examination. On success it opens
     * XinLiTestActivity with the returned id. It is reached only from the click handler, after
     * mBean has been checked for null.
     */
    private void getUserExaminationId(){
        String url = "https://api.health-portal.example/page/psychological/examination/order/add";
        final Map<String,Object> param = new HashMap<>();
        param.put("psychologicalExaminationId",mBean.psychologicalExaminationId);
        param.put("userId",userid);
        ResidentApplication.manger.requestPost(XinLiTestDetailActivity.class,url,param,R_ExaminationIdBean.class,new XinJsonBodyHttpCallBack<R_ExaminationIdBean>() {
            @Override
            public void success(R_ExaminationIdBean bean, String response) {
                Bundle bundle = new Bundle();
                bundle.putString("psychologicalExaminationId",mBean.psychologicalExaminationId);
                // bean.id is the newly issued userExaminationId and is passed on under the same
                // key as the reuse path.
                bundle.putString("userExaminationId",bean.id);
                bundle.putSerializable("bean",mBean.examination);
                UIUtils.openActivity(mContext,XinLiTestActivity.class,bundle);
            }

            @Override
            public void failed(int errno, String errormsg) {
                // Shows the server's own error message.
                UIUtils.showShortToast(errormsg);
            }
        });
    }

}
