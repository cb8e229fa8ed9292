/*
 * Builds a picker grid from the device's MediaStore images, optionally with a camera tile first,
 * and returns the chosen file paths to the caller. initView reads the launch extras and wires up
 * the title bar and grid. initData then loads the paths into mImages and refreshes the adapter
 * that initView created, so it must run after initView. Taps go to onImageClick, which returns at
 * once in single mode or toggles the path in mSelected in multiple mode. startCamera and
 * onActivityResult add a captured photo, and every exit with a result goes through onResult.
 */
package com.gallazo.resident.core.imageselector.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.zentaria.androiddvllibrary.utils.FrescoUtil;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：手机里的图片排成格子（可带拍照入口），单选点一张即返回，多选最多maxSelectNum张点完成返回。
 * The paths come back as ArrayList<String> "outputList" with RESULT_OK to request code 66.
 * There is no preview or crop step: enablePreview and enableCrop are taken and not used.
 */
public class ImageSelectorActivity extends BaseActivity {

    public static final int REQUEST_IMAGE = 66;
    public static final String EXTRA_RESULT = "outputList";

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    private static final String EXTRA_SELECT_MODE = "SelectMode";
    private static final String EXTRA_SHOW_CAMERA = "ShowCamera";

    /**
     * Request code for the camera intent. It differs from REQUEST_IMAGE so onActivityResult
     * handles only the capture.
     */
    private static final int REQUEST_CAMERA = 67;

    TitleBar mTitleBar;
    GridView mGvImages;

    private int maxSelectNum;
    private int selectMode;
    private boolean showCamera;
    /**
     * Image paths in grid order, newest first; the camera tile is not in this list.
     */
    private List<String> mImages = new ArrayList<>();
    /**
     * Paths picked in multiple mode, in tap order; this same list is sent back as the result.
     */
    private ArrayList<String> mSelected = new ArrayList<>();
    private ImageAdapter mAdapter;
    /**
     * The file the camera is asked to write to. startCamera sets it, and onActivityResult reads it
     * when the capture returns.
     */
    private String mCameraPath;

    /**
     * Launches the picker for a result under REQUEST_IMAGE, so the caller's onActivityResult must
     * check that code.
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean isShow, boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SHOW_CAMERA, isShow);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_image_selector;
    }

    @Override
    protected boolean needButterKnife() {
        return false;
    }

    @Override
    protected void initView() {
        // Defaults apply when the activity starts without these extras: up to 9 pictures, multiple
        // mode and the camera tile shown.
        maxSelectNum = getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mGvImages = (GridView) findViewById(R.id.gv_image_selector);
        mTitleBar.setCenterText("选择图片");
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only multiple mode has a done button. It shows the count as "完成(n/max)" and refuses an
        // empty selection.
        if (selectMode == MODE_MULTIPLE) {
            updateDoneText();
            mTitleBar.setRightListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelected.size() == 0) {
                        UIUtils.showShortToast("请选择图片");
                    } else {
                        onResult(mSelected);
                    }
                }
            });
        } else {
            mTitleBar.mllRight.setVisibility(View.GONE);
        }

        mAdapter = new ImageAdapter();
        mGvImages.setAdapter(mAdapter);
        mGvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the camera tile present, grid position 0 is the camera and position p maps
                // to mImages index p - 1 in getItem, so position 3 opens mImages.get(2).
                if (showCamera && position == 0) {
                    startCamera();
                } else {
                    onImageClick(mAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The device's pictures, newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped, so every grid
                // cell points at a file that existed when the list loaded.
                if (path != null && new File(path).exists()) {
                    mImages.add(path);
                }
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void onImageClick(String path) {
        if (selectMode == MODE_SINGLE) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            onResult(result);
            return;
        }
        // Removing a picked path works even at the limit, but a new path is refused once
        // maxSelectNum are picked. With maxSelectNum 3 and three picked, tapping a picked one
        // drops the count to 2/3, while tapping another only shows the toast.
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= maxSelectNum) {
            UIUtils.showShortToast("最多可选择" + maxSelectNum + "张");
            return;
        } else {
            mSelected.add(path);
        }
        updateDoneText();
        // Redraws the grid so the check marks follow mSelected.
        mAdapter.notifyDataSetChanged();
    }

    private void updateDoneText() {
        mTitleBar.setRightText("完成(" + mSelected.size() + "/" + maxSelectNum + ")");
    }

    private void startCamera() {
        // The captured photo is appended to the selection, so in multiple mode the camera is
        // blocked once the limit is reached.
        if (selectMode == MODE_MULTIPLE && mSelected.size() >= maxSelectNum) {
            UIUtils.showShortToast("最多可选择" + maxSelectNum + "张");
            return;
        }
        // Saved under the external cache's resident/ folder, which the app's FileProvider shares.
        File dir = new File(getExternalCacheDir(), "resident");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        mCameraPath = file.getAbsolutePath();
        // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with this
        // authority covers the file's folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or any other request code, leaves the picker open with the
        // selection unchanged.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The new photo comes back at once, with whatever was already picked.
            ArrayList<String> result = selectMode == MODE_SINGLE ? new ArrayList<String>() : mSelected;
            result.add(mCameraPath);
            onResult(result);
        }
    }

    private void onResult(ArrayList<String> images) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, images);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Adds one cell when the camera tile is shown, so 10 images give 11 cells.
            return mImages.size() + (showCamera ? 1 : 0);
        }

        @Override
        public String getItem(int position) {
            // Valid only for image cells; the camera cell at position 0 is handled before any call
            // reaches this.
            return mImages.get(showCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so each branch below has to set every view's visibility again.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image_selector, parent, false);
            }
            SimpleDraweeView mSdvImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_item_image_selector);
            View mTvCamera = convertView.findViewById(R.id.tv_item_image_selector_camera);
            View mTvCheck = convertView.findViewById(R.id.tv_item_image_selector_check);
            if (showCamera && position == 0) {
                mTvCamera.setVisibility(View.VISIBLE);
                mTvCheck.setVisibility(View.GONE);
                return convertView;
            }
            String path = getItem(position);
            mTvCamera.setVisibility(View.GONE);
            mTvCheck.setVisibility(mSelected.contains(path) ? View.VISIBLE : View.GONE);
            FrescoUtil.showResizeImage(Uri.fromFile(new File(path)).toString(), 200, 200, mSdvImage);
            return convertView;
        }
    }
}
