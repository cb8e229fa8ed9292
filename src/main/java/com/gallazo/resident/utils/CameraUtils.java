/*
 * Builds image paths under external storage, decodes images at reduced size, writes bitmaps as PNG
 * files, and starts the camera or the image selector. The decode helpers read the image bounds
 * first, pass them to calculateInSampleSize, and decode again with the resulting sample size;
 * BitmapToByteArray builds on getBitmapFromUrl this way. The two save methods record the path they
 * write in the shared static mTempFileName.
 */
package com.gallazo.resident.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.gallazo.resident.core.imageselector.view.ImageSelectorActivity;
import com.zentaria.androiddvllibrary.utils.DateUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pub.devrel.easypermissions.EasyPermissions;

public class CameraUtils {
    /**
     * Joins the storage root and doctorFileUrl by plain concatenation, so the caller supplies the
     * separators: "/a/b/" yields "<root>/a/b/" plus the DateUtils string for the pattern and
     * ".png". Only the directories are created, not the file itself.
     */
    public static String getPhotopath(String doctorFileUrl) {
        String pathUrl = android.os.Environment.getExternalStorageDirectory()
                + doctorFileUrl;
        String imageName = DateUtils.getCurrentData("yyyy-MM-ddHH:mm:ss") + ".png";
        File file = new File(pathUrl);
        file.mkdirs();
        return pathUrl + imageName;
    }

    /**
     * Full path of the last file written by saveScalePhoto or saveScalePhotoMedical; being static,
     * every call overwrites it for all readers.
     */
    public static String mTempFileName;

    /**
     * 从文件中获取Bitmap
     *
     * @param url       文件路径
     * @param reqWidth  需要满足的最小宽度
     * @param reqHeight 需要满足的最小高度
     * @return 返回满足或者最为接近的图片宽高的Bitmap
     */
    public static Bitmap getBitmapFromUrl(String url, int reqWidth,
                                          int reqHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode allocates no pixels and only fills outWidth and
        // outHeight, which calculateInSampleSize reads next.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, opts);
        opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(url, opts);
    }

    /**
     * 从流中获取Bitmap
     *
     * @param inputStream 输入流
     * @param reqWidth    需要满足的最小宽度
     * @param reqHeight   需要满足的最小高度
     * @return 返回满足或者最为接近的图片宽高的Bitmap
     */
    public static Bitmap getBitmapFromSteam(InputStream inputStream, Rect outPadding,
                                            int reqWidth, int reqHeight) {
        // Same two-pass scheme as getBitmapFromUrl; outPadding is handed to the decoder as it is.
        // The stream is marked, so the second pass reads it again from the start.
        inputStream = new BufferedInputStream(inputStream);
        inputStream.mark(Integer.MAX_VALUE);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, outPadding, opts);
        opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
        opts.inJustDecodeBounds = false;
        try {
            // If the stream cannot be rewound to the mark, the method returns null rather than
            // decoding from the wrong position.
            inputStream.reset();
        } catch (IOException e) {
            return null;
        }
        return BitmapFactory.decodeStream(inputStream, outPadding, opts);
    }

    /**
     * 保存压缩后的图片
     *
     * @param bitmap
     * @param fileName
     */
    public static void saveScalePhoto(Bitmap bitmap, String fileName, String url) {
        // 生成路径
        String pathUrl =Environment.getExternalStorageDirectory().getPath() + url;
        String imageName = "compress" + DateUtils.getCurrentData("yyyy-MM-dd HH:mm:ss") + ".png";
        FileOutputStream outStream = null;
        File file = new File(pathUrl);
        file.mkdirs();
        mTempFileName = pathUrl + imageName;
        // 生成文件
        try {
            // For PNG the quality argument 70 is ignored, so the file is a lossless copy of the
            // bitmap; a path that cannot be opened only prints the stack trace.
            outStream = new FileOutputStream(
                    mTempFileName);
            // 写入数据
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, outStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // 关闭文件流
            if (outStream != null) {
                try {
                    // This runs in finally, so the stream is released even when compress throws;
                    // close errors are only printed.
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 保存压缩后的图片
     */
    public static void saveScalePhotoMedical(Bitmap bitmap, String url,int number) {
        // 生成路径
        String pathUrl =Environment.getExternalStorageDirectory().getPath() + url;
        // The number suffix keeps names apart when several images are saved under the same
        // timestamp; for example, number 2 ends the name with "-2.png".
        String imageName = "compress" + DateUtils.getCurrentData("yyyy-MM-dd HH:mm:ss") +"-"+number+ ".png";
        FileOutputStream outStream = null;
        File file = new File(pathUrl);
        file.mkdirs();
        mTempFileName = pathUrl + imageName;
        // 生成文件
        try {
            outStream = new FileOutputStream(
                    mTempFileName);
            // 写入数据
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, outStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // 关闭文件流
            if (outStream != null) {
                try {
                    outStream.flush();
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 计算压缩比例
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        // A sample size of 1 decodes at full size and is kept when both sides already fit the
        // request.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算高宽比与要求高宽比的比例
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选取计算出的较小的比例作为压缩比例
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * The path from getPhotopath goes to the camera app as a file Uri in EXTRA_OUTPUT, so the
     * full-size photo is written there; the caller matches the result by requestcode.
     */
    public static void callCamera(Activity context, String url, int requestcode) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //保存拍摄的图片，首先要将文件路径变成Uri数据格式
        String mPhotopath = getPhotopath(url);
        File out = new File(mPhotopath);
        Uri uri = Uri.fromFile(out);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //用startActivityForResult方法，待会儿重写onActivityResult()方法，拿到照片
        context.startActivityForResult(cameraIntent, requestcode);
    }


    /**
     * Decodes picPath sampled toward 320x480, then encodes it as PNG into memory and recycles the
     * bitmap. Recycling after compress is fine because the bytes are already in the stream.
     */
    public static byte[] BitmapToByteArray(String picPath){
        Bitmap bmp = CameraUtils.getBitmapFromUrl(picPath,320,480);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);//压缩位图
        bmp.recycle();//释放位图内存
        //生成字节数组
        byte[] array = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return array;
    }
    /**
     * Starts the selector only when the camera, storage-write and phone-state permissions are all
     * granted. Otherwise it requests them with request code 8 and starts nothing, so the activity
     * must handle the permission result.
     */
    public static void openCamera(Activity mContext,int maxSelectNum, int mode, boolean isShow,boolean enablePreview, boolean enableCrop){
        String[] perms = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // 已经申请过权限，做想做的事
            ImageSelectorActivity.start(mContext, maxSelectNum, mode, isShow, enablePreview, enableCrop);
        } else {
            // 没有申请过权限，现在去申请
            EasyPermissions.requestPermissions(mContext, null, 8, perms);
        }
    }
}
