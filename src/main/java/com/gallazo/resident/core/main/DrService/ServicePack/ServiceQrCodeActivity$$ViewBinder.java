/*
 * Binds the title bar and the QR code image view from the given source into the target's mTitleBar
 * and mImgQrCode fields, failing if either id is absent. On unbind it nulls both fields.
 */
package com.gallazo.resident.core.main.DrService.ServicePack;

import android.view.View;

import com.gallazo.resident.R;

public class ServiceQrCodeActivity$$ViewBinder<T extends com.gallazo.resident.core.main.DrService.ServicePack.ServiceQrCodeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.img_qr_code, "field 'mImgQrCode'");
    target.mImgQrCode = finder.castView(view, R.id.img_qr_code, "field 'mImgQrCode'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
    target.mImgQrCode = null;
  }
}
