/*
 * Home screen with a banner carousel, a title bar holding the avatar and an unread-message dot,
 * six shortcut tiles and a paged list of released service packages. initView wires the title bar
 * and row taps. initData fetches the home summary, whose banners build the carousel and whose
 * unread count drives the dot, while getAdapter and requestData supply the list rows kept in
 * mDatas. Login state is read from the "islogined" preference, and most taps send a logged-out
 * user to the login screen. Event-bus messages for finished login, read counts, read or deleted
 * messages and avatar changes re-run the title setup, the list reload or the summary fetch.
 */
package com.gallazo.resident.core.main.homePage;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.doctor.eventbus.MyMessageDelectEvent;
import com.gallazo.doctor.eventbus.MyMessageReadEvent;
import com.gallazo.resident.R;
import com.gallazo.resident.adapter.ServicePackListAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListFragment;
import com.gallazo.resident.bean.BannerBean;
import com.gallazo.resident.bean.HomeBaseInforBean;
import com.gallazo.resident.bean.ServicePackBean;
import com.gallazo.resident.bean.ServicePackBeanItem;
import com.gallazo.resident.core.login.LoginActivity;
import com.gallazo.resident.core.main.DrService.DoctorIntroActivity;
import com.gallazo.resident.core.main.DrService.ProtocalActivity;
import com.gallazo.resident.core.main.DrService.SelectDocActivity;
import com.gallazo.resident.core.main.DrService.ServicePack.ServicePackDetailsActivity;
import com.gallazo.resident.core.main.HealthContrl.AskAndAnswer.AskAndAnswerActivity;
import com.gallazo.resident.core.main.HealthContrl.DateLookActivity;
import com.gallazo.resident.core.main.HealthContrl.XinLiZiXun.XinLiTestListActivity;
import com.gallazo.resident.core.main.My.MessageListActivity;
import com.gallazo.resident.core.main.My.PersonInfoResetActivity;
import com.gallazo.resident.core.main.homePage.Banner.FrescoImageLoader;
import com.gallazo.resident.event.FinishLoginEvent;
import com.gallazo.resident.event.UpdateHeaderEvent;
import com.gallazo.resident.event.UpdateReadCountEvent;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.AppUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.HTitleBar;
import com.squareup.otto.Subscribe;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageFragment extends BaseListFragment<ServicePackListAdapter, ServicePackBeanItem> {

    @Bind(R.id.banner)
    Banner mBanner;
    @Bind(R.id.title_bar)
    HTitleBar mTitleBar;
    private Bundle budle;
    /**
     * Page addresses for the banner slides, filled in step with bannerUrls so that index i in both
     * lists belongs to the same ad; the list is kept between refreshes for the slide click
     * listener.
     */
    private ArrayList<String> htmlUrls;
    List<String> bannerUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initView() {
        initTitle();
        intOnItemClick();
    }

    @Override
    protected void initHelper() {
    }

    /**
     * The login check runs at tap time, so rows work as soon as the user logs in without re-wiring
     * the listener; the tapped bean goes to the details screen under "bean".
     */
    private void intOnItemClick() {
        //传值到  商品的详情界面
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PreferencesUtils.getBoolean(mContext, "islogined")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", mDatas.get(position));
                    bundle.putString("isFrom", "ServicePackListActivity");
                    UIUtils.openActivity(mContext, ServicePackDetailsActivity.class, bundle);
                } else
                    UIUtils.openActivity(mContext, LoginActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        getBannerAndMessage(true);
    }

    /**
     * One request returns both the banner ads and the unread message count. userId is added only
     * when logged in, so a logged-out user still gets banners. isBanner is handed on to
     * initBanner: initData passes true to build the carousel, while the login and message events
     * pass false so that only the unread dot is refreshed.
     */
    private void getBannerAndMessage(final boolean isBanner) {
        String url = "http://api.resident.example/page/home/base/get";
        Map<String, Object> params = new HashMap<>();
        if (PreferencesUtils.getBoolean(mContext, "islogined"))
            params.put("userId", PreferencesUtils.getString(mContext,"appUserId"));
        params.put("clientType", "2");
        //首页的请求里面包含了 banner和 未读消息数
        ResidentApplication.manger.requestPost(HomePageFragment.class, url, params, HomeBaseInforBean.class, new XinJsonBodyHttpCallBack<HomeBaseInforBean>() {
            @Override
            public void success(HomeBaseInforBean baseInfro, String response) {
                initBanner(baseInfro, isBanner);
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast(errormsg);
            }
        });
    }

    @Override
    protected ServicePackListAdapter getAdapter() {
        return new ServicePackListAdapter(mContext, mDatas, R.layout.item_servicepack_list);
    }

    /**
     * Loads one page of released packages. A non-empty page updates total and is appended to
     * mDatas, while an empty or missing list clears mDatas. callBack.success follows either
     * outcome; a failed request calls callBack.fail and shows the server's message.
     */
    @Override
    protected void requestData(int padgeIndex, final RequsetCallBack callBack) {
        //只请求发布了的服务包
        String url = "http://api.resident.example/service/package/list/main";
        Map<String, Object> params = new HashMap<>();
        params.put("released", "1");
        // Pages count from 1; with 30 per page, page 2 holds items 31 to 60.
        params.put("pageIndex", padgeIndex);//页码-从1开始
        params.put("pageSize", 30);//每页显示数目

        ResidentApplication.manger.requestPost(HomePageFragment.class, url, params, ServicePackBean.class, new XinJsonBodyHttpCallBack<ServicePackBean>() {
            @Override
            public void success(ServicePackBean bean, String response) {
                if (null != bean.list && bean.list.size() > 0) {
                    total = bean.total;
                    //把加载的数据加入到数据里面
                    mDatas.addAll(bean.list);
                    //更新ui
                    mAdapter.notifyDataSetChanged();
                } else if (null == bean.list || bean.list.size() == 0){
                    mDatas.clear();
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                callBack.fail();
                UIUtils.showShortToast(errormsg);
            }
        });
    }

    /**
     * Resizes the banner on every call, rebuilds the slides only when isBaner is true, and always
     * sets the unread dot.
     */
    private void initBanner(HomeBaseInforBean baseInfro, boolean isBaner) {
        setBannerSize(); //设置banner的尺寸
        //设置轮播图的数据
        if (isBaner) {  //判断是否需要刷新banner
            //初始化链接地址
            bannerUrls = new ArrayList<>();
            htmlUrls = new ArrayList<>();
            for (BannerBean bean : baseInfro.bannerAds) {
                bannerUrls.add(bean.imageUrl);
                htmlUrls.add(bean.htmlUrl);
            }
            // The loader and the image list have to be in place before start, which builds the
            // slides from them.
            mBanner.setImageLoader(new FrescoImageLoader());  //设置图片加载
            mBanner.setImages(bannerUrls);
            mBanner.start();
            //设置点击事件
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Bundle bundle = new Bundle();
                    // position is the slide's index, so tapping the third slide reads
                    // htmlUrls.get(2), the page address that matches it.
                    bundle.putString("htmlurl", htmlUrls.get(position));
                    UIUtils.openActivity(mContext, BanerDetailActivity.class, bundle);
                }
            });
        }
        //根据有无未读消息决定有无小点点
        if (baseInfro.unreadMessageCount > 0) {
            mTitleBar.setRightPointVisibility(View.VISIBLE);
        } else
            mTitleBar.setRightPointVisibility(View.GONE);
    }

    /**
     * Height is half the screen width using integer division: 1080 px gives 540, and 1081 also
     * gives 540, which keeps the carousel at 2:1 on any screen.
     */
    private void setBannerSize() {
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.height = AppUtils.getScreenWith(getActivity()) / 2;
        mBanner.setLayoutParams(layoutParams);
    }

    /**
     * The left icon's action is chosen from the login state at call time: profile editing with the
     * saved avatar, or login. This method must therefore run again after login, as
     * finishiLoginEvent does. The right icon instead checks login on each tap.
     */
    private void initTitle() {
        if (PreferencesUtils.getBoolean(mContext, "islogined")) {
            if (PreferencesUtils.getString(mContext, "icoImage") != null &&
                    !TextUtils.isEmpty(PreferencesUtils.getString(mContext, "icoImage"))) {
                mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
            }
            mTitleBar.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtils.openActivity(mContext, PersonInfoResetActivity.class);
                }
            });
        } else {
            mTitleBar.setLeftListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
            });
        }
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PreferencesUtils.getBoolean(mContext, "islogined")) {
                    UIUtils.openActivity(mContext, MessageListActivity.class);
                } else {
                    UIUtils.openActivity(mContext, LoginActivity.class);
                }
            }
        });
    }

    /**
     * Tells the six tiles apart by view id. DateLookActivity, XinLiTestListActivity,
     * AskAndAnswerActivity and the family doctor flow need login and otherwise open the login
     * screen. The shop tile opens ProtocalActivity with "from" set to "OnlineShop", and the health
     * info tile opens HealthAskActivity with no login check.
     */
    @OnClick({R.id.ll_familydoctor, R.id.ll_person_health, R.id.ll_heart_test, R.id.ll_ask_online, R.id.ll_shopping_online
            , R.id.ll_shopping_jiankangzhixun})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.ll_familydoctor:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false)) {
                    // A signed user goes straight to the stored doctor's intro page, with
                    // "doctorid" taken from preferences; an unsigned user is sent to doctor
                    // selection.
                    if (PreferencesUtils.getBoolean(mContext, "issign"))
                    {
                        //已签约
                        Bundle budle = new Bundle();
                        budle.putString("isFrom", "HomePageFragment");
                        budle.putString("doctorid", PreferencesUtils.getString(mContext, "doctorid"));
                        UIUtils.openActivity(mContext, DoctorIntroActivity.class, budle);
                    } else
                    {
                        //未签约
                        Bundle budle = new Bundle();
                        budle.putString("isFrom", "DrServiceFragment");
                        UIUtils.openActivity(mContext, SelectDocActivity.class, budle);
                    }
                } else
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                break;
            case R.id.ll_person_health:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false))
                    UIUtils.openActivity(mContext, DateLookActivity.class);
                else
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                break;
            case R.id.ll_heart_test:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false))
                    UIUtils.openActivity(mContext, XinLiTestListActivity.class);
                else
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                break;
            case R.id.ll_ask_online:
                if (PreferencesUtils.getBoolean(getContext(), "islogined", false))
                    UIUtils.openActivity(mContext, AskAndAnswerActivity.class);
                else
                    UIUtils.openActivity(getContext(), LoginActivity.class);
                break;
            case R.id.ll_shopping_online:
                //在线商城
                Bundle bundle = new Bundle();
                bundle.putString("from", "OnlineShop");
                UIUtils.openActivity(mContext, ProtocalActivity.class, bundle);
                break;
            case R.id.ll_shopping_jiankangzhixun:
                UIUtils.openActivity(mContext, HealthAskActivity.class);
                break;
        }
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    /**
     * 登陆成功的事件
     */
    @Subscribe
    public void finishiLoginEvent(FinishLoginEvent event) {
        if (PreferencesUtils.getString(mContext, "icoImage") != null &&
                !TextUtils.isEmpty(PreferencesUtils.getString(mContext, "icoImage")))
            mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
        initTitle();
        updateList();
        getBannerAndMessage(false);
    }

    /**
     *  资讯浏览数量更新后刷新list
     */
    @Subscribe
    public void upDateReadCount(UpdateReadCountEvent event) {
        updateList();
    }

    @Subscribe
    public void messageReaded(MyMessageReadEvent event){
        getBannerAndMessage(false);
    }

    /**
     * 刷新list
     */
    private void updateList() {
        mDatas.clear();
        pageIndex = 1;
        requestData(pageIndex, callBack);
    }

    @Subscribe
    public void messageDelect(MyMessageDelectEvent event) {
        getBannerAndMessage(false);
    }

    @Subscribe
    public void upDateHeader(UpdateHeaderEvent event) {
        mTitleBar.getmIvLeft().setImageURI(Uri.parse(PreferencesUtils.getString(mContext, "icoImage")));
    }
}
