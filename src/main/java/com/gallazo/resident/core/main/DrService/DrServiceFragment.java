/*
 * Runs the doctor-service tab: a header showing either a placeholder with three entry rows or the
 * user's community with six entry rows, above a paged list of community notices. requestData picks
 * the branch from saved login and sign flags; for signed users it fetches the community first and
 * then chains the notice fetch, so the list callback fires only after both requests. Bus events
 * arriving while the tab is visible refresh at once, otherwise they set flags that onResume
 * replays. All refreshes go through update, which restarts at page 1 so the notice list is
 * replaced rather than appended.
 */
package com.gallazo.resident.core.main.DrService;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.DrServiceAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListFragment;
import com.gallazo.resident.bean.CommuityBean;
import com.gallazo.resident.bean.CommunityNotcie;
import com.gallazo.resident.bean.GoDrServiceEvent;
import com.gallazo.resident.bean.HomeNewsBean;
import com.gallazo.resident.core.login.LoginActivity;
import com.gallazo.resident.core.main.DrService.ServicePack.ServicePackListActivity;
import com.gallazo.resident.core.main.My.MyDateActivity;
import com.gallazo.resident.core.main.My.PersonInfoResetActivity;
import com.gallazo.resident.core.main.homePage.ArticleActivity;
import com.gallazo.resident.event.BreakOffEvent;
import com.gallazo.resident.event.DoctorUpdateEvent;
import com.gallazo.resident.event.FinishLoginEvent;
import com.gallazo.resident.event.SignOverEvent;
import com.gallazo.resident.event.UpdateHeaderEvent;
import com.gallazo.resident.event.UpdateNoticeEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.HTitleBar;
import com.squareup.otto.Subscribe;

/**
 * Relies on the base class for mContext, mDatas, mAdapter, lv, pageIndex, total, callBack and
 * mLoadingDialog used below.
 */
public class DrServiceFragment extends BaseListFragment<DrServiceAdapter, HomeNewsBean> {

