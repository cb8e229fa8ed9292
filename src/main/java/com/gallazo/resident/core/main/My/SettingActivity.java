/*
 * Runs the settings screen: it shows the app version, two switches whose state is mirrored in
 * preferences and sent to the server, and rows for checking for updates, opening the agreement
 * screen, launching another installed app and logging out. The switches only work after login.
 * When the stored login flag is off they stay disabled until a FinishLoginEvent enables them and
 * attaches their listeners. An update check fetches the latest version and compares version codes.
 * On confirmation it downloads the package on a worker thread, returns to the main thread through
 * m_mainHandler, verifies the package signature and starts the installer.
 */
package com.gallazo.resident.core.main.My;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.VersionTypeBean;
import com.gallazo.resident.core.login.LoginActivity;
import com.gallazo.resident.core.login.LoginHelper;
import com.gallazo.resident.core.main.DrService.ProtocalActivity;
import com.gallazo.resident.event.FinishLoginEvent;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.Common;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.zentaria.androiddvllibrary.widget.SwitchButton;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class SettingActivity extends BaseActivity{

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.sbt_switch)
    SwitchButton mSbtSwitch;
    @Bind(R.id.sbt_switch_health)
    SwitchButton mSbtSwitchHealth;
    @Bind(R.id.tv_version)
    TextView mTvVersion;
    @Bind(R.id.tv_quit)
    TextView mTvQuit;

    /**
     * downFile, down and update all read this one field, so the path that is written and the path
     * that is installed stay the same.
     */
    String downLoadFileName = "/resident.apk";
    /**
     * The download thread posts its completion and failure steps through this handler so they run
     * on the main thread.
     */
    Handler m_mainHandler;
    /**
     * One progress dialog is reused for each download; the dismiss listener that downFile sets on
     * it closes this activity.
     */
    ProgressDialog m_progressDlg;
    private String newVerCode;
    private String urlAppDownLoad;
    /**
     * Holds the last value sent by the health switch, "1" for on and "0" for off; the success
     * callback stores it under "allistip".
     */
    private String status = "";
    /**
     * Holds the last value sent by the general push switch, "1" or "0"; the success callback
     * stores it under "aallistip".
     */
    private String allstatus = "";

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        isCancel = false;
        initTitleBar();
        initVariable();
        initVersionname();
        // The login flag decides whether the switches get their stored state and listeners;
        // otherwise they stay disabled and the quit text stays hidden until onFinishLogin runs.
        if (PreferencesUtils.getBoolean(mContext,"islogined",false)){
         initSwitchButton();
            getTipStatus();
        }else{
            //未登录
            mTvQuit.setVisibility(View.GONE);
            mSbtSwitch.setEnabled(false);
            mSbtSwitchHealth.setEnabled(false);
        }
    }

    private void initVersionname() {
        mTvVersion.setText(Common.getVerName(this));
    }

    private void initVariable(){
        m_mainHandler = new Handler();
        m_progressDlg = new ProgressDialog(this);
        // The determinate horizontal style lets downFile show bytes received against the content
        // length.
        m_progressDlg.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL);
        m_progressDlg.setIndeterminate(false);
    }

    private void initSwitchButton() {
        // Restores the general switch from "aallistip": "1" checks it, "0" unchecks it, and a
        // missing key, a blank value or any other value leaves the switch as laid out. The state
        // is set before this method attaches its listener.
        String allallIsTip = PreferencesUtils.getString(mContext, "aallistip");
        if (allallIsTip != null && !TextUtils.isEmpty(allallIsTip)) {
            if (allallIsTip.trim().equals("1")) {
                mSbtSwitch.setChecked(true);
            } else if (allallIsTip.trim().equals("0")) {
                mSbtSwitch.setChecked(false);
            }
        }
        mSbtSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The new position becomes "1" or "0" and is sent together with the stored
                // appUserId. Only a successful response writes it to preferences, so after a
                // failure the switch shows the new position while the stored value keeps the old
                // one.
                if(isChecked){
                    allstatus = "1";
                }else{
                    allstatus = "0";
                }
                Map<String,Object> params = new HashMap<>();
                params.put("appUserId",PreferencesUtils.getString(mContext,"appUserId"));
                params.put("switchPush",allstatus);
                ResidentApplication.manger.requestPost(SettingActivity.class, "http://api.resident-app.example/user/switch/update", params,
                        BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                            @Override
                            public void success(BaseBean bean, String response) {

                                PreferencesUtils.putString(mContext, "aallistip", allstatus);

                            }

                            @Override
                            public void failed(int errno, String errormsg) {
                                UIUtils.showLongToast(errormsg);
                            }
                        });
            }
        });
    }

    private void getTipStatus() {
        // Follows the same restore-then-listen order as initSwitchButton, but for the health
        // reminder switch and its "allistip" key.
        String allIsTip = PreferencesUtils.getString(mContext, "allistip");
        if (allIsTip != null && !TextUtils.isEmpty(allIsTip)) {
            if (allIsTip.trim().equals("1")) {
                mSbtSwitchHealth.setChecked(true);
            } else if (allIsTip.trim().equals("0")) {
                mSbtSwitchHealth.setChecked(false);
            }
        }
        mSbtSwitchHealth.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if(isChecked){
                    status = "1";
                }else{
                    status = "0";
                }
                Map<String,Object> params = new HashMap<>();
                params.put("appUserId",PreferencesUtils.getString(mContext,"appUserId"));
                params.put("abnormalReminder",status);

                ResidentApplication.manger.requestPost(SettingActivity.class, "http://api.resident-app.example/user/abnormal/reminder", params,
                        BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                            @Override
                            public void success(BaseBean bean, String response) {

                                PreferencesUtils.putString(mContext, "allistip", status);
                            }

                            @Override
                            public void failed(int errno, String errormsg) {
                                UIUtils.showLongToast(errormsg);
                            }
                        });
            }
        });
    }

    @OnClick({R.id.rl_messsage_tip,R.id.rl_health_tip,
    R.id.rl_check_update,R.id.rl_about_us,R.id.rl_to_hospital,R.id.tv_quit})
    public void onClik(View v){
        // Every bound view arrives here, and the view id picks the action.
        switch (v.getId()){
            case R.id.rl_messsage_tip:
                // The two tip rows only act as a login prompt; when the user is logged in, a tap
                // on them does nothing here.
                if (!PreferencesUtils.getBoolean(mContext,"islogined",false)){
                    UIUtils.openActivity(mContext,LoginActivity.class);
                }
                break;
            case R.id.rl_health_tip:
                if (!PreferencesUtils.getBoolean(mContext,"islogined",false)){
                    UIUtils.openActivity(mContext,LoginActivity.class);
                }
                break;
            case R.id.rl_check_update:
                checkUpdate();
                break;
            case R.id.rl_about_us:
                //to 协议
                Bundle bundle = new Bundle();
                bundle.putString("from","SettingActivity");
                UIUtils.openActivity(mContext, ProtocalActivity.class,bundle);
                break;
            case R.id.rl_to_hospital:
                gotoXinHospital();
                break;
            case R.id.tv_quit:
                showLoginOutDailog();
                break;
        }
    }

    private void checkUpdate() {
        ResidentApplication.manger.requestGet(SettingActivity.class, "http://api.resident-app.example/version/2/1/last/get", null, VersionTypeBean.class,
                new XinGsonHttpCallBack<VersionTypeBean>() {

                    @Override
                    public void onSuccess(VersionTypeBean bean, String back) {
                        // Compares the installed version code with the server's code, which
                        // arrives as a string. For example, with 12 installed, a server value of
                        // "13" offers the update, while "12" or "11" shows the up-to-date dialog.
                        // A null or blank server code shows nothing.
                        int vercode = Common.getVerCode(getApplicationContext());
                        newVerCode = bean.detail.versionCode;
                        urlAppDownLoad = bean.detail.downloadUrl;
                        if (newVerCode != null && !TextUtils.isEmpty(newVerCode)) {
                            int newvercode = Integer.valueOf(newVerCode);
                            if (newvercode <= vercode) {
                                notNewVersionDlgShow();
                            } else {
                                doNewVersionUpdate(bean.detail.versionName,urlAppDownLoad);
                            }
                        }
                    }

                    @Override
                    public void onFail(int errno, String errormsg) {
                        UIUtils.showLongToast(errormsg);
                    }
                });
    }

    /**
     * Confirming only sets the progress dialog's title and message; downFile shows the dialog and
     * starts the download. Cancelling closes the prompt with no further action.
     */
    private void doNewVersionUpdate(String versionName,final String urlAppDownLoad) {
        DialogUtils.showOkCancelDialog(mContext, "温馨提示", "发现新版本:"+versionName,
                "以后再说", "马上更新", new DialogCallBack() {
                    @Override
                    public void confirm() {
                        m_progressDlg.setTitle("正在下载");
                        m_progressDlg.setMessage("请稍候...");
                        m_progressDlg.setCanceledOnTouchOutside(false);
                        downFile(urlAppDownLoad);
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    private void downFile(final String urlAppDownLoad) {         //下载文件路径
        XLog.d("urlAppDownLoad",urlAppDownLoad);
        m_progressDlg.show();
        // The dismiss listener finishes this activity whenever the dialog goes away. That happens
        // both on failure and when down cancels the dialog after a successful download.
        m_progressDlg .setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        // Network and file I/O run on a new thread, and the completion and failure steps are
        // posted back through m_mainHandler.
        new Thread(new Runnable() {
            public void run() {
                InputStream in = null;
                FileOutputStream out = null;
                HttpURLConnection conn = null;
                try {
                    URL url = null;
                    try {
                        url = new URL(urlAppDownLoad.trim());
                        conn = (HttpURLConnection) url.openConnection();
                        // A stalled read times out after five seconds and lands in the failure
                        // path below.
                        conn.setReadTimeout(5000);
                        conn.connect();
                        long fileLength = conn.getContentLength();
                        in = conn.getInputStream();

                        // getContentLength gives -1 when the server sends no length, which is why
                        // progress is set only when fileLength is positive.
                        m_progressDlg.setMax((int) fileLength);
                        // The package is written to the "resident" folder under the external cache
                        // directory. The folder is created if missing, and failing to create it
                        // throws into the catch below.
                        File apkDir=new File(getApplicationContext().getExternalCacheDir(),"resident");
                        File file = new File(apkDir, downLoadFileName);
                        if (!apkDir.exists() && !apkDir.mkdirs()) {
                            throw new RuntimeException("can't make dirs in " +
                                    apkDir.getAbsolutePath());
                        }
                        // An existing file is kept here and then truncated and overwritten by the
                        // FileOutputStream.
                        file.createNewFile();
                        if (in != null) {
                            out = new FileOutputStream(file);
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            int count = 0;
                            // Copies in reads of up to 1024 bytes while counting them. For
                            // example, a 3000-byte body that arrives in full buffers sets progress
                            // to 1024, then 2048, then 3000, which matches the max set above.
                            while ((ch = in.read(buf)) != -1) {
                                out.write(buf, 0, ch);
                                count += ch;
                                if (fileLength > 0) {
                                    m_progressDlg.setProgress(count);
                                }
                            }
                        }
                        out.flush();
                        if (out != null) {
                            out.close();
                        }
                        // Reached only after the whole body has been written; down hands the rest
                        // of the work to the main thread.
                        down(apkDir,downLoadFileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception in the block, such as a bad URL, a timeout, an I/O error
                        // or a directory that cannot be made, dismisses the dialog on the main
                        // thread and shows a short failure toast.
                        m_mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                m_progressDlg.dismiss();
                                UIUtils.showShortToast("下载失败");
                            }
                        });
                    }
                } finally {
                    // The finally block runs on both outcomes, so the stream, the input and the
                    // connection are released even after a failure.
                    if (out != null) {
                        try {
                        out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (in != null) {
                        try {
                        in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Runs on the main thread: cancelling the progress dialog also fires the dismiss listener set
     * in downFile, and then update checks and installs the package.
     */
    private void down(final File apiDir, final String file) {
        m_mainHandler.post(new Runnable() {
            @Override
            public void run() {
                m_progressDlg.cancel();
                update(apiDir,file);
            }
        });
    }

    /**
     * Refuses to open the installer unless the downloaded package passes isSignedAsThisApp.
     */
    void update(File apiDir, String file) {
        if (!isSignedAsThisApp(new File(apiDir.getAbsolutePath(), downLoadFileName))) {
            UIUtils.showShortToast("安装包校验失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(
                    getApplicationContext(), getApplicationContext().getPackageName()+".provider",
                    new File( apiDir.getAbsolutePath(), downLoadFileName));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else {
            intent.setDataAndType(Uri.fromFile(new File(apiDir.getAbsolutePath(), downLoadFileName)),
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, and has a
     * signer set equal to the installed app's signer set. The HashSet comparison ignores order and
     * repeats, and any missing info or failed lookup returns false.
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    private void notNewVersionDlgShow(){
        DialogUtils.showOkDialog(mContext, "温馨提示", "当前版本已是最新版,无需更新!",
                "确定", new DialogCallBack() {
                    @Override
                    public void confirm() {
                    }
                    @Override
                    public void cancel() {

                    }
                });
    }

    private void gotoXinHospital() {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 is enough because the lookup only tests whether the other app is installed;
            // a NameNotFoundException leaves packageInfo null, which shows the toast below.
            packageInfo = getPackageManager().getPackageInfo("com.xinyi.patient", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            UIUtils.showShortToast("请先下载义乌馨医院");
        } else {
            Intent intent = getPackageManager()
                    .getLaunchIntentForPackage("com.xinyi.patient");
            startActivity(intent);
        }
    }

    private void showLoginOutDailog() {
        // Confirming passes the stored appUserId to LoginHelper.logout; cancelling does nothing.
        DialogUtils.showOkCancelDialog(mContext, "温馨提示", "您确定要退出登录吗？", "取消", "确定", new DialogCallBack() {
            @Override
            public void confirm() {
                //退出登录
                LoginHelper.logout(mContext,PreferencesUtils.getString(mContext,"appUserId"));
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void initTitleBar() {
        // The title bar's left back area closes the screen.
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Subscribe
    public void onFinishLogin(FinishLoginEvent event){
        //登录后要执行的方法
        if (mTvQuit.getVisibility() == View.GONE){
            mTvQuit.setVisibility(View.VISIBLE);
        }
        mSbtSwitch.setEnabled(true);
        mSbtSwitchHealth.setEnabled(true);
        initSwitchButton();
        getTipStatus();
    }
}
