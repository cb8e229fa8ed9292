/*
 * Builds a one-image fragment whose path and type travel as arguments. onCreateView reads them
 * back, so instances must come from getInstance. Any type other than "native", including none, is
 * handed to Uri.parse as given. The tap handler acts only when the host activity is an
 * ImagePreviewActivity2.
 */
package com.gallazo.resident.core.main.HealthContrl.LookDoctor.phototest;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallazo.resident.R;

import java.io.File;

/**
 * 预览一张图片："uri"是网络地址，"native"是本地文件路径。点击图片切换标题栏显示。
 */
public class ImagePreviewFragment2 extends Fragment {

    private static final String PATH = "path";
    private static final String TYPE = "type";

    public static Fragment getInstance(String path, String type) {
        ImagePreviewFragment2 fragment = new ImagePreviewFragment2();
        Bundle bundle = new Bundle();
        bundle.putString(PATH, path);
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root view must be a SimpleDraweeView, because the inflated view is cast and
        // returned as the fragment's whole view.
        SimpleDraweeView mSdvImage = (SimpleDraweeView) inflater.inflate(R.layout.fragment_image_preview2, container, false);
        String path = getArguments().getString(PATH);
        if ("native".equals(getArguments().getString(TYPE))) {
            mSdvImage.setImageURI(Uri.fromFile(new File(path)));
        } else {
            mSdvImage.setImageURI(Uri.parse(path));
        }
        mSdvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof ImagePreviewActivity2) {
                    ((ImagePreviewActivity2) getActivity()).switchBarVisibility();
                }
            }
        });
        return mSdvImage;
    }
}
