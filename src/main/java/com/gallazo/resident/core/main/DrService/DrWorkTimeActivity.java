/*
 * Shows the doctors of the community stored in preferences and, for the selected doctor, which
 * morning and afternoon slots are booked over this week and next week. initView first fills the
 * date headers, builds the seven-cell arrays and computes the StatTime to EndTime range, then
 * requests the doctor list. When the list arrives, the first doctor is marked selected and its
 * schedule is requested. Each click resets the highlighted cells and requests the clicked doctor's
 * schedule. The list, the cell arrays and the two times are shared between these steps, so the
 * date setup has to finish before any schedule response arrives.
 */
package com.gallazo.resident.core.main.DrService;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.DrWorkTimeAdpter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.AppUserBean;
import com.gallazo.resident.bean.DrWorkTimeBean;
import com.gallazo.resident.bean.SlectDocBean;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrWorkTimeActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.lv_dor_select)
    ListView mLvDorSelect;
    @Bind(R.id.tv_today_data)
    TextView mTvTodayData;
    @Bind(R.id.tv_this_week)
    TextView mTvThisWeek;
    @Bind(R.id.tv_date_scope)
    TextView mTvDateScope;
    @Bind(R.id.tv_date_one)
    TextView mTvDateOne;
    @Bind(R.id.tv_date_one_am)
    TextView mTvDateOneAm;
    @Bind(R.id.tv_date_one_pm)
    TextView mTvDateOnePm;
    @Bind(R.id.tv_date_two)
    TextView mTvDateTwo;
    @Bind(R.id.tv_date_two_am)
    TextView mTvDateTwoAm;
    @Bind(R.id.tv_date_two_pm)
    TextView mTvDateTwoPm;
    @Bind(R.id.tv_date_three)
    TextView mTvDateThree;
    @Bind(R.id.tv_date_three_am)
    TextView mTvDateThreeAm;
    @Bind(R.id.tv_date_three_pm)
    TextView mTvDateThreePm;
    @Bind(R.id.tv_date_four)
    TextView mTvDateFour;
    @Bind(R.id.tv_date_four_am)
    TextView mTvDateFourAm;
    @Bind(R.id.tv_date_four_pm)
    TextView mTvDateFourPm;
    @Bind(R.id.tv_date_five)
    TextView mTvDateFive;
    @Bind(R.id.tv_date_five_am)
    TextView mTvDateFiveAm;
    @Bind(R.id.tv_date_five_pm)
    TextView mTvDateFivePm;
    @Bind(R.id.tv_date_six)
    TextView mTvDateSix;
    @Bind(R.id.tv_date_six_am)
    TextView mTvDateSixAm;
    @Bind(R.id.tv_date_six_pm)
    TextView mTvDateSixPm;
    @Bind(R.id.tv_date_seven)
    TextView mTvDateSeven;
    @Bind(R.id.tv_date_seven_am)
    TextView mTvDateSevenAm;
    @Bind(R.id.tv_date_seven_pm)
    TextView mTvDateSevenPm;
    @Bind(R.id.ll_worktime_am)
    LinearLayout mLlWorktimeAm;
    @Bind(R.id.tv_nex_week)
    TextView mTvNexWeek;
    @Bind(R.id.tv_date_scope_next)
    TextView mTvDateScopeNext;
    @Bind(R.id.tv_date_one_next)
    TextView mTvDateOneNext;
    @Bind(R.id.tv_date_one_am_next)
    TextView mTvDateOneAmNext;
    @Bind(R.id.tv_date_one_pm_next)
    TextView mTvDateOnePmNext;
    @Bind(R.id.tv_date_two_next)
    TextView mTvDateTwoNext;
    @Bind(R.id.tv_date_two_am_next)
    TextView mTvDateTwoAmNext;
    @Bind(R.id.tv_date_two_pm_next)
    TextView mTvDateTwoPmNext;
    @Bind(R.id.tv_date_three_next)
    TextView mTvDateThreeNext;
    @Bind(R.id.tv_date_three_am_next)
    TextView mTvDateThreeAmNext;
    @Bind(R.id.tv_date_three_pm_next)
    TextView mTvDateThreePmNext;
    @Bind(R.id.tv_date_four_next)
    TextView mTvDateFourNext;
    @Bind(R.id.tv_date_four_am_next)
    TextView mTvDateFourAmNext;
    @Bind(R.id.tv_date_four_pm_next)
    TextView mTvDateFourPmNext;
    @Bind(R.id.tv_date_five_next)
    TextView mTvDateFiveNext;
    @Bind(R.id.tv_date_five_am_next)
    TextView mTvDateFiveAmNext;
    @Bind(R.id.tv_date_five_pm_next)
    TextView mTvDateFivePmNext;
    @Bind(R.id.tv_date_six_next)
    TextView mTvDateSixNext;
    @Bind(R.id.tv_date_six_am_next)
    TextView mTvDateSixAmNext;
    @Bind(R.id.tv_date_six_pm_next)
    TextView mTvDateSixPmNext;
    @Bind(R.id.tv_date_seven_next)
    TextView mTvDateSevenNext;
    @Bind(R.id.tv_date_seven_am_next)
    TextView mTvDateSevenAmNext;
    @Bind(R.id.tv_date_seven_pm_next)
    TextView mTvDateSevenPmNext;
    @Bind(R.id.ll_worktime_pm)
    LinearLayout mLlWorktimePm;

    @Bind(R.id.tv_date_yi)
    TextView mTvDateYi;
    @Bind(R.id.tv_date_er)
    TextView mTvDateEr;
    @Bind(R.id.tv_date_san)
    TextView mTvDateSan;
    @Bind(R.id.tv_date_si)
    TextView mTvDateSi;
    @Bind(R.id.tv_date_wu)
    TextView mTvDateWu;
    @Bind(R.id.tv_date_liu)
    TextView mTvDateLiu;
    @Bind(R.id.tv_date_ri)
    TextView mTvDateRi;

    @Bind(R.id.tv_date_yi_next)
    TextView mTvDateYiNext;
    @Bind(R.id.tv_date_er_next)
    TextView mTvDateErNext;
    @Bind(R.id.tv_date_san_next)
    TextView mTvDateSanNext;
    @Bind(R.id.tv_date_si_next)
    TextView mTvDateSiNext;
    @Bind(R.id.tv_date_wu_next)
    TextView mTvDateWuNext;
    @Bind(R.id.tv_date_liu_next)
    TextView mTvDateLiuNext;
    @Bind(R.id.tv_date_ri_next)
    TextView mTvDateRiNext;
    /**
     * Holds the seven yi..ri views, recoloured alongside the date number that matches today.
     */
    private TextView[] textBigDayThisWeek;
    /**
     * Date-number cells for this week, index 0 to 6 in column order.
     */
    TextView[] textDayThisWeek;

    /**
     * Morning and afternoon cells for this week, at the same indexes as the date numbers. Schedule
     * entries 0 to 6 land here.
     */
    TextView[] textDayThisWeekAm;
    TextView[] textDayThisWeekPm;

    TextView[] textDayNextWeek;

    /**
     * Next week's morning and afternoon cells, filled from schedule entries 7 to 13.
     */
    TextView[] textDayNextWeekAm;
    TextView[] textDayNextWeekPm;
    String communityId;
    DrWorkTimeAdpter adapter;
    /**
     * Backs the adapter and the click handler. It is only ever appended to, so each successful
     * doctor-list response adds its doctors after any already present.
     */
    List<AppUserBean> list = new ArrayList<>();
    String appDoctorId;
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_dr_worktime;
    }

    @Override
    protected void initView() {
        // initDate must come before getDoctorList: the doctor-list callback calls getWorkTime,
        // which reads StatTime, EndTime and the cell arrays set up there.
        super.initView();
        initTitleBar();
        initDate();
        getDoctorList();

    }

    private void getDoctorList() {
        // If no communityId is stored, no request is sent. The list stays empty and no adapter is
        // ever set.
        communityId = PreferencesUtils.getString(mContext, "communityId");
        if (communityId != null) {

            Map<String, Object> params = new HashMap<>();
            params.put("communityId", communityId);
            params.put("approvallType", "1");
            params.put("residentsAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
            params.put("pageSize", 0);
            params.put("pageIndex", 0);
            ResidentApplication.manger.requestPost(DrWorkTimeActivity.class, "http://api.clinic.example/doctor/list",
                    params, SlectDocBean.class, new XinJsonBodyHttpCallBack<SlectDocBean>() {

                        @Override
                        public void success(SlectDocBean bean, String response) {
                            // A null or empty list leaves the screen without an adapter. Otherwise
                            // index 0 is set selected and every other entry cleared, so the
                            // adapter shows the first doctor as chosen and iniDoctorList requests
                            // that doctor's schedule.
                            if (bean.list!=null&&bean.list.size()>0) {
                                for (int i = 0; i <bean.list.size() ; i++) {
                                    if (i==0){
                                        bean.list.get(i).isSelect=true;
                                    }else {
                                        bean.list.get(i).isSelect=false;
                                    }

                                }
                                list.addAll(bean.list);
                                iniDoctorList();
                            }

                        }

                        @Override
                        public void failed(int errno, String errormsg) {
                            UIUtils.showLongToast(errormsg);
                        }
                    });
        }
    }

    private void iniDoctorList() {

        // Builds a fresh adapter over the shared list on every call.
        adapter=new DrWorkTimeAdpter(mContext,list,R.layout.item_dr_worktime);
        mLvDorSelect.setAdapter(adapter);
        /** 默认查询第一个*/
        if (list.size()>0) {
            getWorkTime(list.get(0).appUserId);
        }

        /** 用户选择医生*/
        mLvDorSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every flag before setting the clicked one, so exactly one doctor shows as
                // selected.
                for (int i = 0; i <list.size() ; i++) {
                    list.get(i).isSelect=false;
                }
                list.get(position).isSelect=true;
                adapter.notifyDataSetChanged();
                /** 重新选择的隐藏排班表***/
                for (int i = 0; i <7 ; i++) {
                    if (textDayThisWeekAm[i].getText().toString().equals("上午")){
                        textDayThisWeekAm[i].setText("无");
                        textDayThisWeekAm[i].setTextColor(Color.parseColor("#999999"));
                        textDayThisWeekAm[i].setBackgroundResource(R.drawable.bg_rectangle_primary_stroke);
                    }
                    if (textDayThisWeekPm[i].getText().toString().equals("下午")){
                        textDayThisWeekPm[i].setText("无");
                        textDayThisWeekPm[i].setTextColor(Color.parseColor("#999999"));
                        textDayThisWeekPm[i].setBackgroundResource(R.drawable.bg_rectangle_primary_stroke);
                    }
                    if (textDayNextWeekAm[i].getText().toString().equals("上午")){
                        textDayNextWeekAm[i].setText("无");
                        textDayNextWeekAm[i].setTextColor(Color.parseColor("#999999"));
                        textDayNextWeekAm[i].setBackgroundResource(R.drawable.bg_rectangle_primary_stroke);
                    }
                    if (textDayNextWeekPm[i].getText().toString().equals("下午")){
                        textDayNextWeekPm[i].setText("无");
                        textDayNextWeekPm[i].setTextColor(Color.parseColor("#999999"));
                        textDayNextWeekPm[i].setBackgroundResource(R.drawable.bg_rectangle_primary_stroke);
                    }
                }


                AppUserBean item= (AppUserBean) parent.getAdapter().getItem(position);
                // Entries with an empty appUserId keep the cleared grid and send no request.
                if (item.appUserId!=null&&!TextUtils.isEmpty(item.appUserId)) {

                    getWorkTime(item.appUserId);
                }

            }
        });

    }

    /** 改变点击状态的背景颜色*/
    private void setItemBackGround(AdapterView<?> parent, int position,int color) {
        View view=parent.getChildAt(position);
        view.setBackgroundColor(color);

    }
