/*
 * Shows one signing record in detail: the signed doctor's picture, name, department and position,
 * the status, the signing date, the community name and the doctor's description, plus a
 * termination section for two particular status ids. initView wires the back button, reads the
 * signedId extra and sends a GET request. The callback stores the returned detail item in
 * signedBeanItem and then calls showInfo, which copies that state into the bound views. Any view
 * whose value is missing keeps whatever the layout shows.
 */
package com.gallazo.resident.core.main.My;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.MySignDetailBean;
import com.gallazo.resident.bean.SignedBeanItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * 项目名称：residents 类描述：签约详情
 */
public class MySignDetailActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_heander)
    SimpleDraweeView mSdvHeander;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sign)
    TextView mTvSign;
    @Bind(R.id.tv_office)
    TextView mTvOffice;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.tv_left_break)
    TextView mTvLeft;
    @Bind(R.id.tv_right_break)
    TextView mTvRight;
    @Bind(R.id.tv_breakoff_title)
    TextView mTvBreakoffTitle;
    @Bind(R.id.tv_breakoff_reason)
    TextView mTvBreakoffReason;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_personal_intro_title)
    TextView mTvPersonalIntroTitle;
    @Bind(R.id.v_intro_bellow)
    View mVIntroBellow;
    @Bind(R.id.tv_personal_intro)
    TextView mTvPersonalIntro;
    @Bind(R.id.rl_breakoff)
    RelativeLayout mRlBreakoff;


    /**
     * Id taken from the launching intent; it is the only part of the request path that varies.
     */
    private String signedId;
    /**
     * Null until a successful response carries a detail item; it is the data that showInfo draws
     * from.
     */
    private SignedBeanItem signedBeanItem;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_mysign_detail;
    }

    @Override
    protected void initView() {
        // initTitleBar dereferences mTitleBar, so the view fields must already be bound when this
        // runs.
        super.initView();
        initTitleBar();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            signedId = bundle.getString("signedId");
            // With no extras or an empty id, no request is sent and the screen keeps its layout
            // defaults.
            if (signedId != null && !TextUtils.isEmpty(signedId)) {
                String url = "http://service.example/signed/" + signedId + "/get";
                // The response body is parsed into a MySignDetailBean before the callback receives
                // it.
                ResidentApplication.manger.requestGet(DateDetailActivity.class, url, null, MySignDetailBean.class,
                        new XinGsonHttpCallBack<MySignDetailBean>() {
                            @Override
                            public void onSuccess(MySignDetailBean mySignDetailBean, String json) {
                                // A response with no detail item leaves the screen unchanged and
                                // shows no message.
                                if (mySignDetailBean.detail != null) {
                                    signedBeanItem = mySignDetailBean.detail;
                                    showInfo();
                                }
                            }

                            @Override
                            public void onFail(int errno, String errormsg) {
                                // A failure only shows the error text as a long toast; nothing on
                                // screen is reset.
                                UIUtils.showLongToast(errormsg);
                            }
                        });
            }
        }
    }

    private void showInfo() {
        if (signedBeanItem != null) {
            // Each text or image is set only when its value is present, so an empty name, for
            // example, leaves the view's layout text in place.
            if (signedBeanItem.doctor.icoImage != null && !TextUtils.isEmpty(signedBeanItem.doctor.icoImage)) {
                mSdvHeander.setImageURI(Uri.parse(signedBeanItem.doctor.icoImage));
            }
            if (signedBeanItem.doctor.userName != null && !TextUtils.isEmpty(signedBeanItem.doctor.userName)) {
                mTvName.setText(signedBeanItem.doctor.userName);
            }
            if (signedBeanItem.doctor.doctor.position != null && !TextUtils.isEmpty(signedBeanItem.doctor.doctor.position)) {
                mTvJob.setText(signedBeanItem.doctor.doctor.position);
            }
            if (signedBeanItem.doctor.doctor.department != null && !TextUtils.isEmpty(signedBeanItem.doctor.doctor.department)) {
                mTvOffice.setText(signedBeanItem.doctor.doctor.department);
            }

            if (signedBeanItem.workflowStatusName != null && !TextUtils.isEmpty(signedBeanItem.workflowStatusName)) {
                mTvType.setText(signedBeanItem.workflowStatusName);
            }
            if (signedBeanItem.ctime != null) {
                // The left line reads a fixed signing-date label followed by the formatted
                // creation time.
                mTvLeft.setText("签约日期" + DateUtils.timeToString(signedBeanItem.ctime));
            }

            //解约
            if (signedBeanItem.workflowStatusId.equals("dab88147-6abd-11e7-a274-02004c4f4f50") || signedBeanItem.workflowStatusId.equals("e276b1c6-6abd-11e7-a274-02004c4f4f50")) {
                // Only the two status ids compared above reveal the termination row and the
                // right-hand date; for any other status both keep their layout visibility.
                mRlBreakoff.setVisibility(View.VISIBLE);
                mTvRight.setVisibility(View.VISIBLE);
                if (signedBeanItem.residentsTerminationDate != null) {
                    mTvRight.setText("解约日期" + DateUtils.timeToString(signedBeanItem.residentsTerminationDate));
                }
                // The resident's reason takes priority: when both reasons are set, only the
                // resident's is shown, and the doctor's reason appears only if the resident's is
                // null.
                if (signedBeanItem.residentsTerminationReason != null) {
                    mTvBreakoffReason.setText(signedBeanItem.residentsTerminationReason);
                } else if (signedBeanItem.doctorTerminationReason != null) {
                    mTvBreakoffReason.setText(signedBeanItem.doctorTerminationReason);
                }

            }

            if (signedBeanItem.doctor.community.name != null) {
                mTvAddress.setText(signedBeanItem.doctor.community.name);
            }
            if (signedBeanItem.doctor.description != null) {
                mTvPersonalIntro.setText(signedBeanItem.doctor.description);
            }
        }


    }

    private void initTitleBar() {
        // Tapping the back area of the title bar closes this screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
