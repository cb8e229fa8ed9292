/*
 * Health-control home screen with a title-bar avatar and eight tiles that open other screens.
 * Login state comes from the "islogined" preference and is read again at each tile click; most
 * tiles open their screen only when it is true and open LoginActivity otherwise. The avatar image
 * comes from the "icoImage" preference. It is reloaded when a login or header-update event arrives
 * while the fragment is visible; if the event arrives while the fragment is hidden, isFinish is
 * set and the reload happens at the next onResume instead.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseFragment;
import com.gallazo.resident.core.login.LoginActivity;
import com.gallazo.resident.core.main.DrService.ProtocalActivity;
import com.gallazo.resident.core.main.HealthContrl.AskAndAnswer.AskAndAnswerActivity;
import com.gallazo.resident.core.main.HealthContrl.FamilyData.FamilyDataActivity;
import com.gallazo.resident.core.main.HealthContrl.LookDoctor.LookDoctorActivity;
import com.gallazo.resident.core.main.HealthContrl.RandomVisit.RandomVisitRecordActivity;
import com.gallazo.resident.core.main.HealthContrl.XinLiZiXun.XinLiTestListActivity;
import com.gallazo.resident.core.main.My.PersonInfoResetActivity;
import com.gallazo.resident.event.FinishLoginEvent;
import com.gallazo.resident.event.UpdateHeaderEvent;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.HTitleBar;
import com.squareup.otto.Subscribe;

public class HealthControlFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    HTitleBar mTitleBar;
    @Bind(R.id.iv_community)
    ImageView mIvCommunity;
    @Bind(R.id.rl_date_look)
    RelativeLayout mRlDateLook;
    @Bind(R.id.rl_family_data)
    RelativeLayout mRlFamilyData;
    @Bind(R.id.rl_look_history)
    RelativeLayout mRlLookHistory;
    @Bind(R.id.rl_visit_history)
    RelativeLayout mRlVisitHistory;
    @Bind(R.id.rl_control_bus)
    RelativeLayout mRlControlBus;
    @Bind(R.id.rl_mind_test)
    RelativeLayout mRlMindTest;
    @Bind(R.id.rl_healthy_controler)
    RelativeLayout mRlHealthyControler;
    /**
     * Set when an avatar event comes in while the fragment is not visible. Nothing in this class
     * clears it, so once it is set, every later onResume reloads the avatar.
     */
    private boolean isFinish;
    /**
     * Holds the last setUserVisibleHint value. It starts false, so until a hint of true arrives
     * the event handlers only set isFinish.
     */
    private boolean isVisiable;

    @Override
    protected boolean needEventBus() {
        // Returns true; the two @Subscribe handlers below receive events only while this fragment
        // is registered on an Otto bus.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_control;
    }

    @Override
    protected void initView() {
        super.initView();
        // Login state is read when the view is built; a guest's avatar click reads it again at
        // the click, since logging in from this screen does not build the view again.
        if (PreferencesUtils.getBoolean(mContext,"islogined")) {//处理登陆与不登陆的状态
            // The image is applied only when the stored URI string is non-empty; otherwise the
            // title bar keeps its current image.
            if(PreferencesUtils.getString(mContext,"icoImage")!=null&&!TextUtils.isEmpty(PreferencesUtils.getString(mContext,"icoImage"))){
                mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext,"icoImage")));
            }
            // A logged-in user's avatar opens PersonInfoResetActivity through the title bar's own
            // left listener.
            mTitleBar.setLeftListener(new View.OnClickListener() {//设置头像监听
                @Override
                public void onClick(View v) {
                    UIUtils.openActivity(mContext, PersonInfoResetActivity.class);
                }
            });
        }else{
            mTitleBar.getmIvLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtils.openActivity(mContext, PreferencesUtils.getBoolean(mContext, "islogined") ? PersonInfoResetActivity.class : LoginActivity.class);
                }
            });
        }

    }

    @OnClick({R.id.rl_date_look, R.id.rl_family_data, R.id.rl_look_history, R.id.rl_visit_history, R.id.rl_control_bus, R.id.rl_mind_test, R.id.rl_healthy_controler, R.id.rl_health_report})
    public void onClik(View view) {
        switch (view.getId()) {
            case R.id.rl_date_look:
                if(PreferencesUtils.getBoolean(mContext, "islogined")){
                    UIUtils.openActivity(mContext, DateLookActivity.class);
                }else{
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.rl_family_data:
                if(PreferencesUtils.getBoolean(mContext, "islogined")){
                    UIUtils.openActivity(mContext, FamilyDataActivity.class);
                }else{
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.rl_look_history:
                if(PreferencesUtils.getBoolean(mContext, "islogined")){
                    UIUtils.openActivity(mContext, LookDoctorActivity.class);
                }else{
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.rl_visit_history:
                if(PreferencesUtils.getBoolean(mContext, "islogined")){
                    UIUtils.openActivity(mContext, RandomVisitRecordActivity.class);
                }else{
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.rl_control_bus:
                // This is the only tile open to guests: it always opens ProtocalActivity with
                // "from" set to "LookDoctor", with no login check.
                Bundle bundle = new Bundle();
                bundle.putString("from", "LookDoctor");
                UIUtils.openActivity(mContext, ProtocalActivity.class, bundle);
                break;
            case R.id.rl_mind_test:
                if(PreferencesUtils.getBoolean(mContext, "islogined")){
                    UIUtils.openActivity(mContext, XinLiTestListActivity.class);
                }else{
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.rl_healthy_controler:
                if(PreferencesUtils.getBoolean(mContext, "islogined")){
                    UIUtils.openActivity(mContext, AskAndAnswerActivity.class);
                }else{
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.rl_health_report:
                if(PreferencesUtils.getBoolean(mContext, "islogined")){
                    UIUtils.openActivity(mContext, HealthReportActivity.class);
                }else{
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records the hint; this is the only place isVisiable changes.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisiable = true;
        } else {
            isVisiable = false;
        }
    }

    @Override
    public void onResume() {
        // Applies an avatar refresh deferred by the event handlers, and does so before the base
        // class's onResume runs.
        if (isFinish) {
            if(PreferencesUtils.getString(mContext,"icoImage")!=null&&!TextUtils.isEmpty(PreferencesUtils.getString(mContext,"icoImage"))){
                mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
            }
        }
        super.onResume();
    }

    @Subscribe
    public void finishiLoginEvent(FinishLoginEvent finishLoginEvent) {
        // When visible, the avatar is reloaded at once; when not, the reload is deferred to
        // onResume through isFinish.
        if (isVisiable) {
            if(PreferencesUtils.getString(mContext,"icoImage")!=null&&!TextUtils.isEmpty(PreferencesUtils.getString(mContext,"icoImage"))){
                mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
            }
        } else {
            isFinish = true;
        }
    }

    @Subscribe
    public void upDateHeader(UpdateHeaderEvent headerEvent) {
        // Does the same refresh as finishiLoginEvent, triggered by a changed avatar instead of a
        // new login.
        if (isVisiable) {
            if(PreferencesUtils.getString(mContext,"icoImage")!=null&&!TextUtils.isEmpty(PreferencesUtils.getString(mContext,"icoImage"))){
                mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
            }
        } else {
            isFinish = true;
        }
    }
}
