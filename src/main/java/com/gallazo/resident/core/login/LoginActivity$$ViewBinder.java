/*
 * Binds LoginActivity's layout views to its fields and sends their clicks to it. bind looks up
 * each required view by id under source and casts it into the matching field. For the login
 * button, the WeChat row and the forget-password text it also attaches a listener that forwards to
 * target.onClick. unbind nulls the same eight fields.
 */
package com.gallazo.resident.core.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gallazo.resident.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so every view
    // listed here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.img_login, "field 'mImgLogin'");
    target.mImgLogin = finder.castView(view, R.id.img_login, "field 'mImgLogin'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    // One view serves as both field and click source: the listener is set on the found view, and
    // the cast only types the field.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.img_wechat_login, "field 'mImgWechatLogin'");
    target.mImgWechatLogin = finder.castView(view, R.id.img_wechat_login, "field 'mImgWechatLogin'");
    view = finder.findRequiredView(source, R.id.ll_wechat_login, "field 'mLlWechatLogin' and method 'onClick'");
    target.mLlWechatLogin = finder.castView(view, R.id.ll_wechat_login, "field 'mLlWechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_forget, "field 'mTvLoginForget' and method 'onClick'");
    target.mTvLoginForget = finder.castView(view, R.id.tv_login_forget, "field 'mTvLoginForget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mImgLogin = null;
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mImgWechatLogin = null;
    target.mLlWechatLogin = null;
    target.mTvLoginForget = null;
  }
}
