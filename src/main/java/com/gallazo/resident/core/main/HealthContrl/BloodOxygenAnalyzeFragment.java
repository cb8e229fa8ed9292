/*
 * Loads up to 7 blood-oxygen readings from page 1 for the id in the fragment arguments and shows
 * them in two ways. A line chart is added to mLlBloodOxyen, and a ViewPager holds one
 * ShowBsAndOgResultFragment per reading under a triangle tab indicator. The success callback fills
 * dayData with month/day labels and YBloodOxygen with values, in list order. datas then builds the
 * renderer from dayData and the series from YBloodOxygen, so both lists must be filled before it
 * runs. On failure it only shows a toast.
 */
package com.gallazo.resident.core.main.HealthContrl;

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
import com.gallazo.resident.bean.BloodOxyDataListBean;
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

public class BloodOxygenAnalyzeFragment extends BaseFragment {
    @Bind(R.id.ll_blood_oxygen)
    LinearLayout mLlBloodOxyen;
    @Bind(R.id.rl_vp)
    RelativeLayout mRlVp;
    @Bind(R.id.tid_indicator)
    TriangleViewPagerIndicator mTidIndicator;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;
    TabPagerAdapter mAdapter;
    String[] mTitles;
    List<Fragment> mFragmentList;
    private XYSeriesRenderer mSeriesRenderer;
    /**
     * Month/day labels, one per reading, in the order the server returned them.
     */
    private List<String> dayData = new ArrayList<>();
    private double faxPointToday = 0;
    /**
     * Reading values, parallel to dayData by index.
     */
    private List<Integer> YBloodOxygen = new ArrayList<Integer>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blood_oxygen_analyze;
    }

    @Override
    protected void initView() {
        super.initView();
        getBloodOxygenData();
    }


    private void getBloodOxygenData() {
        Map<String, Object> params = new HashMap<>();
        // The arguments must carry an "id" string; with no arguments set, getArguments() returns
        // null and this line throws.
        params.put("residentsAppUserId", getArguments().getString("id"));
        // At most 7 readings are requested, matching the 0 to 7 x axis and the 7 visible tabs.
        params.put("pageSize", 7);
        params.put("pageIndex", 1);
        ResidentApplication.manger.requestPost(BloodOxygenAnalyzeFragment.class, "http://api.resident.example/blood/oxygen/list", params, BloodOxyDataListBean.class, new XinJsonBodyHttpCallBack<BloodOxyDataListBean>() {
            @Override
            public void success(BloodOxyDataListBean bsbean, String response) {
                // An empty or null list draws no chart and builds no pager.
                if (bsbean.list != null && bsbean.list.size() > 0) {
                    for (int i = 0; i < bsbean.list.size(); i++) {
                        // The label is DateUtils' month, a slash, then its day of month, both
                        // taken from the reading's measureTime.
                        dayData.add(DateUtils.getMonth(bsbean.list.get(i).measureTime) + "/" + DateUtils.getDayOfMonth(bsbean.list.get(i).measureTime));
                        YBloodOxygen.add(bsbean.list.get(i).bloodOxygen);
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

    private void datas(BloodOxyDataListBean bsbean) {
        XYMultipleSeriesRenderer pointTodayRenderer = initmRenderer(faxPointToday + 10);
        XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
        XYSeries mSeries = new XYSeries("");
        for (int i = 0; i < YBloodOxygen.size(); i++) {
            // Point i sits at x = i + 0.5; for example, the third reading sits at 2.5. This
            // centres up to 7 points in slots across the 0 to 7 axis.
            mSeries.add(i + 0.5, YBloodOxygen.get(i));
        }
        mDataset.addSeries(mSeries);
        GraphicalView chartView = ChartFactory.getLineChartView(mContext, mDataset, pointTodayRenderer);
        mLlBloodOxyen.addView(chartView);

        // AChartEngine margins are ordered top, left, bottom, right. initmRenderer sets them to 80
        // and 10 at the sides, so the pager below is inset to line up with the chart's plot area.
        int[] margins = pointTodayRenderer.getMargins();
        mRlVp.setPadding(margins[1], 0, margins[3], 20);

        intIndidcator(bsbean);
    }

    private void intIndidcator(BloodOxyDataListBean bsbean) {
        // Each reading gets an empty tab title, so the indicator marks position only.
        mTitles = new String[bsbean.list.size()];
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < bsbean.list.size(); i++) {
            mTitles[i] = "";
            ShowBsAndOgResultFragment showBsAndOgResultFragment = new ShowBsAndOgResultFragment();
            Bundle buldle = new Bundle();
            buldle.putString("isFrom", "bloodOxygen");
            // Each page receives its reading as a Serializable, with isFrom set to "bloodOxygen".
            buldle.putSerializable("bloodOxygen", bsbean.list.get(i));
            showBsAndOgResultFragment.setArguments(buldle);
            mFragmentList.add(showBsAndOgResultFragment);
        }
        mAdapter = new TabPagerAdapter(getChildFragmentManager(), mFragmentList, mTitles);
        // Seven visible tabs match the seven-reading page size.
        mTidIndicator.setVisibleTabCount(7);
        mVpViewPager.setAdapter(mAdapter);
        // Starts on tab 0, the first reading in the returned list.
        mTidIndicator.setViewPager(mVpViewPager, 0);
    }

    /**
     * Builds the chart style: white background, fixed axes of 0 to 7 on x and 0 to 200 on y, and a
     * red line of filled circles with values drawn at each point. It also adds hand-placed text
     * labels on both axes.
     */
    private XYMultipleSeriesRenderer initmRenderer(double faxValue) {
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(Color.WHITE);
        mRenderer.setMarginsColor(Color.WHITE);
        mRenderer.setAxesColor(Color.parseColor("#42a6b9"));
        mRenderer.setLabelsTextSize(30);
        mRenderer.setXLabelsColor(Color.parseColor("#000000"));
        mRenderer.setYLabelsColor(0, Color.parseColor("#000000"));
        mRenderer.setMargins(new int[]{0, 80, 0, 10});
        mRenderer.setZoomButtonsVisible(false);
        mRenderer.setPointSize(8);
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setYLabelsPadding(6f);
        mRenderer.setShowLegend(false);
        mRenderer.setClickEnabled(true);
        mRenderer.setPanEnabled(false);//移动
        mRenderer.setZoomEnabled(false);//缩放
        mRenderer.setFitLegend(true);

        mRenderer.setXAxisMin(0);
        mRenderer.setXAxisMax(7);
        // With the y range fixed at 0 to 200, a reading above 200 falls outside the visible plot.
        mRenderer.setYAxisMin(0);
        mRenderer.setYAxisMax(200);

        // 数据点的样式，首先需要创建XYSeriesRenderer对象，然后设置想要的效果，这样数据点的样式会有很多类型，其中有空心点，在这里选用实心点。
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

        //自行添加X、Y的坐标轴标签
        mRenderer.setXLabels(0);
        // setXLabels(0) and setYLabels(0) turn off the automatic labels, so only the text labels
        // added below appear.
        mRenderer.setYLabels(0);
        for (int i = 0; i < dayData.size(); i++) {
            // X labels use the same i + 0.5 positions as the points in datas. dayData must already
            // be filled, or the axis gets no labels.
            mRenderer.addXTextLabel(i + 0.5, dayData.get(i));
        }
        // Ten y labels from 20 to 200: i = 0 gives 20 and i = 9 gives 200, the axis maximum.
        for (int i = 0; i < 10; i++) {
            mRenderer.addYTextLabel(i * 20 + 20, String.valueOf(i * 20 + 20));
        }
        return mRenderer;
    }
}
