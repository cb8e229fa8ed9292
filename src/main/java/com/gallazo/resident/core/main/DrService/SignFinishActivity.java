/*
 * Lets a signed resident pick one or more classification options and submit them for the signing
 * record named by the "signid" extra. initView restores earlier choices from the "classify_set"
 * preference into both the option views and classifyList. onClik lets each option view update
 * itself. On the completion button it rebuilds classifyList from the views' select status, writes
 * it back to the preference and calls saveClassicInfo. That request sends the list to the server
 * and, on success, opens SignOverActivity and closes this screen.
 */
package com.gallazo.resident.core.main.DrService;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.PressedTextView;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class SignFinishActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.ll_titlte)
    LinearLayout mLlTitlte;
    @Bind(R.id.tv_tip)
    TextView mTvTip;
    @Bind(R.id.ptv_heigh_pressure)
    PressedTextView mPtvHeighPressure;
    @Bind(R.id.ptv_diabetes)
    PressedTextView mPtvDiabetes;
    @Bind(R.id.ptv_psychosis)
    PressedTextView mPtvPsychosis;
    @Bind(R.id.ptv_pregment)
    PressedTextView mPtvPragment;
    @Bind(R.id.ll_slect)
    LinearLayout mLlSlect;
    @Bind(R.id.ptv_other)
    PressedTextView mPtvOther;
    @Bind(R.id.ptv_heath)
    PressedTextView mPtvHeath;
    @Bind(R.id.ll_select_other)
    LinearLayout mLlSelectOther;
    @Bind(R.id.btn_complete)
    Button mBtnComplete;

    private Bundle extras;
    private String signid;
    /**
     * Holds the ids of the chosen options in a fixed order. initView fills it from the stored set,
     * and each submit with at least one selection replaces it before saveClassicInfo reads it.
     */
    private List<String> classifyList=new ArrayList<>();

    /**
     * A reused buffer that holds the list as a set for PreferencesUtils.putStringSet.
     */
    private HashSet<String> mSet=new HashSet<>();
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_sign_finish;
    }

    @Override
    protected void initView() {
        super.initView();

        extras = getIntent().getExtras();
        // The caller must put "signid" in the intent extras; it becomes the signedId request
        // parameter.
        signid = extras.getString("signid");
        //该性别下不显示"孕产期妇女"
        if(PreferencesUtils.getString(mContext,"userSex").equals("d5639310-683f-11e7-a274-02004c4f4f50")){
            mPtvPragment.setVisibility(View.GONE);
        }

        // A null default means no earlier choice was stored. The loop is then skipped and no
        // option is marked selected here.
        Set<String> classify_set = PreferencesUtils.getStringSet(mContext, "classify_set", null);
        if(classify_set!=null) {
            // Each stored id is compared with the six known ids. A match marks the matching view
            // selected and copies the id into classifyList; ids that match none of them are
            // dropped.
            for (String classify : classify_set) {
                if (classify.equals("5da002e1-6ad4-11e7-a274-02004c4f4f50")) {
                    mPtvHeighPressure.setSelected(true);
                    classifyList.add("5da002e1-6ad4-11e7-a274-02004c4f4f50");
                }
                if (classify.equals("63cd4eb2-6ad4-11e7-a274-02004c4f4f50")) {
                    mPtvDiabetes.setSelected(true);
                    classifyList.add("63cd4eb2-6ad4-11e7-a274-02004c4f4f50");
                }
                if (classify.equals("8c02d94d-6ad4-11e7-a274-02004c4f4f50")) {
                    mPtvPragment.setSelected(true);
                    classifyList.add("8c02d94d-6ad4-11e7-a274-02004c4f4f50");

                }
                if (classify.equals("7caeff00-6ad4-11e7-a274-02004c4f4f50")) {
                    mPtvPsychosis.setSelected(true);
                    classifyList.add("7caeff00-6ad4-11e7-a274-02004c4f4f50");

                }
                if (classify.equals("9c6b1fd5-6ad4-11e7-a274-02004c4f4f50")) {
                    mPtvOther.setSelected(true);
                    classifyList.add("9c6b1fd5-6ad4-11e7-a274-02004c4f4f50");

                }
                if (classify.equals("a998af4c-6ad4-11e7-a274-02004c4f4f50")) {
                    mPtvHeath.setSelected(true);
                    classifyList.add("a998af4c-6ad4-11e7-a274-02004c4f4f50");
                }
            }
        }
    }


    @OnClick({R.id.btn_complete, R.id.ptv_heigh_pressure, R.id.ptv_diabetes, R.id.ptv_psychosis, R.id.ptv_other, R.id.ptv_heath, R.id.ptv_pregment})
    public void onClik(View view){
        switch (view.getId()){
            case R.id.ptv_heigh_pressure:
                // Option clicks only affect the view itself. Nothing is stored until the
                // completion button reads each view back through getSelectStatus.
                mPtvHeighPressure.onBackgroundChanged();
                break;
            case R.id.ptv_diabetes:
                mPtvDiabetes.onBackgroundChanged();
                break;
            case R.id.ptv_psychosis:
                mPtvPsychosis.onBackgroundChanged();
                break;
            case R.id.ptv_pregment:
                mPtvPragment.onBackgroundChanged();
                break;
            case R.id.ptv_other:
                mPtvOther.onBackgroundChanged();
                break;
            case R.id.ptv_heath:
                mPtvHeath.onBackgroundChanged();
                break;
            case R.id.btn_complete:
                //选完下结论
                boolean classfy1=mPtvHeighPressure.getSelectStatus();
                boolean classfy2=mPtvDiabetes.getSelectStatus();
                boolean classfy3=mPtvPragment.getSelectStatus();
                boolean classfy4=mPtvPsychosis.getSelectStatus();
                boolean classfy5=mPtvOther.getSelectStatus();
                boolean classfy6=mPtvHeath.getSelectStatus();

                // With nothing selected, the list, the preference and the server all stay
                // unchanged, and a toast asks for at least one choice.
                if(classfy1||classfy2||classfy3||classfy4||classfy5||classfy6){
                    // The list is rebuilt in a fixed view order, not click order. Choosing
                    // diabetes and then high pressure puts the high-pressure id first and the
                    // diabetes id second.
                    classifyList.clear();
                    if(classfy1){
                        classifyList.add("5da002e1-6ad4-11e7-a274-02004c4f4f50");
                    }
                    if(classfy2){
                        classifyList.add("63cd4eb2-6ad4-11e7-a274-02004c4f4f50");
                    }
                    if(classfy3){
                        classifyList.add("8c02d94d-6ad4-11e7-a274-02004c4f4f50");
                    }
                    if(classfy4){
                        classifyList.add("7caeff00-6ad4-11e7-a274-02004c4f4f50");
                    }
                    if(classfy5){
                        classifyList.add("9c6b1fd5-6ad4-11e7-a274-02004c4f4f50");
                    }
                    if(classfy6){
                        classifyList.add("a998af4c-6ad4-11e7-a274-02004c4f4f50");
                    }

                    // The stored set is this submission's choice alone.
                    mSet.clear();
                    mSet.addAll(classifyList);

                    // The preference is written before the request is sent, so initView restores
                    // this choice next time even if saving fails.
                    PreferencesUtils.putStringSet(mContext,"classify_set",mSet);

                    saveClassicInfo();
                }else{
                    UIUtils.showShortToast("请至少选择一种类型");
                }

                break;
        }
    }

    private void saveClassicInfo() {
        Map<String,Object> params=new HashMap<>();
        params.put("signedId",signid);
        // The list becomes a JSON array of id strings under peopleIds; two selected options give a
        // two-element array.
        JSONArray jsonArray=new JSONArray(classifyList);
        params.put("peopleIds",jsonArray);
        ResidentApplication.manger.requestPost(SignFinishActivity.class, "http://api.service.example/signed/people/save", params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
            @Override
            public void success(BaseBean baseBean, String resonpse) {
                // Only success leaves this screen. On failure the server's message is shown and
                // the user can press the button again.
                UIUtils.openActivity(mContext,SignOverActivity.class);
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showLongToast(errormsg);
            }
        });
    }
}
