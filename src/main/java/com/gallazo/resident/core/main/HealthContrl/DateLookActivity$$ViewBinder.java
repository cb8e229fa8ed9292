/*
 * Connects the health data screen's layout to its fields and its row click handler. bind walks a
 * fixed list of view ids in source, finds each required view, casts it to the field's type and
 * stores it on the target. It then gives five tappable rows a debouncing click listener that
 * forwards to target.OnClick. unbind nulls the same fields so the target stops referencing those
 * views. bind needs the layout to exist in source already, and the fields it fills are the ones
 * DateLookActivity reads in its setup and display code.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;

/**
 * Generic over T, so it binds DateLookActivity or a subclass. Fields are assigned directly on
 * target, so in the activity they must stay accessible from this package rather than private.
 */
public class DateLookActivity$$ViewBinder<T extends com.gallazo.resident.core.main.HealthContrl.DateLookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each result is used by the cast or
    // listener call that follows it, so the pairs can be reordered freely.
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in source, so
    // every id listed here must exist in the inflated layout. castView then casts to the field's
    // type, here TitleBar, and reports the same description if the view is another class.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_pressure_type, "field 'mTvPressureType'");
    target.mTvPressureType = finder.castView(view, R.id.tv_pressure_type, "field 'mTvPressureType'");
    view = finder.findRequiredView(source, R.id.tv_pressure, "field 'mTvPressure'");
    target.mTvPressure = finder.castView(view, R.id.tv_pressure, "field 'mTvPressure'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate, "field 'mTvHeartRate'");
    target.mTvHeartRate = finder.castView(view, R.id.tv_heart_rate, "field 'mTvHeartRate'");
    view = finder.findRequiredView(source, R.id.tv_previous_pressure, "field 'mTvPreviousPressure'");
    target.mTvPreviousPressure = finder.castView(view, R.id.tv_previous_pressure, "field 'mTvPreviousPressure'");
    view = finder.findRequiredView(source, R.id.tv_pressure_advice_real, "field 'mTvPressureAdviceReal'");
    target.mTvPressureAdviceReal = finder.castView(view, R.id.tv_pressure_advice_real, "field 'mTvPressureAdviceReal'");
    view = finder.findRequiredView(source, R.id.tv_pressure_advice, "field 'mTvPressureAdvice'");
    target.mTvPressureAdvice = finder.castView(view, R.id.tv_pressure_advice, "field 'mTvPressureAdvice'");
    // The id tv_pessuere_highest_real feeds mTvPessuerHighes, and the spelling differs between the
    // two. Renaming either side means updating the id, the field and the quoted description
    // together.
    view = finder.findRequiredView(source, R.id.tv_pessuere_highest_real, "field 'mTvPessuerHighes'");
    target.mTvPessuerHighes = finder.castView(view, R.id.tv_pessuere_highest_real, "field 'mTvPessuerHighes'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate_highest_real, "field 'mTvHeartRateHighestReal'");
    target.mTvHeartRateHighestReal = finder.castView(view, R.id.tv_heart_rate_highest_real, "field 'mTvHeartRateHighestReal'");
    view = finder.findRequiredView(source, R.id.tv_pressure_lowest_real, "field 'mTvPressureLowestReal'");
    target.mTvPressureLowestReal = finder.castView(view, R.id.tv_pressure_lowest_real, "field 'mTvPressureLowestReal'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate_lowest_real, "field 'mTvHeartRateLowestReal'");
    target.mTvHeartRateLowestReal = finder.castView(view, R.id.tv_heart_rate_lowest_real, "field 'mTvHeartRateLowestReal'");
    // Each measurement group's TextViews are followed by its LinearLayout container. The activity
    // sets that container visible or gone as a whole.
    view = finder.findRequiredView(source, R.id.ll_pressure, "field 'mLlPressure'");
    target.mLlPressure = finder.castView(view, R.id.ll_pressure, "field 'mLlPressure'");
    view = finder.findRequiredView(source, R.id.tv_empty_blood_suger_type, "field 'mTvEmptyBloodSugerType'");
    target.mTvEmptyBloodSugerType = finder.castView(view, R.id.tv_empty_blood_suger_type, "field 'mTvEmptyBloodSugerType'");
    view = finder.findRequiredView(source, R.id.tv_empty_blood_suger, "field 'mTvEmptyBloodSuger'");
    target.mTvEmptyBloodSuger = finder.castView(view, R.id.tv_empty_blood_suger, "field 'mTvEmptyBloodSuger'");
    view = finder.findRequiredView(source, R.id.tv_empty_blood_suger_previous, "field 'mTvEmptyBloodSugerPrevious'");
    target.mTvEmptyBloodSugerPrevious = finder.castView(view, R.id.tv_empty_blood_suger_previous, "field 'mTvEmptyBloodSugerPrevious'");
    view = finder.findRequiredView(source, R.id.tv_empty_blood_suger_advice, "field 'mTvEmptyBloodSugerAdvice'");
    target.mTvEmptyBloodSugerAdvice = finder.castView(view, R.id.tv_empty_blood_suger_advice, "field 'mTvEmptyBloodSugerAdvice'");
    view = finder.findRequiredView(source, R.id.tv_empty_highest_real, "field 'mTvEmptyHighestReal'");
    target.mTvEmptyHighestReal = finder.castView(view, R.id.tv_empty_highest_real, "field 'mTvEmptyHighestReal'");
    view = finder.findRequiredView(source, R.id.tv_empty_lowest_real, "field 'mTvEmptyLowestReal'");
    target.mTvEmptyLowestReal = finder.castView(view, R.id.tv_empty_lowest_real, "field 'mTvEmptyLowestReal'");
    view = finder.findRequiredView(source, R.id.ll_empty_suger, "field 'mLlEmptySuger'");
    target.mLlEmptySuger = finder.castView(view, R.id.ll_empty_suger, "field 'mLlEmptySuger'");
    view = finder.findRequiredView(source, R.id.tv_after_suger_type, "field 'mTvAfterSugerType'");
    target.mTvAfterSugerType = finder.castView(view, R.id.tv_after_suger_type, "field 'mTvAfterSugerType'");
    view = finder.findRequiredView(source, R.id.tv_after_suger, "field 'mTvAfterSuger'");
    target.mTvAfterSuger = finder.castView(view, R.id.tv_after_suger, "field 'mTvAfterSuger'");
    view = finder.findRequiredView(source, R.id.tv_after_suger_previous, "field 'mTvAfterSugerPrevious'");
    target.mTvAfterSugerPrevious = finder.castView(view, R.id.tv_after_suger_previous, "field 'mTvAfterSugerPrevious'");
    view = finder.findRequiredView(source, R.id.tv_after_suger_advice, "field 'mTvAfterSugerAdvice'");
    target.mTvAfterSugerAdvice = finder.castView(view, R.id.tv_after_suger_advice, "field 'mTvAfterSugerAdvice'");
    view = finder.findRequiredView(source, R.id.tv_after_higheast_real, "field 'mTvAfterHigheastReal'");
    target.mTvAfterHigheastReal = finder.castView(view, R.id.tv_after_higheast_real, "field 'mTvAfterHigheastReal'");
    view = finder.findRequiredView(source, R.id.tv_after_lowhest_real, "field 'mTvAfterLowhestReal'");
    target.mTvAfterLowhestReal = finder.castView(view, R.id.tv_after_lowhest_real, "field 'mTvAfterLowhestReal'");
    view = finder.findRequiredView(source, R.id.ll_after_suger, "field 'mLlAfterSuger'");
    target.mLlAfterSuger = finder.castView(view, R.id.ll_after_suger, "field 'mLlAfterSuger'");
    // Blood oxygen fields. The activity sets mTvBloodOxygeType's text and background directly,
    // whereas the other groups' type labels go through isException.
    view = finder.findRequiredView(source, R.id.tv_blood_oxyge_type, "field 'mTvBloodOxygeType'");
    target.mTvBloodOxygeType = finder.castView(view, R.id.tv_blood_oxyge_type, "field 'mTvBloodOxygeType'");
    view = finder.findRequiredView(source, R.id.tv_blood_oxyge, "field 'mTvBloodOxyge'");
    target.mTvBloodOxyge = finder.castView(view, R.id.tv_blood_oxyge, "field 'mTvBloodOxyge'");
    view = finder.findRequiredView(source, R.id.tv_blood_oxyge_previous, "field 'mTvBloodOxygePrevious'");
    target.mTvBloodOxygePrevious = finder.castView(view, R.id.tv_blood_oxyge_previous, "field 'mTvBloodOxygePrevious'");
    view = finder.findRequiredView(source, R.id.tv_blood_oxygen_advice, "field 'mTvBloodOxygenAdvice'");
    target.mTvBloodOxygenAdvice = finder.castView(view, R.id.tv_blood_oxygen_advice, "field 'mTvBloodOxygenAdvice'");
    view = finder.findRequiredView(source, R.id.tv_blood_oxyge_highest_real, "field 'mTvBloodOxygeHighestReal'");
    target.mTvBloodOxygeHighestReal = finder.castView(view, R.id.tv_blood_oxyge_highest_real, "field 'mTvBloodOxygeHighestReal'");
    view = finder.findRequiredView(source, R.id.tv_blood_oxyge_lowest_real, "field 'mTvBloodOxygeLowestReal'");
    target.mTvBloodOxygeLowestReal = finder.castView(view, R.id.tv_blood_oxyge_lowest_real, "field 'mTvBloodOxygeLowestReal'");
    view = finder.findRequiredView(source, R.id.ll_blood_oxygen, "field 'mLlBloodOxygen'");
    target.mLlBloodOxygen = finder.castView(view, R.id.ll_blood_oxygen, "field 'mLlBloodOxygen'");
    view = finder.findRequiredView(source, R.id.ll_out, "field 'mLlout'");
    target.mLlout = finder.castView(view, R.id.ll_out, "field 'mLlout'");
    // The no-data panel and its two links are bound here. Their listeners are not set by this
    // binder; the activity attaches them itself, and only when a response has no group data at
    // all.
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNodata'");
    target.mLlNodata = finder.castView(view, R.id.ll_no_data, "field 'mLlNodata'");
    view = finder.findRequiredView(source, R.id.tv_turn_data_input, "field 'mTvTnDataInput'");
    target.mTvTnDataInput = finder.castView(view, R.id.tv_turn_data_input, "field 'mTvTnDataInput'");
    view = finder.findRequiredView(source, R.id.tv_turn_heath_equip, "field 'mTvTnHealthEquip'");
    target.mTvTnHealthEquip = finder.castView(view, R.id.tv_turn_heath_equip, "field 'mTvTnHealthEquip'");
    view = finder.findRequiredView(source, R.id.ll_sleep, "field 'mLlsleep'");
    target.mLlsleep = finder.castView(view, R.id.ll_sleep, "field 'mLlsleep'");
    view = finder.findRequiredView(source, R.id.tv_sleep_stoptime, "field 'mTvStopTime'");
    target.mTvStopTime = finder.castView(view, R.id.tv_sleep_stoptime, "field 'mTvStopTime'");
    view = finder.findRequiredView(source, R.id.tv_sleep_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_sleep_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_sleep_previous, "field 'mTvPreviouScore'");
    target.mTvPreviouScore = finder.castView(view, R.id.tv_sleep_previous, "field 'mTvPreviouScore'");
    view = finder.findRequiredView(source, R.id.tv_sleep_totaltime, "field 'mTvTotalTime'");
    target.mTvTotalTime = finder.castView(view, R.id.tv_sleep_totaltime, "field 'mTvTotalTime'");
    view = finder.findRequiredView(source, R.id.tv_sleep_leavetime, "field 'mTvLeaveTime'");
    target.mTvLeaveTime = finder.castView(view, R.id.tv_sleep_leavetime, "field 'mTvLeaveTime'");
    // tv_sleep_highest_real is stored in mTvLongTime and tv_sleep_lowest_real in mTvSmallTime. The
    // activity writes deepSleepTime and lowSleepTime into them respectively.
    view = finder.findRequiredView(source, R.id.tv_sleep_highest_real, "field 'mTvLongTime'");
    target.mTvLongTime = finder.castView(view, R.id.tv_sleep_highest_real, "field 'mTvLongTime'");
    view = finder.findRequiredView(source, R.id.tv_sleep_lowest_real, "field 'mTvSmallTime'");
    target.mTvSmallTime = finder.castView(view, R.id.tv_sleep_lowest_real, "field 'mTvSmallTime'");
    // These five lookups carry "method 'OnClick'" as their description because the views are not
    // kept in fields; they only receive listeners.
    view = finder.findRequiredView(source, R.id.rl_pressure, "method 'OnClick'");
    // DebouncingOnClickListener ignores further taps until the main thread has handled the
    // previous one. A quick double tap on a row therefore opens one detail screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view itself is passed on, so OnClick tells the five rows apart by v.getId().
        target.OnClick(p0);
      }
    });
    // All five rows share the single OnClick. Adding a row needs both a block like this one and a
    // matching case in the activity's switch.
    view = finder.findRequiredView(source, R.id.rl_empty_blood_suger, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_after_suger, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_blood_oxyge, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    // Last row binding. A missing rl_sleep id in the layout would make bind fail here, after all
    // the field bindings above have already been written.
    view = finder.findRequiredView(source, R.id.rl_sleep, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Called when the target is torn down. It clears field references only; the listeners set in
   * bind stay on their views, and their anonymous instances still capture target.
   */
  @Override
  public void unbind(T target) {
    // Nulls exactly the fields assigned in bind. A field added to bind needs a matching line here,
    // or the target keeps that view after unbind.
    target.mTitleBar = null;
    target.mTvPressureType = null;
    target.mTvPressure = null;
    target.mTvHeartRate = null;
    target.mTvPreviousPressure = null;
    target.mTvPressureAdviceReal = null;
    target.mTvPressureAdvice = null;
    target.mTvPessuerHighes = null;
    target.mTvHeartRateHighestReal = null;
    target.mTvPressureLowestReal = null;
    target.mTvHeartRateLowestReal = null;
    target.mLlPressure = null;
    target.mTvEmptyBloodSugerType = null;
    target.mTvEmptyBloodSuger = null;
    target.mTvEmptyBloodSugerPrevious = null;
    target.mTvEmptyBloodSugerAdvice = null;
    target.mTvEmptyHighestReal = null;
    target.mTvEmptyLowestReal = null;
    target.mLlEmptySuger = null;
    target.mTvAfterSugerType = null;
    target.mTvAfterSuger = null;
    target.mTvAfterSugerPrevious = null;
    target.mTvAfterSugerAdvice = null;
    target.mTvAfterHigheastReal = null;
    target.mTvAfterLowhestReal = null;
    target.mLlAfterSuger = null;
    target.mTvBloodOxygeType = null;
    target.mTvBloodOxyge = null;
    target.mTvBloodOxygePrevious = null;
    target.mTvBloodOxygenAdvice = null;
    target.mTvBloodOxygeHighestReal = null;
    target.mTvBloodOxygeLowestReal = null;
    target.mLlBloodOxygen = null;
    target.mLlout = null;
    target.mLlNodata = null;
    target.mTvTnDataInput = null;
    target.mTvTnHealthEquip = null;
    target.mLlsleep = null;
    target.mTvStopTime = null;
    target.mTvScore = null;
    target.mTvPreviouScore = null;
    target.mTvTotalTime = null;
    target.mTvLeaveTime = null;
    target.mTvLongTime = null;
    // After this returns, activity code that touches these fields sees null, so callbacks arriving
    // after unbind must not read them.
    target.mTvSmallTime = null;
  }
}
