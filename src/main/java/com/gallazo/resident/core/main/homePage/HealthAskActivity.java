/*
 * Lists health articles page by page in the list and data set supplied by BaseListActivity, and
 * opens ArticleActivity for a tapped row. requestData posts the client type, page index and a page
 * size of 10. On success it appends rows to the shared mDatas, records total, refreshes the
 * adapter, and then reports back through the callback. Tapping a row passes the bean, its position
 * and the caller name HomePageFragment, and ArticleActivity echoes that position in its read-count
 * event.
 */
package com.gallazo.resident.core.main.homePage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.HomeListBean;
import com.gallazo.resident.bean.HomeNewsBean;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class HealthAskActivity extends BaseListActivity<HomePageNewsAdapter, HomeNewsBean> {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    @Override
    protected HomePageNewsAdapter getAdapter() {
        // The adapter wraps the base class's mDatas, so rows appended in requestData appear after
        // notifyDataSetChanged.
        return new HomePageNewsAdapter(mContext, mDatas, R.layout.item_homepage_news);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_homepage_jkzx;
    }

    @Override
    protected void initView() {
        // Back simply finishes this screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HealthAskActivity.this.finish();
            }
        });
        intOnItemClick();
    }

    @Override
    protected void requestData(int pageIndex, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("clientType", "2");
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        ResidentApplication.manger.requestPost(HomePageFragment.class, "http://api.resident-health.example/page/home/article/list", params, HomeListBean.class, new XinJsonBodyHttpCallBack<HomeListBean>() {
            @Override
            public void success(HomeListBean homeListBean, String response) {
                Log.e("response", response);
                // A null or empty page leaves mDatas and total untouched but still reports
                // success, so the base class finishes its load.
                if (homeListBean.list != null && homeListBean.list.size() > 0) {
                    total = homeListBean.total;
                    for (HomeNewsBean bean : homeListBean.list) {
                        mDatas.add(bean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                callBack.success();
            }

            @Override
            public void failed(int errno, String errormsg) {
                // The callback is told before the error toast is shown.
                callBack.fail();
                UIUtils.showShortToast(errormsg);
            }
        });
    }

    private void intOnItemClick() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is taken from the list's adapter at the tapped position.
                HomeNewsBean bean = (HomeNewsBean) parent.getAdapter().getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("HomeNewsBean", bean);
                // The position lets ArticleActivity's UpdateReadCountEvent point back at this row.
                bundle.putInt("position", position);
                // This caller name keeps ArticleActivity's favorite icon visible. When logged out,
                // ArticleActivity requests the article with the anonymous id.
                bundle.putString("isFrom", "HomePageFragment");
                UIUtils.openActivity(mContext, ArticleActivity.class, bundle);
            }
        });
    }
}
