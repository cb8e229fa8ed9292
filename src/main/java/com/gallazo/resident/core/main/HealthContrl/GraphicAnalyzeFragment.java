/*
 * Fetches up to seven blood-pressure records for one resident and shows them two ways: a line
 * chart of systolic, diastolic and heart-rate values, and a pager with one
 * ShowPressureResultFragment per record under a triangle indicator. initView reads the id and
 * sends the request. On success the callback fills four parallel lists; datas turns them into
 * chart series, initmRenderer turns the date list into x-axis labels, and datas then passes the
 * same response to intIndidcator. Record i sits at chart x = i + 0.5 and on pager page i, so
 * points and pages line up by index.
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
import com.gallazo.resident.bean.PressureDataListBean;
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

public class GraphicAnalyzeFragment extends BaseFragment{
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;
    @Bind(R.id.tid_indicator)
    TriangleViewPagerIndicator mTidIndicator;
    @Bind(R.id.ll_pressure)
    LinearLayout mLlPressure;
    @Bind(R.id.rl_vp)
    RelativeLayout mRlVp;
    private XYSeriesRenderer mSeriesRenderer;
    private String id;
    List<Fragment> mFragmentList;
    String[] mTitles;
    /**
     * dayData and the three Y lists are appended to together in the success callback, so index i
     * in each refers to the same record.
     */
    private List<String> dayData = new ArrayList<String>();
    private List<Integer> YDiastolic = new ArrayList<Integer>();
    private List<Integer> YSystolic = new ArrayList<Integer>();
    private List<Integer> YHeartRate = new ArrayList<Integer>();
    TabPagerAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_graphic_analyze;
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment must be created with an arguments Bundle holding "id", which is sent as
        // residentsAppUserId.
        id = getArguments().getString("id");
        getPressureData();
    }

    private void getPressureData() {
        Map<String,Object> params = new HashMap<>();
        params.put("residentsAppUserId",id);
        // Asks for the first page of seven records, matching the chart's x range of 0 to 7 and the
        // indicator's seven visible tabs.
        params.put("pageSize",7);
        params.put("pageIndex",1);
        ResidentApplication.manger.requestPost(GraphicAnalyzeFragment.class, "http://api.resident.example/blood/pressure/list", params, PressureDataListBean.class, new XinJsonBodyHttpCallBack<PressureDataListBean>() {
            @Override
            public void success(PressureDataListBean bean, String msg) {
                // A null or empty list draws nothing: no chart is added and the pager gets no
                // adapter.
                if(bean.list!=null&&bean.list.size()>0){
                    for (int i = 0; i < bean.list.size(); i++) {
                        // Each label is the record's month and its day of month from measureTime,
                        // joined with a slash.
                        dayData.add(DateUtils.getMonth(bean.list.get(i).measureTime)+"/"+DateUtils.getDayOfMonth(bean.list.get(i).measureTime));
                        YDiastolic.add(bean.list.get(i).diastolicBloodPressure);
                        YSystolic.add(bean.list.get(i).systolicBloodPressure);
                        YHeartRate.add(bean.list.get(i).heartRate);
		            }
                    // datas runs only after all four lists are complete, because initmRenderer
                    // reads dayData to place the x labels.
                    datas(bean);
                }
            }

            @Override
            public void failed(int errno, String errormsg) {
               // On failure the server's message is shown as a long toast, and the view is left as
               // it was.
               UIUtils.showLongToast(errormsg);
            }
        });
    }

    private void datas(PressureDataListBean bean) {
        //创建XYMultipleSeriesRenderer对象
        XYMultipleSeriesRenderer pointTodayRenderer = initmRenderer();
        // Series renderers pair with dataset series by position, so these three colors go to the
        // systolic, diastolic and heart-rate series in the order those are added below.
        pointTodayRenderer.addSeriesRenderer(initXYSeriesRenderer(Color.parseColor("#fe3c30")));
        pointTodayRenderer.addSeriesRenderer(initXYSeriesRenderer(Color.parseColor("#fc8204")));
        pointTodayRenderer.addSeriesRenderer(initXYSeriesRenderer(Color.parseColor("#7ffc03")));
        XYMultipleSeriesDataset mDataset = new XYMultipleSeriesDataset();
        XYSeries mSeriesDiastolic  = new XYSeries("");//舒张压
        XYSeries mSeriesSystolic = new XYSeries("");//收缩压
        XYSeries mSeriesHeartRate = new XYSeries("");//心率
        for(int i=0;i<YDiastolic.size();i++){
            // The half-unit offset centers each point in its one-unit slot. With seven records the
            // points fall at 0.5, 1.5 ... 6.5, inside the 0 to 7 axis and at the same positions as
            // the text labels.
            mSeriesDiastolic.add(i+0.5, YDiastolic.get(i));
        }
        for(int i=0;i<YSystolic.size();i++){
            mSeriesSystolic.add(i+0.5, YSystolic.get(i));
        }
        for(int i=0;i<YHeartRate.size();i++){
            mSeriesHeartRate.add(i+0.5, YHeartRate.get(i));
        }
        mDataset.addSeries(mSeriesSystolic);
        mDataset.addSeries(mSeriesDiastolic);
        mDataset.addSeries(mSeriesHeartRate);

        GraphicalView chartView = ChartFactory.getLineChartView(mContext, mDataset, pointTodayRenderer);
        //得到绘制图对象，将此对象添加到布局中用于显示
        mLlPressure.addView(chartView);
        // getMargins returns top, left, bottom, right. Padding the pager container by the left
        // (80) and right (10) margins aligns its pages with the plot area above, and it adds 20
        // pixels at the bottom.
        int[] ints = pointTodayRenderer.getMargins();
        mRlVp.setPadding(ints[1],0,ints[3],20);
        intIndidcator(bean);
    }

    private void intIndidcator(PressureDataListBean bean) {
        // One title is made per record, each an empty string, so the array stays the same length
        // as mFragmentList.
        mTitles = new String[bean.list.size()];
        mFragmentList = new ArrayList<>();
        for (int i=0;i<bean.list.size();i++){
            mTitles[i] = "";
            ShowPressureResultFragment showPressureResultFragment = new ShowPressureResultFragment();
            Bundle bundle = new Bundle();
            // Each page receives its own record under the "pressure" key, so page i shows the
            // record plotted at x = i + 0.5.
            bundle.putSerializable("pressure",bean.list.get(i));
            showPressureResultFragment.setArguments(bundle);
            mFragmentList.add(showPressureResultFragment);
        }
        mAdapter = new TabPagerAdapter(getChildFragmentManager(),mFragmentList,mTitles);
        mTidIndicator.setVisibleTabCount(7);
        mVpViewPager.setAdapter(mAdapter);
        mTidIndicator.setViewPager(mVpViewPager,0);
    }

    private XYMultipleSeriesRenderer initmRenderer() {
        XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
        mRenderer.setApplyBackgroundColor(true);
        mRenderer.setBackgroundColor(Color.WHITE);
        mRenderer.setMarginsColor(Color.WHITE);
        mRenderer.setAxesColor(Color.parseColor("#42a6b9"));
        mRenderer.setLabelsTextSize(30);
        mRenderer.setXLabelsColor(Color.parseColor("#000000"));
        mRenderer.setYLabelsColor(0, Color.parseColor("#000000"));
        // The order is top, left, bottom, right; the 80-pixel left margin leaves room for the
        // right-aligned y labels.
        mRenderer.setMargins(new int[]{0,80, 0, 10});
        mRenderer.setZoomButtonsVisible(false);//设置放大缩小按钮是否显示
        mRenderer.setPointSize(8);//设置点的大小
        mRenderer.setYLabelsAlign(Paint.Align.RIGHT);
        mRenderer.setYLabelsPadding(6f);
        mRenderer.setShowLegend(false);
        mRenderer.setClickEnabled(true);//设置图表是否允许点击
        mRenderer.setPanEnabled(false);//false表示X轴不可以移动
        mRenderer.setZoomEnabled(false);//设置不可放大缩小
        mRenderer.setFitLegend(true);// 调整大小以适合图例
        mRenderer.setXAxisMin(0);
        mRenderer.setXAxisMax(7);//设置x轴的最小值和最大值    最多展示 7个左右最合适
        mRenderer.setYAxisMin(0);
        mRenderer.setYAxisMax(200);//设置y轴的最大值和最小值
        // Zero automatic labels are used on both axes, so only the text labels added below appear.
        mRenderer.setXLabels(0);
        mRenderer.setYLabels(0);//x和y轴分别显示多少坐标点
        for (int i = 0; i < dayData.size(); i++) {
            mRenderer.addXTextLabel(i + 0.5, dayData.get(i));
        }
        // Adds ten y labels at 20, 40 ... 200: i = 0 gives 20 and i = 9 gives 200, which is the
        // axis maximum.
        for (int i = 0; i < 10; i++) {
            mRenderer.addYTextLabel((i * 20) + 20, (i * 20) + 20 + "");
        }
        return mRenderer;
    }

    private XYSeriesRenderer initXYSeriesRenderer(int color) {
        mSeriesRenderer = new XYSeriesRenderer();
        mSeriesRenderer.setPointStyle(PointStyle.CIRCLE);
        mSeriesRenderer.setFillPoints(true);
        mSeriesRenderer.setDisplayChartValues(true);
        mSeriesRenderer.setDisplayChartValuesDistance(10);//设置Char值与文字的距离
        mSeriesRenderer.setChartValuesSpacing(10);// 值与值之间的距离
        mSeriesRenderer.setChartValuesTextSize(25);// 值的text大小
        mSeriesRenderer.setLineWidth(3);
        mSeriesRenderer.setColor(color);
        return mSeriesRenderer;
    }
}
