/*
 * Lets a resident end their contract with a doctor by choosing a reason and submitting it.
 * initView reads signedId from the intent extras, wires the title bar and builds the list; the
 * list is filled from a reason request, with a fixed "other" entry appended as the last row. The
 * adapter's check callback and the submit handler share mDatas, mPosition and the per-item
 * isSlected flags; the last index is how the code recognises "other". Submitting asks for
 * confirmation, then posts the termination request. Success, or error code 540 or 541, clears or
 * replaces the locally stored doctor data, posts a bus event and closes the screen.
 */
package com.gallazo.resident.core.main.DrService;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.BreakReasonAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.BreakReasonBean;
import com.gallazo.resident.bean.DoctorInfoBean;
import com.gallazo.resident.core.login.LoginHelper;
import com.gallazo.resident.event.BreakOffEvent;
import com.gallazo.resident.event.DoctorUpdateEvent;
import com.zentaria.androiddvllibrary.callback.CheckCallBack;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BreakOffActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_reason_other_title)
    TextView mTvReasonOtherTitle;
    @Bind(R.id.v_reason_other_bellow)
    View mVReasonOtherBellow;
    @Bind(R.id.et_other_reason)
    EditText mEtOtherReason;
    @Bind(R.id.lv_break_reason)
    ListView mLvBreakReason;
    BreakReasonAdapter mAdapter;
    ArrayList<BreakReasonBeanItem> mDatas = new ArrayList<>();

    /**
     * Holds -1 until a row is tapped, and submit refuses to proceed while it is -1. Once set, it
     * indexes into mDatas when the chosen reason is read.
     */
    int mPosition = -1;//被选中的position
    private String signedId;//签约ID  (Bundle传过来的)
    Integer total;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_break_off_reason;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // Extras are read after the title bar listeners are installed. This is fine because the
        // listeners only run on a click, and by then signedId has been set.
        extras = this.getIntent().getExtras();
        if (extras != null) {
            signedId = extras.getString("signedId");
        }
        initListView();//初始化ListView
    }

    private void initListView() {
        // If the adapter exists the method only refreshes it; otherwise it creates and attaches
        // the adapter. Either way it then calls intListDatas, which appends rows to mDatas.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new BreakReasonAdapter(mContext, mDatas, new CheckCallBack() {
                @Override
                public void onChecked(int position) {//点击了那一个，改变状态
                    // Records the tapped index and rewrites every flag so that exactly one row is
                    // marked. For example, tapping position 2 in a four-row list leaves the flags
                    // false, false, true, false.
                    mPosition = position;
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (i == position) {
                            mDatas.get(i).isSlected = true;
                        } else {
                            mDatas.get(i).isSlected = false;
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            mLvBreakReason.setAdapter(mAdapter);
        }

        intListDatas();
    }

    private void intListDatas() {
        // The loading dialog is dismissed in both onSuccess and onFail, so it does not stay up
        // after the request ends.
        mLoadingDialog.show();
        ResidentApplication.manger.requestGet(
                BreakOffActivity.class,
                "http://api.health-service.example/reason/26978492-8001-410e-ace2-5095d21ddc0d/list",
                null,
                BreakReasonBean.class,
                new XinGsonHttpCallBack<BreakReasonBean>() {
                    @Override
                    public void onSuccess(BreakReasonBean breakBean, String back) {
                        mLoadingDialog.dismiss();
                        // A null or empty reason list adds nothing, not even the "other" row. The
                        // list then stays empty, mPosition stays -1 and submit only shows the
                        // "choose a reason" toast.
                        if (breakBean.list != null && breakBean.list.size() > 0) {
                            BreakOffActivity.this.total = breakBean.total;
                            for (BreakReasonBeanItem bean : breakBean.list) {
                                BreakOffActivity.this.mDatas.add(bean);
                            }
                            //手动设置一个其他：是固定的，需要手动写死
                            BreakReasonBeanItem breakReasonBeanItem = new BreakReasonBeanItem();
                            breakReasonBeanItem.isSlected = false;//默认不是被选中的
                            breakReasonBeanItem.reason = "其它";
                            // The "other" row is added after all server rows. Both the submit
                            // check and the confirm handler depend on it being at index size-1.
                            BreakOffActivity.this.mDatas.add(breakReasonBeanItem);
                            BreakOffActivity.this.mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(int errno, String errormsg) {
                        mLoadingDialog.dismiss();
                        UIUtils.showShortToast(errormsg);
                    }
                }
        );

    }

    /**
     * Intent extras of this activity, kept once initView has read signedId from them.
     */
    private Bundle extras;

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.setRightListener(new View.OnClickListener() {//点击右边提交按钮
            @Override
            public void onClick(View v) {
                // Checks run in order: first that any row is chosen, then that the "other" row, if
                // chosen, has non-empty text. Only then is the confirmation dialog shown.
                if (mPosition == -1) {
                    UIUtils.showShortToast("请选择解约原因");
                } else if (mDatas.get(mDatas.size() - 1).isSlected && TextUtils.isEmpty(BreakOffActivity.this.mEtOtherReason.getText().toString())) {
                    UIUtils.showShortToast("请输入其它原因");
                } else {
                    //点击提交按钮
                    DialogUtils.showOkCancelDialog(BreakOffActivity.this.mContext,
                            "温馨提示", "解除签约后医生将不能再提供服务，是否继续？", "否", "是", new DialogCallBack() {
                                @Override
                                public void confirm() {
                                    //请求服务接口，提交原因
                                    if (BreakOffActivity.this.signedId != null && !TextUtils.isEmpty(BreakOffActivity.this.signedId)) {
                                        final Map<String, Object> params = new HashMap<String, Object>();
                                        params.put("signedId", BreakOffActivity.this.signedId);
                                        // Both user ids are read from stored preferences under the
                                        // "appUserId" and "doctor_appuserid" keys.
                                        params.put("residentsAppUserId", PreferencesUtils.getString(BreakOffActivity.this.mContext, "appUserId"));
                                        params.put("doctorAppUserId", PreferencesUtils.getString(BreakOffActivity.this.mContext, "doctor_appuserid"));
                                        // The "other" row sends the typed text; any other row
                                        // sends its reason string. For example, choosing index 1
                                        // of a server list sends mDatas.get(1).reason.
                                        if (BreakOffActivity.this.mDatas.get(BreakOffActivity.this.mDatas.size() - 1).isSlected) {
                                            //如果选中的是最后一项（其它），则返回用户自己填写的原因
                                            BreakOffActivity.this.mReason = BreakOffActivity.this.mEtOtherReason.getText().toString();
                                        } else {
                                            //否则返回选中bean里面的原因
                                            BreakOffActivity.this.mReason = BreakOffActivity.this.mDatas.get(BreakOffActivity.this.mPosition).reason;
                                        }
                                        params.put("residentsTerminationReason", BreakOffActivity.this.mReason);
                                        ResidentApplication.manger.requestPost(
                                                BreakOffActivity.class,
                                                "https://api.health-service.example/signed/termination/residents",
                                                params, BaseBean.class,
                                                new XinJsonBodyHttpCallBack<BaseBean>() {
                                                    @Override
                                                    public void success(BaseBean bean, String response) {
                                                        // Clears the stored doctor info before posting
                                                        // BreakOffEvent, so listeners reacting to the event
                                                        // read the cleared state.
                                                        LoginHelper.deleteDoctorInfo(BreakOffActivity.this.mContext);
                                                        UIUtils.showShortToast("解约成功");
                                                        BusProvider.getBus().post(new BreakOffEvent());
                                                        BreakOffActivity.this.finish();
                                                    }

                                                    @Override
                                                    public void failed(int errno, String errormsg) {
                                                        // Code 540 resets local state as if unsigned: issign
                                                        // becomes false, doctor info is deleted,
                                                        // DoctorUpdateEvent is posted and the screen closes.
                                                        if (errno == 540) {//已经解约:强制刷新app数据
                                                            PreferencesUtils.putBoolean(BreakOffActivity.this.mContext, "issign", false);
                                                            LoginHelper.deleteDoctorInfo(BreakOffActivity.this.mContext);
                                                            UIUtils.showShortToast("医生已与您解约");
                                                            //发送刷新事件
                                                            BusProvider.getBus().post(new DoctorUpdateEvent());
                                                            BreakOffActivity.this.finish();
                                                        } else if (errno == 541) {//已经签约:强制刷新app数据
                                                            //请求网络获取签约医生信息
                                                            BreakOffActivity.this.getDoctorInfo1();
                                                        } else {
                                                            // Any other error code only shows the server
                                                            // message, and the screen stays open for another
                                                            // try.
                                                            UIUtils.showShortToast(errormsg);
                                                        }
                                                    }
                                                }
                                        );

                                    }
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                }
            }
        });
    }

    /**
     * Fetches the signed doctor for the current appUserId. When the response has a detail whose
     * doctor has a doctorId, it sets issign false, replaces the stored doctor info with that
     * detail, posts DoctorUpdateEvent and finishes. A response without a detail changes nothing
     * and leaves the screen open.
     */
    private void getDoctorInfo1() {
        String url = "http://api.health-service.example/doctor/resident/" + PreferencesUtils.getString(mContext, "appUserId") + "/get";
        ResidentApplication.manger.requestGet(DoctorIntroActivity1.class, url, null, DoctorInfoBean.class, new XinGsonHttpCallBack<DoctorInfoBean>() {
            @Override
            public void onSuccess(DoctorInfoBean bean, String back) {
                if (bean.detail != null &&
                        bean.detail.doctor.doctorId != null
                        ) {
                    //覆盖式添加
                    PreferencesUtils.putBoolean(BreakOffActivity.this.mContext, "issign", false);//未签约
                    // The old doctor info is deleted before the new detail is stored, so nothing
                    // from the previous doctor remains.
                    LoginHelper.deleteDoctorInfo(BreakOffActivity.this.mContext);
                    LoginHelper.setSignDocIdCommuId(BreakOffActivity.this.mContext, bean.detail);
                    UIUtils.showShortToast("您的签约医生已变更");
                    //发送刷新事件
                    BusProvider.getBus().post(new DoctorUpdateEvent());
                    BreakOffActivity.this.finish();
                }
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // A failed fetch only shows the message; local signing state is left as it was.
                UIUtils.showShortToast(errormsg);
            }
        });


    }

    /**
     * Filled only inside the confirm handler, just before the termination request. It holds
     * whichever reason that request sent.
     */
    private String mReason = "";

    @Override
    protected boolean needEventBus() {
        return true;
    }
}
