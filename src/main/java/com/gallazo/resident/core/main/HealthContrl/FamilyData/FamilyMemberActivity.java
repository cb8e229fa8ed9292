/*
 * Lists the members of one family, chosen by the familyId, owner id and title passed in the
 * launching intent's extras, and loads them page by page by POST from a member list service.
 * Results are appended to the inherited mDatas list and the adapter is refreshed before the
 * inherited callback is signalled. Tapping a member that has a linked app user id opens
 * FamilyDataLookActivity, and tapping the right title area opens AddFaimlyMemberActivity for this
 * family. An AddMenberEvent from the event bus clears the rows and reloads them from page 1.
 */
package com.gallazo.resident.core.main.HealthContrl.FamilyData;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.FaimlyMemberAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseListActivity;
import com.gallazo.resident.bean.FamilyMemberBean;
import com.gallazo.resident.bean.FamilyMemberBeanItem;
import com.gallazo.resident.event.AddMenberEvent;
import com.zentaria.androiddvllibrary.callback.RequsetCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class FamilyMemberActivity extends BaseListActivity<FaimlyMemberAdapter, FamilyMemberBeanItem> {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * Read from the intent extras in initView; requestData sends it to choose which family's
     * members are listed, and the add-member screen receives it too.
     */
    private String familyId;
    /**
     * The family owner's id, taken from the extras; getAdapter hands the adapter whatever value
     * this field holds at the moment it is called.
     */
    private String residentsAppUserId;
    @Override
    protected FaimlyMemberAdapter getAdapter() {
        // The adapter shares mDatas with requestData, so appending rows and then calling
        // notifyDataSetChanged updates the list.
        return new FaimlyMemberAdapter(mContext, mDatas, R.layout.title_family_menber,residentsAppUserId);
    }
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_family_member;
    }

    @Override
    protected void requestData(int padgeIndex, final RequsetCallBack callBack) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("familyId", familyId);
        params.put("pageSize", 30);
        // The page number sent is the inherited pageIndex field; addMember resets that field to 1
        // before it calls this method.
        params.put("pageIndex", pageIndex);
        ResidentApplication.manger.requestPost(FamilyMemberActivity.class,
                "http://service.example/family/member/list",
                params, FamilyMemberBean.class,
                new XinJsonBodyHttpCallBack<FamilyMemberBean>() {
                    @Override
                    public void success(FamilyMemberBean familymemberbean, String s) {
                            // A missing or empty list leaves total and the rows untouched but
                            // still reports success, so the caller's loading state always ends.
                            if (familymemberbean.list != null && familymemberbean.list.size() > 0) {
                                total = familymemberbean.total;
                                for (FamilyMemberBeanItem bean : familymemberbean.list) {
                                    mDatas.add(bean);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        callBack.success();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // On failure the callback is told first, and then the server's error
                        // message is shown as a long toast.
                        callBack.fail();
                        UIUtils.showLongToast(errormsg);
                    }
                });
    }
    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // getExtras is dereferenced directly, so launching this activity without extras throws a
        // NullPointerException; FamilyDataActivity supplies familyId, residentsAppUserId and
        // title.
        familyId = getIntent().getExtras().getString("familyId");
        residentsAppUserId = getIntent().getExtras().getString("residentsAppUserId");
        mTitleBar.setCenterText(getIntent().getExtras().getString("title"));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FamilyMemberBeanItem familyMenber = (FamilyMemberBeanItem) parent.getAdapter().getItem(position);
                // Members with a null or empty residentsAppUserId do nothing when tapped; only
                // linked members open the detail screen with their member id, user id and name.
                if(familyMenber.residentsAppUserId!= null&&!TextUtils.isEmpty(familyMenber.residentsAppUserId)){
                    Bundle bundle = new Bundle();
                    bundle.putString("familyMemberId",familyMenber.familyMemberId);
                    bundle.putString("residentsAppUserId",familyMenber.residentsAppUserId);
                    bundle.putString("userName",familyMenber.userName);
                    UIUtils.openActivity(mContext, FamilyDataLookActivity.class,bundle);
                }
            }
        });
    }
    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyMemberActivity.this.finish();
            }
        });
        // The listener is set directly on the right-hand area, and only familyId is forwarded to
        // the add-member screen.
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("familyId",familyId);
                UIUtils.openActivity(mContext, AddFaimlyMemberActivity.class,bundle);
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
    public void addMember(AddMenberEvent addMenberEvent){
        // The helper is restored and the rows are cleared before page 1 is requested, so the
        // reloaded members replace the old list instead of being appended after it.
        helper.restore();
        mDatas.clear();
        pageIndex =1;
        requestData(pageIndex, callBack);
    }

}
