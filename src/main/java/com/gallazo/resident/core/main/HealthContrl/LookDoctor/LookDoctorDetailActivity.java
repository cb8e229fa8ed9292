/*
 * Shows one medical record and its pictures. initView reads the record id from the launching
 * intent, starts a GET request for that record, and attaches a grid adapter backed by the urls
 * list. When the request succeeds, showInfo fills the date, hospital and etiology text, appends
 * the picture URLs to urls and refreshes the grid. Tapping a grid cell opens the full-screen
 * preview at that index, passing the same urls list. A failed request only shows the error message
 * as a toast.
 */
package com.gallazo.resident.core.main.HealthContrl.LookDoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.LookDoctorDetailAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.RecordDetailBean;
import com.gallazo.resident.core.main.HealthContrl.LookDoctor.phototest.ImagePreviewActivity2;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class LookDoctorDetailActivity extends BaseActivity {

    @Bind(R.id.gv_jiuzhendetail)
    GridView mGridView;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_jiuzhendetail_date)
    TextView mTvDate;
    @Bind(R.id.tv_jiuzhendetail_mingchen)
    TextView mTvMingchen;
    @Bind(R.id.tv_jiuzhendetail_bingyin)
    TextView mTvBingyin;



    /**
     * Shared by the grid adapter and the preview launch; showInfo only appends to it and never
     * clears it.
     */
    List<String> urls = new ArrayList<>();
    LookDoctorDetailAdapter adapter;// 图片适配器
    private String medicalRecordId;

    @Override
    protected int getActivityLayout() {
        return R.layout.sig_activity_signed_jiuzhendetail;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        /**接收病例ID**/
        Bundle extras = getIntent().getExtras();
         // The id must be read before getDetail, because getDetail builds the request URL from it.
         medicalRecordId = extras.getString("medicalRecordId");
        getDetail();

        // Nothing sets the adapter before this point, so on the first initView the else branch
        // creates it over the still-empty urls list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new LookDoctorDetailAdapter(mContext, urls, R.layout.sig_item_signed_jiuzhendetail);
            mGridView.setAdapter(adapter);
        }
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes "uri" as the type and "0" as the delete flag, so the preview hides its
                // delete button (it only enables deletion for "1").
                startPreview(urls, "uri", position);
            }
        });

    }


    /**
     * 大图查看
     */
    public void startPreview(List<String> previewImages, String type, int position) {
        ImagePreviewActivity2.startPreview(this, previewImages, type, position, "0");
    }

    /**
     * 接口请求
     */
    private void getDetail() {
        // The record id is placed in the path, for example id 42 gives .../medical/record/42/get.
        String url = "https://api.clinic.example/medical/record/" + medicalRecordId + "/get";
        ResidentApplication.manger.requestGet(LookDoctorDetailActivity.class,url,null, RecordDetailBean.class, new XinGsonHttpCallBack<RecordDetailBean>() {
            @Override
            public void onSuccess(RecordDetailBean bean,String back) {
                showInfo(bean);
            }
            @Override
            public void onFail(int errno,String errormsg) {
                // On failure the text views keep their layout defaults and the grid stays empty.
                UIUtils.showLongToast(errormsg);
            }
        });
    }
    /**
     * Each field is set only when the response carries it; an absent or empty value leaves the
     * view's existing text.
     */
    private void showInfo(RecordDetailBean bean) {
        //就诊时间
        if(bean.detail.medicalDate!=null){
            // The date is formatted by DateUtils.timeToString and prefixed with the label.
            mTvDate.setText("就诊日期  " + DateUtils.timeToString(bean.detail.medicalDate));
        }
        //医院
        if (bean.detail.medicalHospital != null && !TextUtils.isEmpty(bean.detail.medicalHospital)) {
            mTvMingchen.setText(bean.detail.medicalHospital);
        }
        //病因
        if (bean.detail.medicalEtiology != null && !TextUtils.isEmpty(bean.detail.medicalEtiology)) {
            mTvBingyin.setText(bean.detail.medicalEtiology);
        }
        // Picture URLs are appended in response order, for example three pictures add three cells.
        // The adapter is notified only when at least one was added.
        if(bean.detail.pictureList!=null&&bean.detail.pictureList.size()>0){
            for(int i=0;i<bean.detail.pictureList.size();i++){
                urls.add(bean.detail.pictureList.get(i).pictureUrl);
            }
            adapter.notifyDataSetChanged();
        }


    }


    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        // The title bar's left area closes this screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }






}
