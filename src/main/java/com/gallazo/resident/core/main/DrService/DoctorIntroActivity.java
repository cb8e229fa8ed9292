/*
 * Shows a doctor's profile and that doctor's published service packages, and checks whether the
 * resident's contracted doctor has changed. initView reads the passed doctorid and isFrom, then
 * getDoctorInfo1 fetches the resident's current contracted doctor. That result either shows this
 * doctor as "my doctor", treats a changed or terminated contract by clearing the stored doctor,
 * posting DoctorUpdateEvent and finishing, or falls through to getDoctorInfo for the passed
 * doctor. showDocInfo fills the views, stores the chat target in toUserName and doctorName, and
 * starts the package request. The click handlers and the title bar depend on those fields and on
 * detail being loaded first.
 */
package com.gallazo.resident.core.main.DrService;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.ServicePackListAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.AppUserBean;
import com.gallazo.resident.bean.DoctorInfoBean;
import com.gallazo.resident.bean.ServicePackBean;
import com.gallazo.resident.bean.ServicePackBeanItem;
import com.gallazo.resident.core.login.LoginHelper;
import com.gallazo.resident.core.main.DrService.ServicePack.ServicePackDetailsActivity;
import com.gallazo.resident.core.main.DrService.ServicePack.ServicePackListActivity;
import com.gallazo.resident.core.main.My.PersonInfoResetActivity;
import com.gallazo.resident.event.BreakOffEvent;
import com.gallazo.resident.event.DoctorUpdateEvent;
import com.gallazo.resident.huanxin.ui.ChatActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.FrescoUtil;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinListView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so the chat permission request can report back through
 * onPermissionsGranted and onPermissionsDenied.
 */
