/*
 * Lets the user add a medical visit record made of a picked date, a hospital name, a cause and a
 * grid of photos. Picked photos are decoded into thumbnails in mDatas, and their local paths go
 * into mSaveBitmapPath, newest first in both lists. An add-photo tile stays last in mDatas until
 * six photos fill the grid. On save the form is checked first. Then fileUpload sends the photos
 * one at a time, collecting remote names in mFinalPath, and posts the record when all are sent;
 * with no photos the record is posted at once. Success posts an UpDateLookListEvent and closes the
 * screen.
 */
package com.gallazo.resident.core.main.HealthContrl.LookDoctor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.LookHistoryAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseIdBean;
import com.gallazo.resident.core.imageselector.view.ImageSelectorActivity;
import com.gallazo.resident.core.main.HealthContrl.LookDoctor.phototest.ImagePreviewActivity2;
import com.gallazo.resident.event.DeleteImageEvent;
import com.gallazo.resident.event.UpDateLookListEvent;
import com.gallazo.resident.utils.CameraUtils;
import com.zentaria.androiddvllibrary.dialog.PositiveNagtiveDialog;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.FTPUtil;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinGridView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 添加就诊记录
 */

public class AddLookHistoryActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.et_input_hospital)
    EditText mEtInputHospital;
    @Bind(R.id.et_input_reason)
    EditText mEtInputReason;
    @Bind(R.id.tv_photo_tip)
    TextView mTvPhotoTip;
    @Bind(R.id.gr_photo)
    XinGridView mGrPhoto;

    /**
     * Adapter that shows mDatas in the photo grid; it is created once, on the first initPhoto
     * call.
     */
    LookHistoryAdapter mAdapter;

    /**
     * Local paths of the picked photos, index-aligned with the thumbnails at the front of mDatas,
     * so one position removes the same photo from both lists.
     */
    List<String> mSaveBitmapPath = new ArrayList<>();
    /**
     * Grid contents: photo thumbnails, followed by bitmapAdd as the last item unless isLastRemove
     * is set.
     */
    List<Bitmap> mDatas;

    /**
     * Remote names returned by the uploads, in upload order; its size also tells fileUpload which
     * local path to send next.
     */
    List<String> mFinalPath = new ArrayList<>();
    private Bitmap bitmapAdd;
    /**
     * True while the add tile is removed because six photos fill the grid; in that state the last
     * grid cell is a photo, not the add button.
     */
    boolean isLastRemove = false;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_look_history;
    }
    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        initPhoto();
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A date view that still shows its initial prompt text is taken as no date chosen.
                if(mTvDate.getText().toString().equals("点击选择就诊日期")){
                    UIUtils.showShortToast("请选择就诊日期");
                }else if(TextUtils.isEmpty(mEtInputHospital.getText().toString())){
                    UIUtils.showShortToast("请输入就诊医院名称");
                }else if(TextUtils.isEmpty(mEtInputReason.getText().toString())){
                    UIUtils.showShortToast("请输入就诊病因");
                }else {
                    // Every path below dismisses this dialog, whether the request succeeds, fails,
                    // or an upload fails.
                    mLoadingDialog.show();
                    // Clearing first makes a repeated save upload from the first photo again and
                    // keeps the size comparison in fileUpload correct.
                    mFinalPath.clear();
                    // With no photos the record is posted straight away, with an empty pictures
                    // array.
                    if(mSaveBitmapPath.size() == 0){
                        Map<String, Object> params = new HashMap<>();
                        params.put("residentsAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
                        params.put("medicalHospital",mEtInputHospital.getText().toString());
                        params.put("medicalDate", DateUtils.stringToTime(mTvDate.getText().toString()));
                        params.put("medicalEtiology",mEtInputReason.getText().toString());
                        JSONArray jsonArray = new JSONArray(mFinalPath);
                        params.put("pictures", jsonArray);
                        ResidentApplication.manger.requestPost(AddLookHistoryActivity.class,
                                "https://api.resident.example/medical/record/add", params, BaseIdBean.class , new XinJsonBodyHttpCallBack<BaseIdBean>() {
                                    @Override
                                    public void success(BaseIdBean bean, String response) {
                                        if(mLoadingDialog.isShowing()){
                                            mLoadingDialog.dismiss();
                                        }
                                        // LookDoctorActivity subscribes to this event and reloads
                                        // its list from page one.
                                        BusProvider.getBus().post(new UpDateLookListEvent());
                                        UIUtils.showShortToast("添加成功");
                                        finish();
                                    }
                                    @Override
                                    public void failed(int errno, String errormsg) {
                                        if(mLoadingDialog.isShowing()){
                                            mLoadingDialog.dismiss();
                                        }
                                        UIUtils.showLongToast(errormsg);
                                    }
                                });
                    }else {
                        fileUpload();
                    }
                }
            }
        });

    }


    /**
     * Uploads one photo per call and calls itself again from the success callback, so uploads run
     * one after another. The index size - 1 - mFinalPath.size() walks mSaveBitmapPath from its
     * end. With three paths, the calls send index 2, then 1, then 0, so the earliest-picked photo
     * goes first. The record is posted only once the number of remote names equals the number of
     * local paths.
     */
    private void fileUpload() {
        FTPUtil.getInstance().upLoad("ftp.resident.example", "/user_ico_image/", "YOUR_FTP_USER",
                "YOUR_FTP_PASSWORD", mSaveBitmapPath.get(mSaveBitmapPath.size() - 1 - mFinalPath.size()), AddLookHistoryActivity.this, new FTPUtil.OnUpLoadListner() {
                    @Override
                    public void onUploadSuccess(String firstRemoteFile) {

                        mFinalPath.add(firstRemoteFile);

                        if(mFinalPath.size() == mSaveBitmapPath.size()){
                            Map<String, Object> params = new HashMap<>();
                            params.put("residentsAppUserId", PreferencesUtils.getString(mContext, "appUserId"));
                            params.put("medicalHospital",mEtInputHospital.getText().toString());
                            params.put("medicalDate", DateUtils.stringToTime(mTvDate.getText().toString()));
                            params.put("medicalEtiology",mEtInputReason.getText().toString());
                            JSONArray jsonArray = new JSONArray(mFinalPath);
                            params.put("pictures", jsonArray);
                            ResidentApplication.manger.requestPost(AddLookHistoryActivity.class,
                                    "https://api.resident.example/medical/record/add", params, BaseIdBean.class , new XinJsonBodyHttpCallBack<BaseIdBean>() {
                                        @Override
                                        public void success(BaseIdBean bean, String response) {
                                            if(mLoadingDialog.isShowing()){
                                                mLoadingDialog.dismiss();
                                            }
                                            BusProvider.getBus().post(new UpDateLookListEvent());
                                            UIUtils.showShortToast("添加成功");
                                            finish();
                                        }
                                        @Override
                                        public void failed(int errno, String errormsg) {
                                            if(mLoadingDialog.isShowing()){
                                                mLoadingDialog.dismiss();
                                            }
                                            UIUtils.showLongToast(errormsg);
                                        }
                                    });
                        }else {
                            fileUpload();
                        }

                    }
                    @Override
                    public void onUploadFailde() {
                        if(mLoadingDialog.isShowing()){
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    @OnClick({R.id.tv_date,})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                DateUtils.showTimePicker(this,1,mTvDate, DateUtils.getCurrenYear());
                break;

            default:
                break;
        }
    }

    private void initPhoto() {
        // The grid starts with only the add tile.
        mDatas = new ArrayList<>();
        bitmapAdd = BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_photo);
        mDatas.add(bitmapAdd);
        if(mAdapter == null){
            mAdapter = new LookHistoryAdapter(mDatas, mContext);
            mGrPhoto.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
        mGrPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell opens the camera only while it is still the add tile. The limit of
                // 7 - mDatas.size() keeps the total at six: with two photos plus the tile (size
                // 3), at most four more can be picked.
                if(position == mDatas.size() - 1 && !isLastRemove){
                    CameraUtils.openCamera((Activity) mContext,7 - mDatas.size(),ImageSelectorActivity.MODE_MULTIPLE,true,true,false);
                }else {
                    // Any photo cell opens a preview of the local paths at the same position,
                    // which matches because photos come first in both lists.
                    startPreview(mSaveBitmapPath,"native",position);
                }
            }
        });
        mGrPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // When the add tile is present, any cell but the last can be deleted. When the
                // grid is full (size 6, isLastRemove), this branch covers positions 0 to 4 and the
                // next branch covers position 5. A long press on the add tile matches neither
                // branch and does nothing.
                if((position != mDatas.size() -1 ) && mDatas.size() < 7){
                    final PositiveNagtiveDialog dialog = new PositiveNagtiveDialog(mContext, "是否删除当前图片?");
                    dialog.setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOkOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDatas.remove(position);
                            mSaveBitmapPath.remove(position);
                            // After a deletion from a full grid the add tile is put back at the
                            // end, so the user can pick another photo.
                            if(isLastRemove){
                                mDatas.add(bitmapAdd);
                                isLastRemove = false;
                            }
                            mAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }else if(mDatas.size() == 6 && isLastRemove){
                    final PositiveNagtiveDialog dialog = new PositiveNagtiveDialog(mContext, "是否删除当前图片?");
                    dialog.setCancelOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOkOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDatas.remove(position);
                            mSaveBitmapPath.remove(position);
                            if(isLastRemove){
                                mDatas.add(bitmapAdd);
                                isLastRemove = false;
                            }
                            mAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public void startPreview(List<String> previewImages, String type, int position) {
        ImagePreviewActivity2.startPreview(this, previewImages, type, position,"1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each returned path is decoded at a requested 100 by 100 and inserted at index 0 of both
        // lists. This keeps newest photos first and the add tile last.
        if (resultCode == Activity.RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {

            ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");

            for (int i = 0; i< images.size(); i++){

                if(mDatas.size() <= 7){
                    Bitmap bitmapSmall = CameraUtils.getBitmapFromUrl(images.get(i),100,100);
                    mSaveBitmapPath.add(0, images.get(i));
                    mDatas.add(0, (bitmapSmall));
                }
            }

            // 这么做是为了图片的添加图标不会一直占据一张图片的位置
            if(mDatas.size() == 7){
                // Seven items means six photos plus the tile, so the tile is dropped and
                // isLastRemove marks that a deletion must restore it.
                mDatas.remove(mDatas.size() - 1);
                isLastRemove = true;
            }
            mAdapter.notifyDataSetChanged();
        }
        // This checks only the result code, so any cancelled activity result shows the toast.
        if (resultCode == RESULT_CANCELED) {
            UIUtils.showShortToast("您未进行选择");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class runs first, then EasyPermissions dispatches to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the selector with the same 7 - mDatas.size() limit that the grid tap uses.
        ImageSelectorActivity.start(this, 7 - mDatas.size(), ImageSelectorActivity.MODE_MULTIPLE, true, true, false);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Subscribe
    public void deleteIamge(DeleteImageEvent event){
        mDatas.remove(event.position);
        mSaveBitmapPath.remove(event.position);
        // The tile comes back only when the grid was full: six photos minus one leaves size 5, and
        // adding the tile makes 6.
        if(isLastRemove && mDatas.size() == 5){
            mDatas.add(bitmapAdd);
            isLastRemove = false;
        }
        mAdapter.notifyDataSetChanged();
    }

}
