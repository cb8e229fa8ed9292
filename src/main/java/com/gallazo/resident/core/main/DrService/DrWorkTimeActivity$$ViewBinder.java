/*
 * Copies views from the inflated layout into the fields of DrWorkTimeActivity, then clears them
 * again. bind looks up each id through the ButterKnife Finder against the given source, casts the
 * view to the field's declared type and assigns it. unbind sets the same fields to null in the
 * same order. One local View is reused for every lookup, so each find and cast pair must stay next
 * to each other. The quoted field names only feed ButterKnife's error messages when an id is
 * missing or its view has the wrong type.
 */
package com.gallazo.resident.core.main.DrService;

import android.view.View;

import butterknife.ButterKnife;

import com.gallazo.resident.R;

/**
 * T is bounded by DrWorkTimeActivity so the binder can write that class's package-private fields
 * directly. It works for the activity or any subclass of it. The fields must stay non-private, or
 * these assignments would not compile.
 */
public class DrWorkTimeActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.DrWorkTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds only the result of the latest lookup and is overwritten before each cast, so nothing
    // here keeps a view once bind returns.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    // castView takes its target type from the assignment, here TitleBar. If the view under
    // title_bar is some other class, the cast throws and the message names 'mTitleBar', which
    // points straight at the field.
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // The ListView that the activity later fills with the doctor adapter and an item-click
    // listener.
    view = finder.findRequiredView(source, R.id.lv_dor_select, "field 'mLvDorSelect'");
    target.mLvDorSelect = finder.castView(view, R.id.lv_dor_select, "field 'mLvDorSelect'");
    // Today's date label, written once by the activity's initDate.
    view = finder.findRequiredView(source, R.id.tv_today_data, "field 'mTvTodayData'");
    target.mTvTodayData = finder.castView(view, R.id.tv_today_data, "field 'mTvTodayData'");
    view = finder.findRequiredView(source, R.id.tv_this_week, "field 'mTvThisWeek'");
    target.mTvThisWeek = finder.castView(view, R.id.tv_this_week, "field 'mTvThisWeek'");
    // Header for this week's range; the activity writes "first~seventh" into it from its date
    // helpers.
    view = finder.findRequiredView(source, R.id.tv_date_scope, "field 'mTvDateScope'");
    target.mTvDateScope = finder.castView(view, R.id.tv_date_scope, "field 'mTvDateScope'");
    // From here, each of this week's seven days binds three views in a fixed order: the date
    // number, the morning cell and the afternoon cell. The activity groups them into arrays by
    // position, so the order one to seven here matches index 0 to 6 there.
    view = finder.findRequiredView(source, R.id.tv_date_one, "field 'mTvDateOne'");
    target.mTvDateOne = finder.castView(view, R.id.tv_date_one, "field 'mTvDateOne'");
    view = finder.findRequiredView(source, R.id.tv_date_one_am, "field 'mTvDateOneAm'");
    target.mTvDateOneAm = finder.castView(view, R.id.tv_date_one_am, "field 'mTvDateOneAm'");
    // The am and pm cells are the ones the schedule response recolours and the doctor-click
    // handler resets. A missing id here would surface at bind, not later during those updates.
    view = finder.findRequiredView(source, R.id.tv_date_one_pm, "field 'mTvDateOnePm'");
    target.mTvDateOnePm = finder.castView(view, R.id.tv_date_one_pm, "field 'mTvDateOnePm'");
    view = finder.findRequiredView(source, R.id.tv_date_two, "field 'mTvDateTwo'");
    target.mTvDateTwo = finder.castView(view, R.id.tv_date_two, "field 'mTvDateTwo'");
    view = finder.findRequiredView(source, R.id.tv_date_two_am, "field 'mTvDateTwoAm'");
    target.mTvDateTwoAm = finder.castView(view, R.id.tv_date_two_am, "field 'mTvDateTwoAm'");
    view = finder.findRequiredView(source, R.id.tv_date_two_pm, "field 'mTvDateTwoPm'");
    target.mTvDateTwoPm = finder.castView(view, R.id.tv_date_two_pm, "field 'mTvDateTwoPm'");
    view = finder.findRequiredView(source, R.id.tv_date_three, "field 'mTvDateThree'");
    target.mTvDateThree = finder.castView(view, R.id.tv_date_three, "field 'mTvDateThree'");
    view = finder.findRequiredView(source, R.id.tv_date_three_am, "field 'mTvDateThreeAm'");
    target.mTvDateThreeAm = finder.castView(view, R.id.tv_date_three_am, "field 'mTvDateThreeAm'");
    view = finder.findRequiredView(source, R.id.tv_date_three_pm, "field 'mTvDateThreePm'");
    target.mTvDateThreePm = finder.castView(view, R.id.tv_date_three_pm, "field 'mTvDateThreePm'");
    // Day four follows the same triple; skipping or reordering a line would only show as a wrong
    // cell if the activity's array order were changed to match.
    view = finder.findRequiredView(source, R.id.tv_date_four, "field 'mTvDateFour'");
    target.mTvDateFour = finder.castView(view, R.id.tv_date_four, "field 'mTvDateFour'");
    view = finder.findRequiredView(source, R.id.tv_date_four_am, "field 'mTvDateFourAm'");
    target.mTvDateFourAm = finder.castView(view, R.id.tv_date_four_am, "field 'mTvDateFourAm'");
    view = finder.findRequiredView(source, R.id.tv_date_four_pm, "field 'mTvDateFourPm'");
    target.mTvDateFourPm = finder.castView(view, R.id.tv_date_four_pm, "field 'mTvDateFourPm'");
    view = finder.findRequiredView(source, R.id.tv_date_five, "field 'mTvDateFive'");
    target.mTvDateFive = finder.castView(view, R.id.tv_date_five, "field 'mTvDateFive'");
    view = finder.findRequiredView(source, R.id.tv_date_five_am, "field 'mTvDateFiveAm'");
    target.mTvDateFiveAm = finder.castView(view, R.id.tv_date_five_am, "field 'mTvDateFiveAm'");
    view = finder.findRequiredView(source, R.id.tv_date_five_pm, "field 'mTvDateFivePm'");
    target.mTvDateFivePm = finder.castView(view, R.id.tv_date_five_pm, "field 'mTvDateFivePm'");
    view = finder.findRequiredView(source, R.id.tv_date_six, "field 'mTvDateSix'");
    target.mTvDateSix = finder.castView(view, R.id.tv_date_six, "field 'mTvDateSix'");
    view = finder.findRequiredView(source, R.id.tv_date_six_am, "field 'mTvDateSixAm'");
    target.mTvDateSixAm = finder.castView(view, R.id.tv_date_six_am, "field 'mTvDateSixAm'");
    view = finder.findRequiredView(source, R.id.tv_date_six_pm, "field 'mTvDateSixPm'");
    target.mTvDateSixPm = finder.castView(view, R.id.tv_date_six_pm, "field 'mTvDateSixPm'");
    // Day seven is the last of this week and ends up at index 6 of each this-week array.
    view = finder.findRequiredView(source, R.id.tv_date_seven, "field 'mTvDateSeven'");
    target.mTvDateSeven = finder.castView(view, R.id.tv_date_seven, "field 'mTvDateSeven'");
    view = finder.findRequiredView(source, R.id.tv_date_seven_am, "field 'mTvDateSevenAm'");
    target.mTvDateSevenAm = finder.castView(view, R.id.tv_date_seven_am, "field 'mTvDateSevenAm'");
    view = finder.findRequiredView(source, R.id.tv_date_seven_pm, "field 'mTvDateSevenPm'");
    target.mTvDateSevenPm = finder.castView(view, R.id.tv_date_seven_pm, "field 'mTvDateSevenPm'");
    // The two LinearLayouts wrap this week's and next week's grids. They are bound like the text
    // views, so a layout change that drops either id fails at bind time.
    view = finder.findRequiredView(source, R.id.ll_worktime_am, "field 'mLlWorktimeAm'");
    target.mLlWorktimeAm = finder.castView(view, R.id.ll_worktime_am, "field 'mLlWorktimeAm'");
    // Next week's header and range views begin here. The block up to seven-pm-next repeats this
    // week's triple layout, with a _next suffix on every id and field.
    view = finder.findRequiredView(source, R.id.tv_nex_week, "field 'mTvNexWeek'");
    target.mTvNexWeek = finder.castView(view, R.id.tv_nex_week, "field 'mTvNexWeek'");
    view = finder.findRequiredView(source, R.id.tv_date_scope_next, "field 'mTvDateScopeNext'");
    target.mTvDateScopeNext = finder.castView(view, R.id.tv_date_scope_next, "field 'mTvDateScopeNext'");
    // The first next-week triple. The activity fills these cells from schedule entries 7 onward in
    // the server list.
    view = finder.findRequiredView(source, R.id.tv_date_one_next, "field 'mTvDateOneNext'");
    target.mTvDateOneNext = finder.castView(view, R.id.tv_date_one_next, "field 'mTvDateOneNext'");
    view = finder.findRequiredView(source, R.id.tv_date_one_am_next, "field 'mTvDateOneAmNext'");
    target.mTvDateOneAmNext = finder.castView(view, R.id.tv_date_one_am_next, "field 'mTvDateOneAmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_one_pm_next, "field 'mTvDateOnePmNext'");
    target.mTvDateOnePmNext = finder.castView(view, R.id.tv_date_one_pm_next, "field 'mTvDateOnePmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_two_next, "field 'mTvDateTwoNext'");
    target.mTvDateTwoNext = finder.castView(view, R.id.tv_date_two_next, "field 'mTvDateTwoNext'");
    view = finder.findRequiredView(source, R.id.tv_date_two_am_next, "field 'mTvDateTwoAmNext'");
    target.mTvDateTwoAmNext = finder.castView(view, R.id.tv_date_two_am_next, "field 'mTvDateTwoAmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_two_pm_next, "field 'mTvDateTwoPmNext'");
    target.mTvDateTwoPmNext = finder.castView(view, R.id.tv_date_two_pm_next, "field 'mTvDateTwoPmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_three_next, "field 'mTvDateThreeNext'");
    target.mTvDateThreeNext = finder.castView(view, R.id.tv_date_three_next, "field 'mTvDateThreeNext'");
    view = finder.findRequiredView(source, R.id.tv_date_three_am_next, "field 'mTvDateThreeAmNext'");
    target.mTvDateThreeAmNext = finder.castView(view, R.id.tv_date_three_am_next, "field 'mTvDateThreeAmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_three_pm_next, "field 'mTvDateThreePmNext'");
    target.mTvDateThreePmNext = finder.castView(view, R.id.tv_date_three_pm_next, "field 'mTvDateThreePmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_four_next, "field 'mTvDateFourNext'");
    target.mTvDateFourNext = finder.castView(view, R.id.tv_date_four_next, "field 'mTvDateFourNext'");
    view = finder.findRequiredView(source, R.id.tv_date_four_am_next, "field 'mTvDateFourAmNext'");
    target.mTvDateFourAmNext = finder.castView(view, R.id.tv_date_four_am_next, "field 'mTvDateFourAmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_four_pm_next, "field 'mTvDateFourPmNext'");
    target.mTvDateFourPmNext = finder.castView(view, R.id.tv_date_four_pm_next, "field 'mTvDateFourPmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_five_next, "field 'mTvDateFiveNext'");
    target.mTvDateFiveNext = finder.castView(view, R.id.tv_date_five_next, "field 'mTvDateFiveNext'");
    view = finder.findRequiredView(source, R.id.tv_date_five_am_next, "field 'mTvDateFiveAmNext'");
    target.mTvDateFiveAmNext = finder.castView(view, R.id.tv_date_five_am_next, "field 'mTvDateFiveAmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_five_pm_next, "field 'mTvDateFivePmNext'");
    target.mTvDateFivePmNext = finder.castView(view, R.id.tv_date_five_pm_next, "field 'mTvDateFivePmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_six_next, "field 'mTvDateSixNext'");
    target.mTvDateSixNext = finder.castView(view, R.id.tv_date_six_next, "field 'mTvDateSixNext'");
    view = finder.findRequiredView(source, R.id.tv_date_six_am_next, "field 'mTvDateSixAmNext'");
    target.mTvDateSixAmNext = finder.castView(view, R.id.tv_date_six_am_next, "field 'mTvDateSixAmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_six_pm_next, "field 'mTvDateSixPmNext'");
    target.mTvDateSixPmNext = finder.castView(view, R.id.tv_date_six_pm_next, "field 'mTvDateSixPmNext'");
    // Day seven of next week. The date behind this column also sets the end of the schedule
    // request range.
    view = finder.findRequiredView(source, R.id.tv_date_seven_next, "field 'mTvDateSevenNext'");
    target.mTvDateSevenNext = finder.castView(view, R.id.tv_date_seven_next, "field 'mTvDateSevenNext'");
    view = finder.findRequiredView(source, R.id.tv_date_seven_am_next, "field 'mTvDateSevenAmNext'");
    target.mTvDateSevenAmNext = finder.castView(view, R.id.tv_date_seven_am_next, "field 'mTvDateSevenAmNext'");
    view = finder.findRequiredView(source, R.id.tv_date_seven_pm_next, "field 'mTvDateSevenPmNext'");
    target.mTvDateSevenPmNext = finder.castView(view, R.id.tv_date_seven_pm_next, "field 'mTvDateSevenPmNext'");
    // The second LinearLayout, bound after next week's cells.
    view = finder.findRequiredView(source, R.id.ll_worktime_pm, "field 'mLlWorktimePm'");
    target.mLlWorktimePm = finder.castView(view, R.id.ll_worktime_pm, "field 'mLlWorktimePm'");
    // Seven single views, yi through ri in this order, that the activity gathers as
    // textBigDayThisWeek. They are recoloured when their column holds today's date.
    view = finder.findRequiredView(source, R.id.tv_date_yi, "field 'mTvDateYi'");
    target.mTvDateYi = finder.castView(view, R.id.tv_date_yi, "field 'mTvDateYi'");
    view = finder.findRequiredView(source, R.id.tv_date_er, "field 'mTvDateEr'");
    target.mTvDateEr = finder.castView(view, R.id.tv_date_er, "field 'mTvDateEr'");
    view = finder.findRequiredView(source, R.id.tv_date_san, "field 'mTvDateSan'");
    target.mTvDateSan = finder.castView(view, R.id.tv_date_san, "field 'mTvDateSan'");
    view = finder.findRequiredView(source, R.id.tv_date_si, "field 'mTvDateSi'");
    target.mTvDateSi = finder.castView(view, R.id.tv_date_si, "field 'mTvDateSi'");
    view = finder.findRequiredView(source, R.id.tv_date_wu, "field 'mTvDateWu'");
    target.mTvDateWu = finder.castView(view, R.id.tv_date_wu, "field 'mTvDateWu'");
    view = finder.findRequiredView(source, R.id.tv_date_liu, "field 'mTvDateLiu'");
    target.mTvDateLiu = finder.castView(view, R.id.tv_date_liu, "field 'mTvDateLiu'");
    view = finder.findRequiredView(source, R.id.tv_date_ri, "field 'mTvDateRi'");
    target.mTvDateRi = finder.castView(view, R.id.tv_date_ri, "field 'mTvDateRi'");
    // The _next counterparts of the same seven views. They are bound here but not gathered into
    // any array in DrWorkTimeActivity.
    view = finder.findRequiredView(source, R.id.tv_date_yi_next, "field 'mTvDateYiNext'");
    target.mTvDateYiNext = finder.castView(view, R.id.tv_date_yi_next, "field 'mTvDateYiNext'");
    view = finder.findRequiredView(source, R.id.tv_date_er_next, "field 'mTvDateErNext'");
    target.mTvDateErNext = finder.castView(view, R.id.tv_date_er_next, "field 'mTvDateErNext'");
    view = finder.findRequiredView(source, R.id.tv_date_san_next, "field 'mTvDateSanNext'");
    target.mTvDateSanNext = finder.castView(view, R.id.tv_date_san_next, "field 'mTvDateSanNext'");
    view = finder.findRequiredView(source, R.id.tv_date_si_next, "field 'mTvDateSiNext'");
    target.mTvDateSiNext = finder.castView(view, R.id.tv_date_si_next, "field 'mTvDateSiNext'");
    view = finder.findRequiredView(source, R.id.tv_date_wu_next, "field 'mTvDateWuNext'");
    target.mTvDateWuNext = finder.castView(view, R.id.tv_date_wu_next, "field 'mTvDateWuNext'");
    view = finder.findRequiredView(source, R.id.tv_date_liu_next, "field 'mTvDateLiuNext'");
    target.mTvDateLiuNext = finder.castView(view, R.id.tv_date_liu_next, "field 'mTvDateLiuNext'");
    view = finder.findRequiredView(source, R.id.tv_date_ri_next, "field 'mTvDateRiNext'");
    target.mTvDateRiNext = finder.castView(view, R.id.tv_date_ri_next, "field 'mTvDateRiNext'");
  }

  /**
   * Drops the binder's references so the activity no longer holds views of a released layout. Any
   * read of these fields afterwards yields null, so this must come after the last use.
   */
  @Override
  public void unbind(T target) {
    // Clears the same 65 fields as bind, in the same order. A new binding has to be added to both
    // methods, or its view stays referenced after unbind.
    target.mTitleBar = null;
    target.mLvDorSelect = null;
    target.mTvTodayData = null;
    target.mTvThisWeek = null;
    target.mTvDateScope = null;
    target.mTvDateOne = null;
    target.mTvDateOneAm = null;
    target.mTvDateOnePm = null;
    target.mTvDateTwo = null;
    target.mTvDateTwoAm = null;
    target.mTvDateTwoPm = null;
    target.mTvDateThree = null;
    target.mTvDateThreeAm = null;
    target.mTvDateThreePm = null;
    target.mTvDateFour = null;
    target.mTvDateFourAm = null;
    target.mTvDateFourPm = null;
    target.mTvDateFive = null;
    target.mTvDateFiveAm = null;
    target.mTvDateFivePm = null;
    target.mTvDateSix = null;
    target.mTvDateSixAm = null;
    target.mTvDateSixPm = null;
    target.mTvDateSeven = null;
    target.mTvDateSevenAm = null;
    target.mTvDateSevenPm = null;
    // The first LinearLayout is cleared where it was bound, keeping the two lists easy to compare
    // line by line.
    target.mLlWorktimeAm = null;
    target.mTvNexWeek = null;
    target.mTvDateScopeNext = null;
    target.mTvDateOneNext = null;
    target.mTvDateOneAmNext = null;
    target.mTvDateOnePmNext = null;
    target.mTvDateTwoNext = null;
    target.mTvDateTwoAmNext = null;
    target.mTvDateTwoPmNext = null;
    target.mTvDateThreeNext = null;
    target.mTvDateThreeAmNext = null;
    target.mTvDateThreePmNext = null;
    target.mTvDateFourNext = null;
    target.mTvDateFourAmNext = null;
    target.mTvDateFourPmNext = null;
    target.mTvDateFiveNext = null;
    target.mTvDateFiveAmNext = null;
    target.mTvDateFivePmNext = null;
    target.mTvDateSixNext = null;
    target.mTvDateSixAmNext = null;
    target.mTvDateSixPmNext = null;
    target.mTvDateSevenNext = null;
    target.mTvDateSevenAmNext = null;
    target.mTvDateSevenPmNext = null;
    // The second LinearLayout, again in the same place as in bind.
    target.mLlWorktimePm = null;
    target.mTvDateYi = null;
    target.mTvDateEr = null;
    target.mTvDateSan = null;
    target.mTvDateSi = null;
    target.mTvDateWu = null;
    target.mTvDateLiu = null;
    target.mTvDateRi = null;
    target.mTvDateYiNext = null;
    target.mTvDateErNext = null;
    target.mTvDateSanNext = null;
    target.mTvDateSiNext = null;
    target.mTvDateWuNext = null;
    target.mTvDateLiuNext = null;
    // The last field. Nothing else is touched, so the adapter and listeners the activity set on
    // these views are not reset here.
    target.mTvDateRiNext = null;
  }
}
