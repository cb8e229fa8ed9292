/*
 * Hosts the resident app's main screen: four tab fragments behind a bottom bar, plus an update
 * check that can download and install a newer APK. initView prepares the shared handler and
 * progress dialog before the version request, because the request's confirm path uses that dialog.
 * The download runs on a worker thread into the external cache directory, then posts back to
 * m_mainHandler to close the dialog and hand the file to update. update launches the installer
 * only when the archive's package name and signer set match the installed app. A GoDrServiceEvent
 * sets a flag that the next onResume consumes to switch to the doctor-service tab.
 */
package com.gallazo.resident.core.main;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.GoDrServiceEvent;
import com.gallazo.resident.bean.VersionTypeBean;
import com.gallazo.resident.core.main.DrService.DrServiceFragment;
import com.gallazo.resident.core.main.HealthContrl.HealthControlFragment;
import com.gallazo.resident.core.main.My.MyFragment;
import com.gallazo.resident.core.main.homePage.HomePageFragment;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.ui.mainstructure.BottomBarLayout;
import com.zentaria.androiddvllibrary.ui.mainstructure.TabEntity;
import com.zentaria.androiddvllibrary.utils.util.AppManager;
import com.zentaria.androiddvllibrary.utils.util.Common;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.utils.util.XLog;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Only a placeholder; intMainTab replaces it with the bottombar_title string array. Its loop
     * runs to tabText.length, so that array must hold at most four entries to stay inside the two
     * icon arrays.
     */
    private String[] tabText = new String[4];
    /**
     * Index order matches mFragmentList in intMainTab: home, doctor service, health control, my.
     */
    private int[] normalIcon = {R.drawable.bottombar_homepage_normal, R.drawable.bottombar_drservice_normal,
            R.drawable.bottombar_health_control_normal, R.drawable.bottombar_my_normal
    };
    private int[] selectIcon = {R.drawable.bottombar_homepage_pressed, R.drawable.bottombar_drservice_pressed,
            R.drawable.bottombar_health_control_pressed, R.drawable.bottombar_my_pressed
    };
    private int normalTextColor = Color.parseColor("#4e4e4e");
    private int selectTextColor = Color.parseColor("#42a6b9");
    private BottomBarLayout bottomBarLayout;

    private List<TabEntity> tabEntityList;
    /**
     * tab对应的页面
     */
    private HomePageFragment mHomePageFragment;
    private DrServiceFragment mDrServiceFragment;
    private HealthControlFragment mHealthControlFragment;
    private MyFragment mMyFragment;
    private List<Fragment> mFragmentList;

    private MainTabAdapter adapter;
    /**
     * Kept as the server's string and compared with the installed version code only after
     * conversion to an int.
     */
    private String newVerCode;
    private String registrationID;

    /**
     * Starts at 0, so the first back press always sees a gap above 2000 ms and only shows the
     * toast.
     */
    private long mExitTime;//退出时间
    /**
     * Set by goDrService and consumed once by onResume.
     */
    private boolean isGoDrService = false;//是否进入医生服务页

    private String urlAppDownLoad;   //apk下载地址
    /**
     * Filled in from the download thread (setMax, setProgress), but opened and closed on the main
     * thread through m_mainHandler.
     */
    ProgressDialog m_progressDlg;
    Handler m_mainHandler;
    /**
     * The leading slash does no harm: File(dir, child) resolves it under dir, giving
     * resident/resident.apk.
     */
    String downLoadFileName = "/resident.apk";


    @Override
    protected int getActivityLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        initVariable();
        checkUpdate();
        // Writes true under the key pk_main_opend each time the screen is built.
        PreferencesUtils.putBoolean(mContext, "pk_main_opend", true);
        getDeviceToken();
        intMainTab();

    }

    private void initVariable() {
        m_mainHandler = new Handler();
        m_progressDlg = new ProgressDialog(this);
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_progressDlg.setIndeterminate(false);

    }

    private void getDeviceToken() {
        registrationID = JPushInterface.getRegistrationID(mContext);

        // Nothing is written when the ID is empty, so any value stored earlier stays in
        // preferences.
        if (registrationID != null && !TextUtils.isEmpty(registrationID)) {
            PreferencesUtils.putString(mContext, "registration_id", registrationID);
        }
    }

    private void intMainTab() {
        tabText = getResources().getStringArray(R.array.bottombar_title);
        mFragmentList = new ArrayList(4);
        mHomePageFragment = new HomePageFragment();
        mDrServiceFragment = new DrServiceFragment();
        mHealthControlFragment = new HealthControlFragment();
        mMyFragment = new MyFragment();
        mFragmentList.add(mHomePageFragment);
        mFragmentList.add(mDrServiceFragment);
        mFragmentList.add(mHealthControlFragment);
        mFragmentList.add(mMyFragment);
        bottomBarLayout = (BottomBarLayout) findViewById(R.id.bottom_nav);

        tabEntityList = new ArrayList<>();
        for (int i = 0; i < tabText.length; i++) {
            TabEntity tabEntity = new TabEntity();
            tabEntity.setText(tabText[i]);
            tabEntity.setNormalIconId(normalIcon[i]);
            tabEntity.setSelectIconId(selectIcon[i]);
            tabEntityList.add(tabEntity);
        }
        bottomBarLayout.setNormalTextColor(normalTextColor);
        bottomBarLayout.setSelectTextColor(selectTextColor);
        bottomBarLayout.setTabList(tabEntityList);
        // The adapter gets the fragments in the same order as the tabs, so position i refers to
        // one page in both. onResume's selectTab(1) depends on the doctor-service fragment being
        // second.
        adapter = new MainTabAdapter(this, mFragmentList, R.id.realtabcontent, bottomBarLayout);
        adapter.setup();
    }


    //检查更新
    private void checkUpdate() {

        String url = "http://api.clinic.example/version/2/1/last/get";

        //首页获取版本号，判断是否更新
        ResidentApplication.manger.requestGet(MainActivity.class, url, null, VersionTypeBean.class, new XinGsonHttpCallBack<VersionTypeBean>() {
            @Override
            public void onSuccess(VersionTypeBean bean, String back) {
                // Example: installed version code 12 and server "13" gives 13 > 12, so the update
                // dialog appears; a server value of "12" shows nothing.
                int vercode = Common.getVerCode(getApplicationContext());
                newVerCode = bean.detail.versionCode;
                urlAppDownLoad = bean.detail.downloadUrl;
                if (newVerCode != null && !TextUtils.isEmpty(newVerCode) && Integer.valueOf(newVerCode) > vercode) {
                    doNewVersionUpdate(bean.detail.versionName, urlAppDownLoad);
                }
            }

            // Failures are ignored: no retry and no message, and the screen works as usual.
            @Override
            public void onFail(int errno, String errormsg) {

            }
        });
    }

    //新版本更新
    private void doNewVersionUpdate(String versionName, final String urlAppDownLoad) {

        DialogUtils.showOkCancelDialog(mContext, "温馨提示", "发现新版本:" + versionName, "以后再说", "马上更新", new DialogCallBack() {
            @Override
            public void confirm() {

                m_progressDlg.setTitle("正在下载");
                m_progressDlg.setMessage("请稍候...");
                m_progressDlg.setCanceledOnTouchOutside(false);
                // Only the confirm button starts the download; cancel leaves the app running
                // without updating.
                downFile(urlAppDownLoad);

            }

            @Override
            public void cancel() {

            }
        });
    }

    //当前已是最新版本提醒
    private void notNewVersionDlgShow() {
        DialogUtils.showOkDialog(mContext, "温馨提示", "当前版本已是最新版,无需更新!", "确定", new DialogCallBack() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void downFile(final String urlAppDownLoad) {
        XLog.d("urlAppDownLoad", urlAppDownLoad);
        m_progressDlg.show();
        // Dialog.cancel also fires this dismiss listener, so this activity finishes whenever the
        // progress dialog closes. That happens both after a finished download and after a failure.
        m_progressDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        // Network and file I/O run on a separate thread rather than the main thread.
        new Thread() {
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {

                    // 读取网路文件内容
                    URL url = new URL(urlAppDownLoad.trim());

                    conn = (HttpURLConnection) url.openConnection();
                    // Only reads time out after 5000 ms; no connect timeout is set here.
                    conn.setReadTimeout(5000);
                    conn.connect();
                    // getContentLength gives -1 when the server sends no length. Progress updates
                    // are then skipped by the fileSize > 0 check below.
                    long fileSize = (long) conn.getContentLength();
                    is = conn.getInputStream();

                    m_progressDlg.setMax((int) fileSize);

                    //准备一个空文件
                    File dir = new File(getApplicationContext().getExternalCacheDir(), "resident");
                    // Target path is the app's external cache directory, then resident, then
                    // resident.apk.
                    File file = new File(dir,
                            downLoadFileName);
                    // A failed mkdirs throws, and the catch block then closes the dialog.
                    if (!dir.exists()) {
                        if (!dir.mkdirs()) {
                            throw new RuntimeException(
                                    "can't make dirs in " + dir.getAbsolutePath());
                        }
                    }
                    // Returns false if the file already exists. FileOutputStream truncates it
                    // anyway, so an older download is overwritten.
                    file.createNewFile();
                    //下载文件
                    if (is != null) {
                        fos = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        long allCut = 0;
                        int ch;
                        // Example: a 3000-byte file is read as 1024, 1024 and 952 bytes, so allCut
                        // ends at 3000, equal to the dialog's max.
                        while ((ch = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, ch);
                            allCut += ch;
                            if (fileSize > 0) {
                                m_progressDlg.setProgress((int) allCut);
                            }
                        }
                        // Flushing and closing here puts all bytes on disk before down hands the
                        // file to the installer.
                        fos.flush();
                        if (fos != null) {
                            fos.close();
                        }
                        // Reached only after the stream has been read to the end. On any exception
                        // no installer appears, and the progress dialog is closed.
                        down(dir, downLoadFileName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The dialog is closed through the main handler so the UI is changed only on
                    // the main thread.
                    m_mainHandler.post(new Runnable() {
                        public void run() {
                            m_progressDlg.cancel();
                        }
                    });
                } finally {
                    // Runs on both success and failure; null checks cover streams that were never
                    // opened.
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (conn != null)
                        conn.disconnect();

                }
            }
        }.start();

    }


    private void down(final File apiDir, final String file) {

        // Cancelling the dialog first triggers the dismiss listener's finish(); the installer
        // intent is started right after, in the same main-thread task.
        m_mainHandler.post(new Runnable() {
            public void run() {
                m_progressDlg.cancel();
                update(apiDir, file);
            }
        });
    }

    /**
     * Returns true only when the archive parses, names this app's package and carries signatures
     * whose set equals the installed app's set. Order does not matter because both sides become
     * HashSets. Example: installed {A} and archive {A} gives true; archive {A, B} gives false.
     */
    private boolean hasSameSigner(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void update(File apiDir, String file) {
        File apkFile = new File(apiDir.getAbsolutePath(), downLoadFileName);
        // A mismatched or unreadable APK is deleted without any message to the user.
        if (!hasSameSigner(apkFile)) {
            apkFile.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // Lets the package installer read the content URI without holding storage permission.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".provider",
                    new File(apiDir.getAbsolutePath(), downLoadFileName));
            intent.setDataAndType(uriForFile,
                    "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apiDir.getAbsolutePath(), downLoadFileName)),
                    "application/vnd.android.package-archive");
        }
        startActivity(intent);


    }


    @Override
    protected boolean needEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        // The flag is reset after use, so later resumes keep whichever tab the user chose.
        if (isGoDrService) {
            adapter.selectTab(1);
            isGoDrService = false;
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        // Example: a press at 10,000 ms with mExitTime 0 shows the toast and stores 10,000. A
        // second press at 11,500 gives 1500 ≤ 2000 and exits.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            //如果两次按键时间间隔大于两秒，则不退出
            mExitTime = System.currentTimeMillis();
            UIUtils.showShortToast("再按一次退出程序");
        } else {
            // Toast cancellation, the analytics kill notice and AppExit run on a new background
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    UIUtils.cancelToast();
                    MobclickAgent.onKillProcess(mContext);
                    AppManager.getAppManager().AppExit(mContext);
                }
            }).start();

        }
    }

    /**
     * Otto subscriber: it only records the request, and onResume performs the tab switch.
     */
    @Subscribe
    public void goDrService(GoDrServiceEvent event) {
        isGoDrService = true;
    }
}
