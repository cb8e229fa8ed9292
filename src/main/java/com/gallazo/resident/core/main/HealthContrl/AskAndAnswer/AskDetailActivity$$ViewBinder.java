/*
 * Connects AskDetailActivity to its layout. bind fetches each required view by id and casts it
 * into the matching field. The ask button is both stored in mBtAsk and given a debouncing listener
 * that forwards to onClik. unbind nulls all nine fields, though the click listener set on the
 * button stays on that view.
 */
package com.gallazo.resident.core.main.HealthContrl.AskAndAnswer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinListView;

public class AskDetailActivity$$ViewBinder<T extends AskDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when a view id is absent from the layout, so every id
   * below must exist in activity_ask_detail.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.btn_ask, "field 'mBtAsk' and method 'onClik'");
    target.mBtAsk = finder.castView(view, R.id.btn_ask, "field 'mBtAsk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_ask, "field 'mEtAsk'");
    target.mEtAsk = finder.castView(view, R.id.et_ask, "field 'mEtAsk'");
    // The list is stored as XinListView, so the view at R.id.lv must be that type for the cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'mTvAnswer'");
    target.mTvAnswer = finder.castView(view, R.id.tv_answer, "field 'mTvAnswer'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_answer_number, "field 'mTvAnswerNumber'");
    target.mTvAnswerNumber = finder.castView(view, R.id.tv_answer_number, "field 'mTvAnswerNumber'");
    view = finder.findRequiredView(source, R.id.rl_frame, "field 'mRlFrame'");
    target.mRlFrame = finder.castView(view, R.id.rl_frame, "field 'mRlFrame'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mBtAsk = null;
    target.mEtAsk = null;
    target.mLv = null;
    target.mTvAnswer = null;
    target.mTvDate = null;
    target.mTvAnswerNumber = null;
    target.mRlFrame = null;
    target.mScrollView = null;
  }
}