/** 获取排班表*/
    private void getWorkTime(String appUserId) {
        // 只显示最后选中医生的排班
        ResidentApplication.manger.cancelHTTPRequest(DrWorkTimeActivity.class);
        // The tag DrWorkTimeActivity.class matches the one used for the doctor-list request, so
        // that call's cancel targets both.
        Map<String, Object> params = new HashMap<>();
        params.put("doctorAppUserId",appUserId);
        // The range runs from this week's first date to next week's seventh, as computed once in
        // initDate.
        params.put("dateStart", StatTime);
        params.put("dateEnd", EndTime);
        ResidentApplication.manger.requestPost(DrWorkTimeActivity.class, "http://api.clinic.example/schedule/list",
                params, DrWorkTimeBean.class, new XinJsonBodyHttpCallBack<DrWorkTimeBean>() {

                    @Override
                    public void success(DrWorkTimeBean bean, String response) {
                        // Requires a non-null schedule list and a non-empty doctor list. Entries
                        // map by index: 0 to 6 go to this week's cells, and 7 upward go to next
                        // week's at i-7. For example, entry 9 lands in textDayNextWeekAm[2] and
                        // textDayNextWeekPm[2], the third column of next week.
                        if (bean.list!=null&&list.size()>0) {
                            for (int i = 0; i < bean.list.size(); i++) {
                                if (i < 7) {
                                    intWorkTime(bean, i, textDayThisWeekAm[i], textDayThisWeekPm[i]);
                                }else {
                                    intWorkTime(bean, i, textDayNextWeekAm[i-7], textDayNextWeekPm[i-7]);

                                }
                            }
                        }
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        UIUtils.showLongToast(errormsg);
                    }
                });
    }

    /** 填充医生排班表*/
    private void intWorkTime(DrWorkTimeBean bean, int i,TextView tvam,TextView tvpm) {
        // Only the value "1" switches a cell to white text on a teal fill. Any other value leaves
        // the cell as it was, which is why the click handler clears the cells before asking again.
        if (bean.list.get(i).isAm.equals("1")){
            tvam.setText("上午");
            tvam.setTextColor(Color.parseColor("#ffffff"));
            tvam.setBackgroundColor(Color.parseColor("#42a6b9"));
        }
        if (bean.list.get(i).isPm.equals("1")){
            tvpm.setText("下午");
            tvpm.setTextColor(Color.parseColor("#ffffff"));
            tvpm.setBackgroundColor(Color.parseColor("#42a6b9"));

        }
    }

    /**
     * Set in initDate from the string of this week's day 1. EndTime comes from day 7 of the
     * getDayOfNextWeekTime(…, 7) series, and both are sent as the schedule range.
     */
    long StatTime;
    long EndTime;

    /** 初始化日期*/
    private void initDate() {
        mTvTodayData.setText("今日"+DateUtils.getCurrentTime());
        // The arrays list the bound views in column order, so index i-1 in the loops below is the
        // cell for day i.
        textBigDayThisWeek=new TextView[]{mTvDateYi,mTvDateEr,mTvDateSan,mTvDateSi,mTvDateWu,mTvDateLiu,mTvDateRi};
        textDayThisWeek=new TextView[]{mTvDateOne,mTvDateTwo,mTvDateThree,mTvDateFour,mTvDateFive,mTvDateSix,mTvDateSeven};
        textDayThisWeekAm=new TextView[]{mTvDateOneAm,mTvDateTwoAm,mTvDateThreeAm,mTvDateFourAm,mTvDateFiveAm,mTvDateSixAm,mTvDateSevenAm};
        textDayThisWeekPm=new TextView[]{mTvDateOnePm,mTvDateTwoPm,mTvDateThreePm,mTvDateFourPm,mTvDateFivePm,mTvDateSixPm,mTvDateSevenPm};
        textDayNextWeek=new TextView[]{mTvDateOneNext,mTvDateTwoNext,mTvDateThreeNext,mTvDateFourNext,mTvDateFiveNext,mTvDateSixNext,mTvDateSevenNext};
        textDayNextWeekAm=new TextView[]{mTvDateOneAmNext,mTvDateTwoAmNext,mTvDateThreeAmNext,mTvDateFourAmNext,mTvDateFiveAmNext,mTvDateSixAmNext,mTvDateSevenAmNext};
        textDayNextWeekPm=new TextView[]{mTvDateOnePmNext,mTvDateTwoPmNext,mTvDateThreePmNext,mTvDateFourPmNext,mTvDateFivePmNext,mTvDateSixPmNext,mTvDateSevenPmNext};
        // Joins the day 1 and day 7 date strings with "~" for the header.
        mTvDateScope.setText(DateUtils.getDayOfWeekTime(1)+"~"+DateUtils.getDayOfWeekTime(7));
        for (int i = 1; i <=7 ; i++) {
            textDayThisWeek[i-1].setText(DateUtils.getDayOfWeekTimeDay(i));
            // Compares strings, so the formats must match exactly: if getDayOfWeekTimeDay returned
            // "05" while today is the 5th, String.valueOf gives "5" and nothing is highlighted. On
            // a match, both the date number and its yi..ri view turn orange.
            if (DateUtils.getDayOfWeekTimeDay(i).equals(String.valueOf(DateUtils.getDay(System.currentTimeMillis())))){
                textDayThisWeek[i-1].setTextColor(Color.parseColor("#FF6503"));
                textBigDayThisWeek[i-1].setTextColor(Color.parseColor("#FF6503"));
            }
            // Only day 1 sets the start of the schedule range.
            if (i==1)
                StatTime=DateUtils.stringToTime(DateUtils.getDayOfWeekTime(i));

        }
        // Fills next week's header the same way, but without today highlighting.
        mTvDateScopeNext.setText(DateUtils.getDayOfNextWeekTime(1,7)+"~"+DateUtils.getDayOfNextWeekTime(7,7));
        for (int i = 1; i <=7 ; i++) {
            textDayNextWeek[i-1].setText(DateUtils.getDayOfNextWeekTimeDay(i,7));
            // Only day 7 of next week sets the end of the range.
            if (i==7)
                EndTime=DateUtils.stringToTime(DateUtils.getDayOfNextWeekTime(i,7));
        }

    }

    private void initTitleBar() {
        // The title bar's back area closes this screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
