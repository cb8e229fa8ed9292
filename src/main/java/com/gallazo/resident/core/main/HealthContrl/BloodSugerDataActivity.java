package com.gallazo.resident.core.main.HealthContrl;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.core.main.HealthContrl.Psychological.BloodSugerAnalyzeFragment;
import com.zentaria.androiddvllibrary.base.adapter.TabPagerAdapter;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a blood-sugar analysis fragment and a data-list fragment as fixed tabs over a view pager.
 * The heading depends on the isFrom intent extra. initView reads isFrom first because initTitleBar
 * chooses the center text from it, and then builds the pager. Both fragments receive the same
 * intent extras as arguments, and the list fragment reads isFrom and id from them to pick its
 * endpoint and resident.
 */
public class BloodSugerDataActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_viewPager)
    ViewPager mVpViewPager;
    TabPagerAdapter mAdapter;
    List<Fragment> mFragmentList;
    String[] mTitles;
    /**
     * Only the values empty and after have an effect on the title. Any other value leaves the
     * title bar's center text as it was.
     */
    private String isFrom;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_blood_suger;
    }

    @Override
    protected void initView() {
        super.initView();
        isFrom = getIntent().getExtras().getString("isFrom");
        initTitleBar();
        initTable();
    }

    private void initTable() {
        // Fixed mode gives both tabs equal width and no scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mFragmentList = new ArrayList<>();
        BloodSugerAnalyzeFragment bloodSugerAnalyzeFragment = new BloodSugerAnalyzeFragment();
        bloodSugerAnalyzeFragment.setArguments(getIntent().getExtras());
        BloodSugerDataListFragment bloodSugerDataListFragment = new BloodSugerDataListFragment();
        bloodSugerDataListFragment.setArguments(getIntent().getExtras());
        mFragmentList.add(bloodSugerAnalyzeFragment);
        // List order sets tab order: index 0 pairs with the first title and index 1 with the
        // second.
        mFragmentList.add(bloodSugerDataListFragment);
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
                BloodSugerDataActivity.this.finish();
            }
        });
        // Exact string match decides the heading. For example, isFrom equal to empty sets the
        // fasting-glucose heading, after sets the after-meal heading, and any other value sets
        // nothing.
        if (isFrom!=null&&!TextUtils.isEmpty(isFrom)) {
            if (isFrom.equals("empty")) {
                mTitleBar.setCenterText("空腹血糖数据");
            }else if(isFrom.equals("after")){
                mTitleBar.setCenterText("餐后血糖数据");
            }
        }
    }
}
