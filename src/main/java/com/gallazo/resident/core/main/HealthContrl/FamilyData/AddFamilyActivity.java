/*
 * Either creates a family or renames an existing one, depending on the "isFrom" extra. initView
 * picks the endpoint from that extra. For "update" it also reads the family id and current name,
 * retitles the page and pre-fills the input. The title bar's right action requires a non-empty
 * name and posts the user id, the name and, for updates, the family id. On success it posts a
 * FamilyNameUpDateEvent carrying the new name and closes.
 */
package com.gallazo.resident.core.main.HealthContrl.FamilyData;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.event.FamilyNameUpDateEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 *添加家庭页面
 */
public class AddFamilyActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_add_family_info)
    TextView mTvAddFamilyInfo;
    @Bind(R.id.et_family_info)
    EditText mEtFamilyInfo;
    private String url;
    /**
     * Expected to be "add" or "update". equals is called on it directly, so the launching intent
     * must supply it.
     */
    private String isFrom;
    private String familyName;
    private String familyId;
    private Bundle extras;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_add_family;
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        extras=getIntent().getExtras();
        isFrom=extras.getString("isFrom");
        // For "add", familyId and familyName stay unset, and the layout's own title and empty
        // input remain.
        if (isFrom.equals("add")){
            url= "https://api.familyhealth.example/family/add";
        }else if (isFrom.equals("update")){

            url= "https://api.familyhealth.example/family/update";
             familyId=extras.getString("familyId");
            familyName=extras.getString("familyName");
            mTitleBar.mTvCenter.setText("修改家庭");
            mEtFamilyInfo.setText(familyName);
        }
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEtFamilyInfo.getText().toString())){
                    UIUtils.showShortToast("请输入家庭名称");
                }else{
                    Map<String,Object>map=new HashMap<String, Object>();
                    // The user id is read from stored preferences under "appUserId" at each submit
                    // rather than cached.
                    map.put("residentsAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
                    // Only updates send familyId, so an add request carries just the user id and
                    // the name.
                    if (isFrom.equals("update")){
                        map.put("familyId",familyId);
                    }

                    map.put("familyName",mEtFamilyInfo.getText().toString());
                    ResidentApplication.manger.requestPost(AddFamilyActivity.class,url,map,BaseBean.class,new XinJsonBodyHttpCallBack<BaseBean>() {
                        @Override
                        public void success(BaseBean baseBean, String back) {
                            if (isFrom.equals("add")){
                                UIUtils.showShortToast("添加成功");
                            }else if (isFrom.equals("update")){
                                UIUtils.showShortToast("修改成功");
                            }
                            // The name is read from the input again once the request succeeds, so
                            // the event carries whatever the field holds at that moment.
                            BusProvider.getBus().post(produceEvent(mEtFamilyInfo.getText().toString()));
                            finish();
                        }

                        @Override
                        public void failed(int errno, String errormsg) {
                            UIUtils.showLongToast(errormsg);
                        }
                    });
                }

            }
        });


    }
    /**
     * The same event type is posted for both add and update, holding only the new name.
     */
    private FamilyNameUpDateEvent produceEvent(String faimiyNameNew){
        FamilyNameUpDateEvent event = new FamilyNameUpDateEvent();
        event.faimlyNameNew=faimiyNameNew;
        return event;
    }
}