    @Bind(R.id.title_bar)
    HTitleBar mTitleBar;
    @Bind(R.id.sdv_community)
    SimpleDraweeView mSdvIcon;
    @Bind(R.id.tv_introduce)
    TextView mTvIntroduce;
    @Bind(R.id.tv_community_name)
    TextView mTvComName;
    @Bind(R.id.ll_drservice_sign)
    LinearLayout mLlDrserviceSign;
    @Bind(R.id.ll_drservice_servicebag)
    LinearLayout mLlDrserviceServicebag;
    @Bind(R.id.ll_drservice_community)
    LinearLayout mLlDrserviceCommunity;
    @Bind(R.id.ll_drservice_three)
    LinearLayout mLlDrserviceThree;
    @Bind(R.id.ll_drservice_mydoctor)
    LinearLayout mLlDrserviceMydoctor;
    @Bind(R.id.ll_drservice_wantdate)
    LinearLayout mLlDrserviceWantdate;
    @Bind(R.id.ll_drservice_servicebag_six)
    LinearLayout mLlDrserviceServicebagSix;
    @Bind(R.id.ll_drservice_community_six)
    LinearLayout mLlDrserviceCommunitySix;
    @Bind(R.id.ll_drservice_worktime)
    LinearLayout mLlDrserviceWorktime;
    @Bind(R.id.ll_drservice_mydate)
    LinearLayout mLlDrserviceMydate;
    @Bind(R.id.ll_drservice_six)
    LinearLayout mLlDrserviceSix;
    private String longitude;
    /**
     * Mirrors setUserVisibleHint; each bus handler checks it to choose between refreshing now and
     * deferring to onResume.
     */
    private boolean isVisiable;
    /**
     * Set by both sign-finished and go-to-service events, so one pending refresh covers either.
     */
    private boolean isGoDrService;
    /**
     * Pending login completion; onResume re-checks the sign flag before deciding between a full
     * refresh and an avatar update.
     */
    private boolean isFinish;
    /**
     * Pending refresh from a dropped connection; replayed together with isDoctorUpdate.
     */
    private boolean isBreak;
    private String latitude;
    /**
     * Pending refresh after a doctor change; shares one update call with isBreak in onResume.
     */
    private boolean isDoctorUpdate;
    /**
     * Pending avatar reload only; it triggers no network request.
     */
    private boolean headerUpdate;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dr_service;
    }

    @Override
    protected void initView() {
        initOnItemClick();
        setDisplayImageSize();
    }

    @Override
    protected void initHelper() {
    }


    /**
     * Sets the community image height to half the screen width, e.g. 1080 px wide gives 540 px,
     * leaving the width to the layout.
     */
    private void setDisplayImageSize() {
        ViewGroup.LayoutParams layoutParams = mSdvIcon.getLayoutParams();
        layoutParams.height = AppUtils.getScreenWith(getActivity()) / 2;
        mSdvIcon.setLayoutParams(layoutParams);
    }

    /**
     * Shows the three-entry panel, hides the community name and introduction, and loads a fixed
     * placeholder image; callers hide the six-entry panel separately.
     */
    private void showThree() {
        mLlDrserviceThree.setVisibility(View.VISIBLE);
        mTvComName.setVisibility(View.GONE);
        mTvIntroduce.setVisibility(View.GONE);
        mSdvIcon.setImageURI(Uri.parse("http://static.community.example/app_fixed_resources/image/nologin_community_placeholder.png"));

    }

    @Override
    protected DrServiceAdapter getAdapter() {
        return new DrServiceAdapter(mContext, mDatas, R.layout.item_homepage_news);
    }

    /**
     * The pageIndex argument is not read; getCommunityNotice builds its URL from the inherited
     * pageIndex field, so callers must set that field first, as update does.
     */
    @Override
    protected void requestData(int pageIndex, RequsetCallBack callBack) {
        if (PreferencesUtils.getBoolean(mContext, "islogined")) {
            // The avatar is only replaced when the saved image string is non-empty; otherwise the
            // title bar keeps whatever image it already shows.
            if (PreferencesUtils.getString(mContext, "icoImage") != null && !TextUtils.isEmpty(PreferencesUtils.getString(mContext, "icoImage")))
                mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
            mTitleBar.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtils.openActivity(mContext, PersonInfoResetActivity.class);
                }
            });
            // Signed users get the community fetch, whose success also loads notices; unsigned
            // users get the placeholder header and anonymous notices directly.
            if (PreferencesUtils.getBoolean(mContext, "issign")) {
                getCommunityInfo(callBack);
            } else {
                showThree();
                mLlDrserviceSix.setVisibility(View.GONE);
                getCommunityNotice(false, callBack);
            }
        } else {//显示三个入口
            // Anonymous notices are requested before the header is switched; the header changes
            // are synchronous, so the list may still be loading when they finish.
            getCommunityNotice(false, callBack);
            showThree();
            mLlDrserviceSix.setVisibility(View.GONE);
            mTitleBar.getmIvLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A login made since (an unsigned one does not reload the tab) opens the profile.
                    UIUtils.openActivity(mContext, PreferencesUtils.getBoolean(mContext, "islogined") ? PersonInfoResetActivity.class : LoginActivity.class);
                }
            });
        }
    }

    /**
     * The first four rows in the switch send users without a saved login to LoginActivity; the
     * last five open their screens directly, relying on the six-entry panel being made visible
     * only in getCommunityInfo's success path.
     */
    @OnClick({R.id.ll_drservice_mydoctor, R.id.ll_drservice_wantdate, R.id.ll_drservice_servicebag_six, R.id.ll_drservice_community_six, R.id.ll_drservice_worktime, R.id.ll_drservice_mydate, R.id.ll_drservice_sign, R.id.ll_drservice_servicebag, R.id.ll_drservice_community})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.ll_drservice_sign://签約
                if (PreferencesUtils.getBoolean(mContext, "islogined")) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("isFrom", "DrServiceFragment");
                    UIUtils.openActivity(mContext, SelectDocActivity.class, bundle3);
                } else {
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.ll_drservice_servicebag://服務包
                if (PreferencesUtils.getBoolean(mContext, "islogined")) {
                    UIUtils.openActivity(mContext, ServicePackListActivity.class);
                } else {
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.ll_drservice_community:
                if (PreferencesUtils.getBoolean(mContext, "islogined")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("isFrom", "DrServiceFragment");
                    UIUtils.openActivity(mContext, CommunityNearActivity.class, bundle);
                } else {
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.ll_drservice_mydoctor:
                if (PreferencesUtils.getBoolean(mContext, "islogined")) {
                    Bundle budle = new Bundle();
                    budle.putString("isFrom", "DrServiceFragment");
                    // Passes the saved doctor id so the intro screen opens that doctor's profile.
                    budle.putString("doctorid", PreferencesUtils.getString(mContext, "doctorid"));
                    UIUtils.openActivity(mContext, DoctorIntroActivity.class, budle);
                } else {
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.ll_drservice_wantdate:
                // Opens without a login check, unlike the four cases above.
                UIUtils.openActivity(mContext, IWantDateActivity.class);
                break;
            case R.id.ll_drservice_servicebag_six://服务包
                UIUtils.openActivity(mContext, ServicePackListActivity.class);
                break;
            case R.id.ll_drservice_community_six://小区附近
                Bundle bundle2 = new Bundle();
                bundle2.putString("isFrom", "DrServiceFragment");
                UIUtils.openActivity(mContext, CommunityNearActivity.class, bundle2);
                break;
            case R.id.ll_drservice_worktime://我的排班
                UIUtils.openActivity(mContext, DrWorkTimeActivity.class);
                break;
            case R.id.ll_drservice_mydate://我的预约
                UIUtils.openActivity(mContext, MyDateActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * Fetches the saved community by id; on success it swaps the three-entry panel for the
     * six-entry one, fills the header and then loads notices as the logged-in user, so the
     * caller's callback completes only after that second request. On failure the callback fails
     * immediately and no notices are loaded.
     */
    private void getCommunityInfo(final RequsetCallBack callBack) {
        final String url = "http://api.community.example/community/" + PreferencesUtils.getString(mContext, "communityId") + "/get";
        ResidentApplication.manger.requestGet(DrServiceFragment.class, url, null, CommuityBean.class, new XinGsonHttpCallBack<CommuityBean>() {
            @Override
            public void onSuccess(final CommuityBean commuityBean, String back) {
                mLlDrserviceThree.setVisibility(View.GONE);
                mLlDrserviceSix.setVisibility(View.VISIBLE);
                showCommunityInfo(commuityBean);
                getCommunityNotice(true, callBack);
                //小区介绍
                mTvIntroduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", commuityBean.detail);
                        UIUtils.openActivity(mContext, CommunityIntrActivity.class, bundle);
                    }
                });
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // Only this failure path dismisses the base class's loading dialog, and only when
                // it is showing.
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                callBack.fail();
                UIUtils.showShortToast(errormsg);
            }
        });
    }

    /**
     * Requests one page of ten notices, keyed by the saved user id when isLogin is true and by a
     * fixed anonymous id otherwise; e.g. pageIndex 2 asks for items eleven to twenty.
     */
    private void getCommunityNotice(boolean isLogin, final RequsetCallBack callBack) {
        String id;
        if (isLogin) {
            id = PreferencesUtils.getString(mContext, "appUserId");
        } else {
            id = "anonymous";
        }
        String url = "http://api.community.example//community/announcement/list/" + id + "/" + pageIndex + "/" + 10;
        ResidentApplication.manger.requestGet(DrServiceFragment.class, url, null, CommunityNotcie.class, new XinGsonHttpCallBack<CommunityNotcie>() {

            @Override
            public void onSuccess(CommunityNotcie communityNotcie, String back) {
                // Clearing only on page 1 makes later pages append, so any refresh must reset
                // pageIndex first.
                if (pageIndex == 1) {
                    mDatas.clear();
                }
                if (communityNotcie.list != null && communityNotcie.list.size() > 0) {
                    // total is refreshed only from a non-empty page, so an empty page keeps the
                    // previous count.
                    total = communityNotcie.total;
                    for (HomeNewsBean bean : communityNotcie.list) {
                        mDatas.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty or missing list adds nothing; page 1 was cleared above.
                    mAdapter.notifyDataSetChanged();
                }
                // Success is reported even when the page was empty.
                callBack.success();
            }

            @Override
            public void onFail(int errno, String errormsg) {
                // A notice failure leaves mDatas and the adapter untouched and shows a long toast,
                // unlike the short toast on a community failure.
                callBack.fail();
                UIUtils.showLongToast(errormsg);
            }
        });

    }

    private void initOnItemClick() {
        // Reads the item through the adapter the list reports, not mDatas, so the position matches
        // what the list actually shows.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeNewsBean item = (HomeNewsBean) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("isFrom", "DrServiceFragment");
                bundle.putSerializable("HomeNewsBean", item);
                UIUtils.openActivity(mContext, ArticleActivity.class, bundle);
            }
        });
    }


    /**
     * Shows name and introduction views; a missing image URL falls back to a default background
     * instead of clearing the previous URI, and a missing name leaves the old text in place.
     */
    private void showCommunityInfo(CommuityBean bean) {
        mTvComName.setVisibility(View.VISIBLE);
        mTvIntroduce.setVisibility(View.VISIBLE);
        //显示小区小区数据
        if (bean.detail.imageUrl != null && !TextUtils.isEmpty(bean.detail.imageUrl)) {
            mSdvIcon.setImageURI(Uri.parse(bean.detail.imageUrl));
        } else {
            mSdvIcon.setBackgroundResource(R.drawable.ic_default_image);
        }
        if (bean.detail.name != null && !TextUtils.isEmpty(bean.detail.name)) {
            mTvComName.setText(bean.detail.name);
        }
    }


    @Subscribe
    public void finishiLoginEvent(FinishLoginEvent event) {
        if (isVisiable) {
            //更新首页数据数据
            if (PreferencesUtils.getBoolean(mContext, "issign")) {
                update();
            } else {
                //更新头像
                if (PreferencesUtils.getString(mContext, "icoImage") != null && !TextUtils.isEmpty(PreferencesUtils.getString(mContext, "icoImage")))
                    mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
            }
        } else {
            isFinish = true;
        }
    }

    @Subscribe
    public void breakOffEvent(BreakOffEvent event) {
        // While visible a dropped connection triggers an immediate refresh; otherwise it is
        // deferred.
        if (isVisiable) {//断网时候调用，
            update();
        }else{
            isBreak = true;
        }
    }

    /**
     * Resets to page 1 and reruns requestData with the base class's callback, so all refreshes
     * replace the list.
     */
    private void update() {
        pageIndex = 1;
        requestData(pageIndex, callBack);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisiable = true;
        } else {
            isVisiable = false;
        }
    }

    @Override
    public void onResume() {
        if (isGoDrService) {
            isGoDrService = false;
            update();
        }
        if (isFinish) {
            isFinish = false;
            if (PreferencesUtils.getBoolean(mContext, "issign")) {
                update();
            } else {
                //更新头像
                if (PreferencesUtils.getString(mContext, "icoImage") != null && !TextUtils.isEmpty(PreferencesUtils.getString(mContext, "icoImage")))
                    mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
            }
        }
        if (headerUpdate) {
            headerUpdate = false;
            if (PreferencesUtils.getString(mContext, "icoImage") != null && !TextUtils.isEmpty(PreferencesUtils.getString(mContext, "icoImage")))
                mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
        }
        // Both flags are cleared together so a connection drop and a doctor change pending at once
        // cause a single refresh.
        if (isBreak || isDoctorUpdate){
            isBreak = isDoctorUpdate = false;
            update();
        }
        super.onResume();
    }

    @Subscribe
    public void upDateReadCount(UpdateNoticeEvent event) {
        update();
    }


    @Subscribe
    public void signOver(SignOverEvent event) {
        if (isVisiable) {
            update();
        } else {
            isGoDrService = true;
        }
    }

    @Subscribe
    public void goDrService(GoDrServiceEvent event) {
        if (isVisiable) {
            update();
        } else {
            isGoDrService = true;
        }

    }

    @Subscribe
    public void upDateDoctor(DoctorUpdateEvent event) {
        if (isVisiable) {
            update();
        } else {
            isDoctorUpdate = true;
        }
    }

    @Subscribe
    public void upDateHeader(UpdateHeaderEvent event) {
        if (isVisiable) {
            //更新头像
            if (PreferencesUtils.getString(mContext, "icoImage") != null && !TextUtils.isEmpty(PreferencesUtils.getString(mContext, "icoImage")))
                mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
        } else {
            headerUpdate = true;
        }
    }

}
