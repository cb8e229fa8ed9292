/*
 * Loads one page of up to seven blood-sugar readings for a resident and shows them as a line chart
 * above a pager with one result page per reading. The "isFrom" argument selects the fasting or the
 * postprandial endpoint. The request callback fills dayData and YBloodsuger in step. datas then
 * builds the chart, and initmRenderer reads dayData for the x labels, so the lists must be filled
 * before either runs. intIndidcator builds the pager from the same list, so page i matches chart
 * point i.
 */
package com.gallazo.resident.core.main.HealthContrl.Psychological;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseFragment;
import com.gallazo.resident.bean.BloodSugerDataListBean;
import com.gallazo.resident.core.main.HealthContrl.ShowBsAndOgResultFragment;
import com.zentaria.androiddvllibrary.base.adapter.TabPagerAdapter;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TriangleViewPagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class BloodSugerAnalyzeFragment extends BaseFragment {
    @Bind(R.id.ll_blood_suger)
    LinearLayout mLlBloodSuger;
    @Bind(R.id.tid_indicator)
    TriangleViewPagerIndicator mTidIndicator;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;
    TabPagerAdapter mAdapter;
    List<Fragment> mFragmentList;
    @Bind(R.id.rl_vp)
    RelativeLayout mRlVp;
    String isFrom;
    String[] mTitles;
    private XYSeriesRenderer mSeriesRenderer;
    private String id;
    /**
     * Holds "month/day" labels, index-aligned with YBloodsuger; both lists only grow as responses
     * arrive.
     */
    private List<String> dayData = new ArrayList<>();
    private List<Double> YBloodsuger = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_suger_analyze;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both arguments must be set by whoever creates this fragment; isFrom also goes to each
        // result page.
        isFrom=getArguments().getString("isFrom");
        id=getArguments().getString("id");
        getFastingData();
    }

    private void getFastingData() {
        // Only "empty" (fasting) and "after" (postprandial) choose an endpoint; any other value
        // leaves url null.
        String url=null;
        if (isFrom.equals("empty")) {
             url = "https://api.resident-health.example/fasting/blood/glucose/list";
        } else if (isFrom.equals("after")) {
             url = "https://api.resident-health.example/postprandial/blood/sugar/list";
        }
        Map<String,Object> params=new HashMap<>();
        params.put("residentsAppUserId",id);
        // The first page of seven records matches the seven x-axis slots and the seven visible
        // indicator tabs.
        params.put("pageSize",7);
        params.put("pageIndex",1);
        ResidentApplication.manger.requestPost(BloodSugerAnalyzeFragment.class, url, params, BloodSugerDataListBean.class, new XinJsonBodyHttpCallBack<BloodSugerDataListBean>() {
            @Override
            public void success(BloodSugerDataListBean bsbean, String response) {

                // With a null or empty list nothing is drawn and no pages are created.
                if (bsbean.list!=null&&bsbean.list.size()>0){
                    for (int i=0;i<bsbean.list.size();i++){
                        // The label joins the month and the day of measureTime with a slash, as
                        // DateUtils computes them.
                        dayData.add(DateUtils.getMonth(bsbean.list.get(i).measureTime)+"/"+DateUtils.getDayOfMonth(bsbean.list.get(i).measureTime));
                        YBloodsuger.add(bsbean.list.get(i).bloodSugar);
                    }
                    datas(bsbean);
                }
            }
            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showLongToast(errormsg);
            }
        });
    }

    private void datas(BloodSugerDataListBean bsbean) {
        XYMultipleSeriesRenderer pointTodayRenderer =initmRenderer();
        XYMultipleSeriesDataset mDataset =new XYMultipleSeriesDataset();
        XYSeries mSeries=new XYSeries("");
        for (int i=0;i<YBloodsuger.size();i++){
            // Each point is shifted by 0.5 so reading i sits in the middle of slot [i, i+1]; e.g.
            // the third reading is at x=2.5, the same x as its date label in initmRenderer.
            mSeries.add(i+0.5,YBloodsuger.get(i));
        }
        mDataset.addSeries(mSeries);
        GraphicalView chartView = ChartFactory.getLineChartView(mContext,mDataset, pointTodayRenderer);
        mLlBloodSuger.addView(chartView);
        // Margins are top/left/bottom/right, so the pager gets left padding 80 and right padding
        // 10, lining it up with the chart's plot area, plus 20 at the bottom.
        int[] margins=pointTodayRenderer.getMargins();
        mRlVp.setPadding(margins[1],0,margins[3],20);
        intIndidcator(bsbean);
    }

    private void intIndidcator(BloodSugerDataListBean bsbean) {
        // Every page gets an empty title and its own ShowBsAndOgResultFragment carrying one
        // serialized reading and the isFrom value.
        mTitles=new String[bsbean.list.size()];
        mFragmentList=new ArrayList<>();
        for (int i=0;i<bsbean.list.size();i++){
            mTitles[i]="";
            ShowBsAndOgResultFragment showBsAndOgResultFragment=new ShowBsAndOgResultFragment();
            Bundle buldle=new Bundle();
            buldle.putString("isFrom", isFrom);
            buldle.putSerializable("bloodsuger",bsbean.list.get(i));
            showBsAndOgResultFragment.setArguments(buldle);
            mFragmentList.add(showBsAndOgResultFragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragmentList, mTitles);
        mTidIndicator.setVisibleTabCount(7);
        mVpViewPager.setAdapter(mAdapter);
        // The indicator is attached after the adapter is set so it sees the pages; it starts on
        // page 0.
        mTidIndicator.setViewPager(mVpViewPager, 0);
    }
    /**
     * Builds a white, non-pannable, non-zoomable chart with fixed ranges, x from 0 to 7 and y from
     * 0 to 20. It has one red line of filled circles with value labels. It also stores the series
     * renderer in mSeriesRenderer.
     */
    private XYMultipleSeriesRenderer initmRenderer() {

        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(Color.WHITE);
        mRenderer.setMarginsColor(Color.WHITE);
        mRenderer.setAxesColor(Color.parseColor("#42a6b9"));
        mRenderer.setLabelsTextSize(30);
        mRenderer.setXLabelsColor(Color.parseColor("#000000"));
        mRenderer.setYLabelsColor(0, Color.parseColor("#000000"));
        mRenderer.setMargins(new int[]{0,80,0,10});//设置图表的外边框(上/左/下/右)

        mRenderer.setZoomButtonsVisible(false);
        mRenderer.setPointSize(8);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setYLabelsPadding(6f);
        // 设置底部的颜色标签不显示
        mRenderer.setShowLegend(false);
        /* 设置是否在屏幕上显示点击 */
        mRenderer.setClickEnabled(true);
        mRenderer.setPanEnabled(false);
        mRenderer.setZoomEnabled(false);
        mRenderer.setFitLegend(true);
        /* 设置X轴和Y轴的最大值：frist:x的起始值,second:x的终点值,third:y的起始值,fourth:y终点值 */
        mRenderer.setXAxisMin(0);
        mRenderer.setXAxisMax(7);
        mRenderer.setYAxisMin(0);
        mRenderer.setYAxisMax(20);


        mSeriesRenderer = new XYSeriesRenderer();
        mSeriesRenderer.setPointStyle(PointStyle.CIRCLE);
        mSeriesRenderer.setFillPoints(true);
        mSeriesRenderer.setDisplayChartValues(true);
        mSeriesRenderer.setDisplayChartValuesDistance(10);
        mSeriesRenderer.setChartValuesSpacing(10);
        mSeriesRenderer.setChartValuesTextSize(25);
        mSeriesRenderer.setLineWidth(3f);

        mSeriesRenderer.setColor(Color.parseColor("#ff0000"));

        mRenderer.addSeriesRenderer(mSeriesRenderer);

        /* 设置X轴刻度和对应显示的值 */
        mRenderer.setXLabels(0);
        mRenderer.setYLabels(0);
        for (int i = 0; i < dayData.size(); i++) {
            mRenderer.addXTextLabel(i+0.5, dayData.get(i));
        }

        /* 设置Y轴刻度对应显示的值 */
        for (int i =0; i <10; i++) {
            mRenderer.addYTextLabel(i*2+2, i*2+2+"");
        }

        return mRenderer;

    }
}
