/*
 * Shows one appointment's details: it reads a reservation id from the intent extras, fetches that
 * record over HTTP, and fills the doctor, clinic, time, status and reason views through initInfo
 * only once a response with a detail arrives. The record's status id decides whether the title bar
 * offers cancellation, whether the extra-reason row is hidden, and how that row is titled. Tapping
 * the position icon opens a map of the clinic, and any DateCancelEvent received closes the screen.
 * When permissions are granted, a chat with the doctor is opened.
 */
package com.gallazo.resident.core.main.My;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.MyDateBeanBean;
import com.gallazo.resident.bean.MyDateBeanItem;
import com.gallazo.resident.core.main.DrService.JiGouMapActivity;
import com.gallazo.resident.event.DateCancelEvent;
import com.gallazo.resident.huanxin.ui.ChatActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 预约详情
 */

public class DateDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sdv_heander)
    SimpleDraweeView mSdvHeander;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_office)
    TextView mTvOffice;
    @Bind(R.id.tv_job)
    TextView mTvJob;
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.iv_position)
    ImageView mIvPosition;
    @Bind(R.id.tv_date_time)
    TextView mTvDateTime;
    @Bind(R.id.tv_date_status)
    TextView mTvDateStatus;
    @Bind(R.id.tv_look_reason_title)
    TextView mTvLookReasonTitle;
    @Bind(R.id.tv_look_reason)
    TextView mTvLookReason;
    @Bind(R.id.tv_other_title)
    TextView mTvOtherTitle;
    @Bind(R.id.tv_other_reason)
    TextView mTvOtherReason;
    @Bind(R.id.rl_other)
    RelativeLayout mRlOther;
    private String reservationId;//预约id
    /**
     * Stays null until a successful response carries a detail, so code that runs on taps must
     * check it first.
     */
    private MyDateBeanItem myDateBeanItem;

    @Override
    protected int getActivityLayout() {
        // The layout must contain every id bound below, or binding fails on start.
        return R.layout.activity_date_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // The back button works even when no record is ever loaded.
        initTitleBar();
        //获取id
        Bundle bundle=getIntent().getExtras();
        // Without extras, no request is made and the views keep their layout defaults.
        if (bundle!=null){
            reservationId=bundle.getString("reservationId");
            // A missing or empty id skips the request entirely.
            if (reservationId!=null&&!TextUtils.isEmpty(reservationId)){
                String Url="http://api.resident.example/reservation/"+reservationId+"/get";
                // The request is tagged with this class, and the callback fills the screen
                // asynchronously.
                ResidentApplication.manger.requestGet(DateDetailActivity.class, Url, null, MyDateBeanBean.class, new XinGsonHttpCallBack<MyDateBeanBean>() {
                    @Override
                    public void onSuccess(MyDateBeanBean myDateBeanBean, String back) {
                        // A response without a detail leaves the screen unfilled.
                        if (myDateBeanBean.detail!=null){
                            myDateBeanItem=myDateBeanBean.detail;
                            initInfo();
                        }
                    }

                    @Override
                    public void onFail(int errno, String errormsg) {

                    }
                });
            }
        }
    }

    private void initInfo() {
        // The branches below compare workflowStatusId, so that field must also be non-null
        // whenever the name is present.
        if (myDateBeanItem!=null&&myDateBeanItem.workflowStatusName!=null){
            if (myDateBeanItem.workflowStatusId.equals("1a07b222-6adb-11e7-a274-02004c4f4f50")||myDateBeanItem.workflowStatusId.equals("417627fa-6adb-11e7-a274-02004c4f4f50")||myDateBeanItem.workflowStatusId.equals("527892dd-6adb-11e7-a274-02004c4f4f50")){
                //这些状态下显示取消预约
                mTitleBar.setRightText("取消预约");
                // The click goes on the right-hand container, not just the text, so the whole area
                // opens the cancel screen.
                mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取消预约
                        Bundle budle=new Bundle();
                        budle.putString("reservationId",myDateBeanItem.reservationId);
                        // The date is passed as text; String.valueOf turns a null date into the
                        // string "null".
                        budle.putString("reservationDate",String.valueOf(myDateBeanItem.reservationDate));
                        UIUtils.openActivity(mContext,DateCancelActivity.class,budle);
                    }
                });
            }else {
                // Other statuses hide the right text, so no cancel option appears.
                mTitleBar.mTvRight.setVisibility(View.GONE);
            }
            // Only the first two of the three cancellable ids hide the extra-reason row; the third
            // keeps it, and it is titled "转诊原因" further down.
            if (myDateBeanItem.workflowStatusId.equals("1a07b222-6adb-11e7-a274-02004c4f4f50")||myDateBeanItem.workflowStatusId.equals("417627fa-6adb-11e7-a274-02004c4f4f50")){
                mRlOther.setVisibility(View.GONE);
            }
            // The doctor, the nested doctor and community objects are dereferenced without checks,
            // so the response must include all three.
            if (myDateBeanItem.doctor.icoImage!=null&&!TextUtils.isEmpty(myDateBeanItem.doctor.icoImage)){
                mSdvHeander.setImageURI(Uri.parse(myDateBeanItem.doctor.icoImage));
            }
            if (myDateBeanItem.doctor.userName!=null&&!TextUtils.isEmpty(myDateBeanItem.doctor.userName)){
                mTvName.setText(myDateBeanItem.doctor.userName);
            }
            if (myDateBeanItem.doctor.doctor.position!=null&&!TextUtils.isEmpty(myDateBeanItem.doctor.doctor.position)){
                mTvJob.setText(myDateBeanItem.doctor.doctor.position);
            }
            if (myDateBeanItem.doctor.doctor.department!=null&&!TextUtils.isEmpty(myDateBeanItem.doctor.doctor.department)){
                mTvOffice.setText(myDateBeanItem.doctor.doctor.department);
            }
            if (myDateBeanItem.community.name!=null&&!TextUtils.isEmpty(myDateBeanItem.community.name)){
                mTvHospital.setText(myDateBeanItem.community.name);
            }
            if (myDateBeanItem.reservationDate!=null){
                // The line is built from the formatted date plus its morning or afternoon marker.
                mTvDateTime.setText("预约时间："+DateUtils.timeToString(myDateBeanItem.reservationDate)+DateUtils.getAmOrPm(myDateBeanItem.reservationDate));
            }
            if (myDateBeanItem.workflowStatusName!=null){
                mTvDateStatus.setText(myDateBeanItem.workflowStatusName);
            }

            if (myDateBeanItem.reservationReason!=null){
                mTvLookReason.setText(myDateBeanItem.reservationReason);
            }
            // Any status id not matched here keeps the title text from the layout.
            if (myDateBeanItem.workflowStatusId.equals("59882273-6adb-11e7-a274-02004c4f4f50")){
                //取消原因
                mTvOtherTitle.setText("取消原因");
            }else if (myDateBeanItem.workflowStatusId.equals("64894b87-6adb-11e7-a274-02004c4f4f50")){
                mTvOtherTitle.setText("拒绝原因");
            }else if (myDateBeanItem.workflowStatusId.equals("78ed14e9-6adb-11e7-a274-02004c4f4f50")){
                mTvOtherTitle.setText("未就诊原因");
            }else if (myDateBeanItem.workflowStatusId.equals("527892dd-6adb-11e7-a274-02004c4f4f50")){
                mTvOtherTitle.setText("转诊原因");
            }
            // An empty termination reason leaves the layout's text in place.
            if (myDateBeanItem.terminationReason!=null&&!TextUtils.isEmpty(myDateBeanItem.terminationReason)){
                mTvOtherReason.setText(myDateBeanItem.terminationReason);
            }
        }
    }

    @OnClick(R.id.iv_position)
    public void onClik(View view){
        switch (view.getId()){
            case R.id.iv_position:
                // A tap before the record loads does nothing.
                if (myDateBeanItem==null) break;
                //查看位置
                Bundle bundle=new Bundle();
                bundle.putDouble("pointLatitude",Double.valueOf(myDateBeanItem.community.pointLatitude));
                bundle.putDouble("pointLongitude",Double.valueOf(myDateBeanItem.community.pointLongitude));
                bundle.putString("address",myDateBeanItem.community.address);
                // The map screen reads the clinic's coordinates and address under these keys.
                UIUtils.openActivity(mContext,JiGouMapActivity.class,bundle);
                break;
        }
    }


    private void initTitleBar() {
        // The back area simply closes this screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        // Returning true opts this screen into the event delivery that updateDateList depends on.
        return true;
    }


    @Subscribe
    public void updateDateList(DateCancelEvent event){
        // Any cancellation event closes this screen, whichever reservation it concerns, and the
        // user returns to the previous screen.
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the results to EasyPermissions lets it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Bundle userBundle=new Bundle();
        // The chat is keyed by the doctor's easemobUserName, so the record must already be loaded.
        userBundle.putString("userId",myDateBeanItem.doctor.easemobUserName);
        UIUtils.openActivity(mContext, ChatActivity.class,userBundle);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
