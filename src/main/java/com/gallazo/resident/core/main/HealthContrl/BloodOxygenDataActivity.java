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
 * Hosts two fragments, an analysis fragment and a data-list fragment, as fixed tabs over a view
 * pager, under a title bar whose back control closes the screen. The generated binder fills the
 * three view fields from the layout. initView then wires the back control and builds the pager.
 * Both fragments receive the activity's intent extras as arguments, and the list fragment reads
 * its resident id from them.
 */
public class BloodOxygenDataActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;
    TabPagerAdapter mAdapter;
    /**
     * mFragmentList and mTitles are parallel, and the adapter pairs them by position: index 0 is
     * the analysis page and index 1 the list page.
     */
    List<Fragment> mFragmentList;
    String[] mTitles;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_blood_oxyen;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();

        initTable();

    }

    private void initTable() {
        // Fixed mode gives both tabs equal width and no scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mFragmentList = new ArrayList<>();
        BloodOxygenAnalyzeFragment bloodOxygenAnalyzeFragment = new BloodOxygenAnalyzeFragment();
        // Each fragment gets the same intent extras, so the list fragment finds the key id that it
        // needs for its request.
        bloodOxygenAnalyzeFragment.setArguments(getIntent().getExtras());
        BloodOxygenDataListFragment bloodOxygenDataListFragment = new BloodOxygenDataListFragment();
        bloodOxygenDataListFragment.setArguments(getIntent().getExtras());
        mFragmentList.add(bloodOxygenAnalyzeFragment);
        mFragmentList.add(bloodOxygenDataListFragment);
        mTitles = new String[]{"图形分析", "列表记录"};
        mAdapter = new TabPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        mVpViewPager.setAdapter(mAdapter);
        // This must come after setAdapter. The tab layout then builds one tab per adapter page and
        // keeps tab selection and swiping in step.
        mTabLayout.setupWithViewPager(mVpViewPager);
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing pops this screen, which returns the user to the screen that started
                // it.
                BloodOxygenDataActivity.this.finish();
            }
        });
    }
}
