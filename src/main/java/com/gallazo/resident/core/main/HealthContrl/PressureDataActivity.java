/*
 * Shows blood-pressure data in two swipeable tabs, a graph view and a list of records, under a
 * title bar whose back button closes the screen. initView sets up the title bar first, then the
 * tabs. Both fragments get the activity's own intent extras as their arguments. Whatever starts
 * this screen must therefore supply the values they read, such as the id key that
 * PressureDataListFragment sends with its request.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.zentaria.androiddvllibrary.base.adapter.TabPagerAdapter;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:血压数据
 */

public class PressureDataActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;

    TabPagerAdapter mAdapter;
    List<Fragment> mFragmentList;
    String[] mTitles;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_pressure_date;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        initTable();
    }

    /**
     * 初始化Tab和ViewPager
     */
    private void initTable(){
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mFragmentList = new ArrayList<>();
        GraphicAnalyzeFragment graphicAnalyzeFragment = new GraphicAnalyzeFragment();
        graphicAnalyzeFragment.setArguments(getIntent().getExtras());
        PressureDataListFragment pressureDataListFragment = new PressureDataListFragment();
        pressureDataListFragment.setArguments(getIntent().getExtras());

        mFragmentList.add(graphicAnalyzeFragment);
        mFragmentList.add(pressureDataListFragment);

        // The titles pair with mFragmentList by index, graphic analysis first and list records
        // second; reordering one without the other mislabels the tabs.
        mTitles = new String[]{"图形分析","列表记录"};
        mAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);

        mVpViewPager.setAdapter(mAdapter);
        // Runs after the adapter is set, so the tabs are created from that adapter's page titles.
        mTabLayout.setupWithViewPager(mVpViewPager);
    }

    /**
     * 初始化TitleBar信息
     */
    private void initTitleBar(){
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PressureDataActivity.this.finish();
            }
        });
    }

}