public class DoctorIntroActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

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
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.v_intro_bellow)
    View mVIntroBellow;
    @Bind(R.id.tv_personal_intro)
    TextView mTvPersonalIntro;
    @Bind(R.id.ll_online_ask)
    LinearLayout mLlOnlineAsk;
    @Bind(R.id.ll_wante_date)
    LinearLayout mLlWanteDate;
    @Bind(R.id.rl_sign)
    RelativeLayout mRlSign;
    @Bind(R.id.ll_docinfo_mydoctor)
    LinearLayout mLlMydoctor;
    @Bind(R.id.tv_sign_now)
    TextView mTvSignNow;
    @Bind(R.id.lv_service_pack)
    XinListView mLvServicePack;


    /**
     * Built on the first initListView call and set on mLvServicePack. Later calls only notify it.
     */
    ServicePackListAdapter mAdapter;
    /**
     * Replaced with a new list on every initListView call. Package results are appended to it, and
     * the item click handler indexes into it.
     */
    List<ServicePackBeanItem> mDatas;
    private Bundle extras;
    private String doctorid;
    /**
     * Holds whichever doctor request succeeded last. getDoctorInfo1 sets it to the contracted
     * doctor, and getDoctorInfo may overwrite it with the passed doctor. The sign click and the
     * break-off button both read it.
     */
    private AppUserBean detail;
    /**
     * Compared with four entry names to pick the change-detection rule in getDoctorInfo1 and the
     * 540 handling.
     */
    private String isFrom;
    /**
     * The passed doctor's easemobUserName, set in showDocInfo. It stays null until a profile has
     * been shown.
     */
    private String toUserName;
    private String doctorName;
    private String tempDoctotId;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_doctor_intro;
    }

    /**
     * The title bar is wired before any request, so back works even when no data ever loads. An
     * empty or absent doctorid skips both requests and leaves the layout defaults.
     */
    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        extras = getIntent().getExtras();
        isFrom = extras.getString("isFrom");//前一个页面
        // TextUtils.isEmpty already covers null. Together, the two checks need a non-empty id.
        if (extras.getString("doctorid") != null && !TextUtils.isEmpty(extras.getString("doctorid"))) {//如果从前一个界面传来的doctorId不为null
            doctorid = extras.getString("doctorid");
            getDoctorInfo1();
        }
    }

    /**
     * 显示已签约的医生
     */
    private void showMydoctor() {
        // The right-hand listener that opens BreakOffActivity is registered in initTitleBar. This
        // text is what makes that button visible as "break off".
        mTitleBar.setRightText(getString(R.string.break_off));  // 右上角显示解约按钮
        mLlMydoctor.setVisibility(View.VISIBLE);  // 显示我的医生布局
        mRlSign.setVisibility(View.GONE);
    }

    /**
     * 根据传来的id直接获取
     */
    private void getDoctorInfo() {
        // Loads the doctor named by doctorid. It decides whether this is the resident's own doctor
        // by comparing with the "doctorid" preference written by setSignDocIdCommuId.
        String url = "https://api.health-service.example/doctor/" + doctorid + "/get";
        ResidentApplication.manger.requestGet(DoctorIntroActivity.class, url, null, DoctorInfoBean.class,
                new XinGsonHttpCallBack<DoctorInfoBean>() {
                    @Override
                    public void onSuccess(DoctorInfoBean bean, String back) {
                        detail = bean.detail; //医生的AppUserBean

                        // A null detail gives neither display nor toast, so the page stays empty.
                        if (bean.detail != null) {
                            if (!bean.detail.doctor.doctorId.equals(PreferencesUtils.getString(mContext, "doctorid"))) {//不是已签约的医生
                                // For someone else's doctor, the sign button label depends on the
                                // "issign" preference: it offers a change of contract when one
                                // exists, and a new contract otherwise.
                                if (PreferencesUtils.getBoolean(mContext, "issign")) {//已有签约
                                    mTvSignNow.setText("改约");
                                } else {//未签约
                                    mTvSignNow.setText("马上签约");
                                }
                                showDocInfo(bean, false);
                            } else {
                                // Only this own-doctor path passes isSave true, which rewrites
                                // every stored doctor preference from the fresh data.
                                showDocInfo(bean, true);
                                showMydoctor();
                            }

                        }
                    }

                    @Override
                    public void onFail(int errno, String errormsg) {
                        UIUtils.showShortToast(errormsg);
                    }
                });
    }

    /**
     * 根据居民的id获取签约医生，判断是否变更
     */
    private void getDoctorInfo1() {
        // 获取家庭医生信息，后面是居民的id
        String url = "https://api.health-service.example/doctor/resident/" + PreferencesUtils.getString(mContext, "appUserId") + "/get";
        // The URL carries the resident's stored appUserId, so this response is the resident's
        // contracted doctor and not the passed doctorid.
        ResidentApplication.manger.requestGet(DoctorIntroActivity1.class, url, null, DoctorInfoBean.class,
                new XinGsonHttpCallBack<DoctorInfoBean>() {
                    @Override
                    public void onSuccess(DoctorInfoBean bean, String back) {
                        detail = bean.detail; //签约医生的AppUserBean
                        // With no contract the method returns without calling getDoctorInfo, so
                        // the passed doctor is not shown on this path.
                        if (bean.detail == null || bean.detail.doctor.doctorId == null)//没有签约，不作判断
                            return;
                        // From the four signed-doctor entries, isDoctorChange treats any mismatch
                        // between doctorid and this id as a reassignment. The other entries use
                        // the name test below.
                        tempDoctotId = bean.detail.doctor.doctorId;
                        /* isFrom用于判断是从哪进入的DoctorIntroActivity，如果是从
                        DrServiceFragment,HomePageFragment,SignActivity,SignOverActivity进入，
                        就调判断医生是否发生变更的方法。
                        isFromDoctorName:与已经签约的doctorName判断，一致且doctorId不同就做变更处理
                         */
                        if (isFrom.equals("DrServiceFragment") || isFrom.equals("HomePageFragment") || isFrom.equals("SignActivity") || isFrom.equals("SignOverActivity")) {
                            // 在签约医生界面，直接调判断变更方法
                            isDoctorChange(doctorid, bean);
                        } else {
                            String isFromDoctorName = extras.getString("isFromDoctorName");
                            // Other entries count as a reassignment only when the passed
                            // isFromDoctorName equals the stored doctor_name and the ids differ.
                            // The resident's own doctor is shown from this bean, with his contract;
                            // otherwise the passed doctor is loaded. These entries must supply
                            // isFromDoctorName, since it is dereferenced here.
                            if (isFromDoctorName.equals(PreferencesUtils.getString(mContext, "doctor_name"))
                                    && !doctorid.equals(bean.detail.doctor.doctorId)) {   //同名的签约医生，doctorId变了，说明签约医生已变更
                                // Example: "doctor_name" is stored as A, the passed
                                // isFromDoctorName is A, the passed doctorid is 12 and the server
                                // returns 15. The stored doctor is cleared and replaced with
                                // doctor 15, listeners are told, and the page closes.
                                LoginHelper.deleteDoctorInfo(mContext);//清空家庭医生信息
                                LoginHelper.setSignDocIdCommuId(mContext, bean.detail);//更新家庭医生信息
                                UIUtils.showShortToast("您的签约医生已变更");
                                BusProvider.getBus().post(new DoctorUpdateEvent());//通知医生信息已更新
                                finish();//关闭当前界面
                            } else if (doctorid.equals(bean.detail.doctor.doctorId)) {//看的就是签约医生
                                isDoctorChange(doctorid, bean);
                            } else {
                                // A different doctor from the contracted one triggers a second
                                // request, which overwrites detail with the passed doctor.
                                getDoctorInfo();
                            }
                        }
                    }

                    @Override
                    public void onFail(int errno, String errormsg) {
                        // From the signed-doctor entries, a terminated contract also resets
                        // "issign" to false before the stored doctor is cleared. Other entries
                        // still load the passed doctor. Any other error code only shows a toast
                        // and leaves the page empty.
                        if (errno == 540) {// 540，医生已解约
                            if (isFrom.equals("DrServiceFragment") || isFrom.equals("HomePageFragment") || isFrom.equals("SignActivity") || isFrom.equals("SignOverActivity")) {
                                PreferencesUtils.putBoolean(mContext, "issign", false);
                                LoginHelper.deleteDoctorInfo(mContext);//清空家庭医生信息
                                UIUtils.showShortToast("医生已与您解约");
                                BusProvider.getBus().post(new DoctorUpdateEvent());//通知医生信息已更新
                                finish();//关闭当前界面
                            } else {
                                getDoctorInfo();
                            }
                        } else {
                            UIUtils.showShortToast(errormsg);
                        }
                    }
                });
    }

    /**
     * 如果doctorId有变化，清空家庭医生信息，更新家庭医生信息
     */
    private void isDoctorChange(String doctorid, DoctorInfoBean bean) {
        // The unchanged branch passes isSave false, so the stored preferences are left as they
        // are.
        if (doctorid.equals(bean.detail.doctor.doctorId)) {//没变更
            showDocInfo(bean, false);
            showMydoctor();
        } else {//变更了
            // Clears the stored doctor and then stores the new one from bean.detail, in that
            // order, so no key from the old doctor survives. The order of steps matches the
            // reassignment branch in getDoctorInfo1.
            LoginHelper.deleteDoctorInfo(mContext);
            LoginHelper.setSignDocIdCommuId(mContext, bean.detail);
            UIUtils.showShortToast("您的签约医生已变更");
            BusProvider.getBus().post(new DoctorUpdateEvent());
            finish();
        }
    }


    /**
     * 显示医生信息
     */
    private void showDocInfo(DoctorInfoBean bean, boolean isSave) {
        // 头像
        if (bean.detail.icoImage == null || TextUtils.isEmpty(bean.detail.icoImage)) {
            // With no image URL, the placeholder is set as the view's background rather than
            // loaded through Fresco.
            mSdvHeander.setBackgroundResource(R.drawable.ic_header_placeholder);
        } else {
            // The image is requested resized to 100 by 100.
            FrescoUtil.showResizeImage(bean.detail.icoImage, 100, 100, mSdvHeander);
        }
        // 基本信息
        if (bean.detail.userName != null && !TextUtils.isEmpty(bean.detail.userName)) {
            // Empty server values leave the layout's existing text in place.
            mTvName.setText(bean.detail.userName);
        }
        if (bean.detail.doctor.department != null && !(TextUtils.isEmpty(bean.detail.doctor.department))) {
            mTvOffice.setText(bean.detail.doctor.department);
        }
        if (bean.detail.doctor.position != null && !(TextUtils.isEmpty(bean.detail.doctor.position))) {
            mTvJob.setText(bean.detail.doctor.position);
        }
        // A missing signedCount is shown as 0, so the label is always written.
        if (bean.detail.doctor.signedCount != null) {
            mTvSign.setText("已签约 " + bean.detail.doctor.signedCount);
        } else {
            mTvSign.setText("已签约 " + "0");
        }

        // 个人介绍
        if (bean.detail.description != null && !TextUtils.isEmpty(bean.detail.description)) {
            mTvPersonalIntro.setText(bean.detail.description);
        }
        // 医院
        if (bean.detail.community.name != null && !TextUtils.isEmpty(bean.detail.community.name)) {
            // Reads bean.detail.community, so that object must be present even when its name is
            // empty.
            mTvHospital.setText(bean.detail.community.name);
        }
        //用于点击在线咨询
        toUserName = bean.detail.easemobUserName;
        // The chat launch in onClik and in onPermissionsGranted reads these two fields. Chat
        // before a successful load therefore gets null values.
        doctorName = bean.detail.userName;

        if (isSave) {
            setSignDocIdCommuId(bean.detail);
        }

        // Every showDocInfo call starts a fresh package request for this doctor's appUserId.
        initListView(bean.detail.appUserId);// 根据人员id 初始化套餐
    }


    /**
     * 根据人员id  初始化套餐list
     */
    private void initListView(String doctorAppUserId) {
        mDatas = new ArrayList<>();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new ServicePackListAdapter(mContext, mDatas, R.layout.item_servicepack_list);
            mLvServicePack.setAdapter(mAdapter);
        }
        // The listener is set again on each call and replaces the previous one.
        mLvServicePack.setOnItemClickListener (new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Sends the tapped ServicePackBeanItem whole, plus the "DoctorIntro" source tag,
                // to ServicePackDetailsActivity.
                bundle.putSerializable("bean", mDatas.get(position));
                bundle.putString("isFrom", "DoctorIntro");
                UIUtils.openActivity(mContext, ServicePackDetailsActivity.class, bundle);
            }
        });

        getPackList(doctorAppUserId); // 获取套餐
    }

    /**
     * 获取套餐
     */
    private void getPackList(String doctorappuserid) {
        // All paging and filter values are sent as strings.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("doctorAppUserId", doctorappuserid);
        params.put("released", "1");
        params.put("pageSize", "0");
        params.put("pageIndex", "0");
        ResidentApplication.manger.requestPost(ServicePackListActivity.class,
                "https://api.health-service.example/service/package/list", params, ServicePackBean.class,
                new XinJsonBodyHttpCallBack<ServicePackBean>() {
                    @Override
                    public void success(ServicePackBean bean, String response) {
                        // 套餐列表
                        if (bean.list != null && bean.list.size() > 0) {
                            mDatas.addAll(bean.list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // The long toast is the only feedback on failure, and the list stays
                        // empty.
                        UIUtils.showLongToast(errormsg);
                    }
                });
    }

    /**
     * 保存医生的签约信息
     * doctorid, doctor_name, doctor_icoimage, doctor_position, doctor_department, doctor_hospital
     */
    private void setSignDocIdCommuId(AppUserBean result) {
        // Every key the page later compares against is written here: "doctorid" for getDoctorInfo
        // and "doctor_name" for the isFromDoctorName check. result.signed, result.doctor.community
        // and result.community must all be non-null.
        PreferencesUtils.putBoolean(mContext, "issign", true);//签约状态
        // Needs result.signed to be non-null, which is a different field from the signedInfo read
        // by the break-off button.
        PreferencesUtils.putString(mContext, "signedId", result.signed.signedId);
        PreferencesUtils.putString(mContext, "communityId", result.doctor.community.communityId);
        PreferencesUtils.putString(mContext, "doctor_huanxin_username", result.easemobUserName);
        PreferencesUtils.putString(mContext, "doctorid", result.doctor.doctorId);
        PreferencesUtils.putString(mContext, "doctor_appuserid", result.appUserId);
        PreferencesUtils.putString(mContext, "doctor_name", result.userName);
        PreferencesUtils.putString(mContext, "doctor_icoimage", result.icoImage);
        PreferencesUtils.putString(mContext, "doctor_position", result.doctor.position);
        PreferencesUtils.putString(mContext, "doctor_department", result.doctor.department);
        // The hospital comes from doctor.community, while the city values below come from the
        // top-level community.
        PreferencesUtils.putString(mContext, "doctor_hospital", result.doctor.community.hospital);
        PreferencesUtils.putString(mContext, "cityid", result.community.cityId);
        PreferencesUtils.putString(mContext, "cityiname", result.community.cityName);
    }

    /**
     * 点击事件
     * 马上选择家庭医生
     * 在线咨询
     * 约个时间
     */
    @OnClick({R.id.rl_sign, R.id.ll_online_ask, R.id.ll_wante_date})
    public void onClik(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Signing needs a complete profile: a non-empty userName, userSex and idNumber, and a
            // birthDay other than -1. If any is missing, a dialog appears whose confirm button
            // opens PersonInfoResetActivity, and this page stays open.
            case R.id.rl_sign:
                //打开签约界面，个人信息不完整时提示完善
                if (PreferencesUtils.getString(mContext, "userName") == null
                        || TextUtils.isEmpty(PreferencesUtils.getString(mContext, "userName"))
                        || PreferencesUtils.getString(mContext, "userSex") == null
                        || TextUtils.isEmpty(PreferencesUtils.getString(mContext, "userSex"))
                        || PreferencesUtils.getLong(mContext, "birthDay") == -1
                        || PreferencesUtils.getString(mContext, "idNumber") == null
                        || TextUtils.isEmpty(PreferencesUtils.getString(mContext, "idNumber"))) {
                    DialogUtils.showOkDialog(mContext, "温馨提示", "个人信息不完整，不能签约家庭医生，请完善个人信息！", "确定", new DialogCallBack() {

                        @Override
                        public void confirm() {
                            UIUtils.openActivity(mContext, PersonInfoResetActivity.class);

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    // Passes the current contract state and the last loaded detail, then closes
                    // this page, so returning from SignActivity does not come back here.
                    bundle.putBoolean("isSign", PreferencesUtils.getBoolean(mContext, "issign"));//签约状态
                    bundle.putSerializable("AppUserBean", detail);
                    UIUtils.openActivity(mContext, SignActivity.class, bundle);
                    finish();
                }
                break;
            case R.id.ll_online_ask:
                // Chat needs all four permissions at once. When one is missing, the request uses
                // code 8 and the result comes back through onRequestPermissionsResult.
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};
                if (EasyPermissions.hasPermissions(mContext, perms)) {
                    Bundle userBundle = new Bundle();
                    userBundle.putString("userId", toUserName);
                    userBundle.putString("doctor_name", doctorName);
                    UIUtils.openActivity(mContext, ChatActivity.class, userBundle);
                } else {
                    EasyPermissions.requestPermissions(((Activity) mContext), "需要获取拍照、录音权限", 8, perms);
                }
                break;
            case R.id.ll_wante_date:
                // Opens the scheduling screen with no extras and closes this page.
                UIUtils.openActivity(mContext, IWantDateActivity.class);
                finish();
                break;
        }
    }

    private void initTitleBar() {
        // Back simply finishes, with no result set.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Dereferences detail.signedInfo, so the button is usable only after a successful
                // load of a doctor whose signedInfo is present.
                bundle.putString("signedId", detail.signedInfo.signedId);
                UIUtils.openActivity(mContext, BreakOffActivity.class, bundle);
                finish();
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Any BreakOffEvent received on the bus closes this page.
     */
    @Subscribe
    public void breakOffEvent(BreakOffEvent event) {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The chat target is the doctor shown (toUserName), as on the direct path.
        Bundle userBundle = new Bundle();
        userBundle.putString("userId", toUserName);
        userBundle.putString("doctor_name", doctorName);
        UIUtils.openActivity(mContext, ChatActivity.class, userBundle);
    }

    /**
     * Denial does nothing, so the user stays on the profile and can tap again to request once
     * more.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
