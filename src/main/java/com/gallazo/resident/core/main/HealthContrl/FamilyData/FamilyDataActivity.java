/*
 * Shows a paged list of the families of the app user whose id is stored in preferences, loaded by
 * POST from a family list service. Each page's results are appended to the inherited mDatas list,
 * the adapter is refreshed, and then the inherited callback is told the request ended. Tapping a
 * family opens FamilyMemberActivity with that family's id, owner id and name, and the title bar's
 * right action opens AddFamilyActivity. A FamilyNameUpDateEvent from the event bus empties the
 * list and reloads it from page 1.
 */
package com.gallazo.resident.core.main.HealthContrl.FamilyData;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.FamilyDataAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.Family;
import com.gallazo.resident.bean.FamilyDataBean;
import com.gallazo.resident.event.FamilyNameUpDateEvent;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class FamilyDataActivity extends BaseListActivity<FamilyDataAdapter,Family> {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Override
    protected FamilyDataAdapter getAdapter() {
        // The adapter wraps the same mDatas list that requestData appends to, so calling
        // notifyDataSetChanged after appending is enough to show the new rows.
        return new FamilyDataAdapter(mContext,mDatas,R.layout.item_family_data);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_family_data;
    }

    @Override
    protected void requestData(int padgeIndex, final RequsetCallBack callBack) {
        Map<String,Object> params = new HashMap<>();
        // The user id is read from the preferences key appUserId on every request, pageSize is
        // fixed at 30, and the page number is the one the caller passes in.
        params.put("residentsAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
        params.put("pageSize",30);
        params.put("pageIndex",padgeIndex);
        ResidentApplication.manger.requestPost(FamilyDataActivity.class,
                "https://service.example/family/list",
                params, FamilyDataBean.class,
               new XinJsonBodyHttpCallBack<FamilyDataBean>() {
           @Override
           public void success(FamilyDataBean familyDataBean, String s) {
               // A missing or empty list leaves total and the rows unchanged but still reports
               // success, so the caller's loading state ends in either case.
               if (familyDataBean.list != null && familyDataBean.list.size() > 0){
                   total = familyDataBean.total;
                   for (Family bean : familyDataBean.list) {
                       mDatas.add(bean);
                   }
                   mAdapter.notifyDataSetChanged();
               }
             callBack.success();
           }

           @Override
           public void failed(int errno, String errormsg) {
               // On failure the callback is told first, and then the server's error message is
               // shown as a long toast.
               callBack.fail();
               UIUtils.showLongToast(errormsg);
           }
       });
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // The row is fetched from the list view's adapter by the clicked position, not read
              // from mDatas directly.
              Family famliyData = (Family) parent.getAdapter().getItem(position);
                Bundle bulde = new Bundle();
                // FamilyMemberActivity reads these three extras back under the keys familyId,
                // residentsAppUserId and title.
                bulde.putString("familyId",famliyData.familyId);
                bulde.putString("residentsAppUserId",famliyData.residentsAppUserId);
                bulde.putSerializable("title",famliyData.familyName);
                UIUtils.openActivity(mContext,  FamilyMemberActivity.class,bulde);
            }
        });
    }
    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyDataActivity.this.finish();
            }
        });
        mTitleBar.setRightText("添加");
        mTitleBar.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Only the isFrom extra with the value add is passed to the add screen.
                bundle.putString("isFrom", "add");
                UIUtils.openActivity(mContext, AddFamilyActivity.class, bundle);
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        // Returns true so this activity takes part in the event bus; the Otto @Subscribe handler
        // below only receives events while the activity is registered.
        return true;
    }
    @Subscribe
    public void familyNameUpdate(FamilyNameUpDateEvent familyNameUpDateEvent){
         // The order matters: the helper is restored and the rows are cleared before page 1 is
         // requested, so the reloaded results do not land after stale rows.
         helper.restore();
        mDatas.clear();
        pageIndex =1;
        requestData(pageIndex, callBack);
    }
}
