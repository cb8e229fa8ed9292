/*
 * Shows an order's price, lets the user choose WeChat or Alipay, runs the chosen payment, and also
 * receives WeChat's payment results. Choosing a method only toggles two check-mark images, and the
 * pay button reads which one is visible. The WeChat path fetches signed parameters from the server
 * and hands them to the WeChat SDK; the result returns through onNewIntent into onResp. The Alipay
 * path fetches an order string, runs the SDK's PayTask on a new thread and posts the result to
 * mHandler, which shows the outcome dialog on the main thread. Success on either path opens
 * PayResultActivity with the service package and the method used.
 */
package com.gallazo.resident.wxapi;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.AliPayBean;
import com.gallazo.resident.bean.SerVicePackage;
import com.gallazo.resident.bean.ServicePackBeanItem;
import com.gallazo.resident.bean.WXPayBean;
import com.gallazo.resident.core.main.DrService.ServicePack.PayResultActivity;
import com.gallazo.resident.thirdSdk.alipay.PayResult;
import com.gallazo.resident.thirdSdk.eventbus.ModifyNotPayEvent;
import com.zentaria.androiddvllibrary.dialog.OkDialogBig;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信 / 支付宝 支付页面，同时接收微信支付回调
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;


    @Bind(R.id.img_pay_ali)
    ImageView mImgPayAli;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_pay_ali)
    TextView mTvPayAli;
    @Bind(R.id.img_check_ali)
    ImageView mImgCheckAli;
    @Bind(R.id.ll_pay_ali)
    RelativeLayout mLlPayAli;
    @Bind(R.id.img_pay_wechat)
    ImageView mImgPayWechat;
    @Bind(R.id.tv_pay_wechat)
    TextView mTvPayWechat;
    @Bind(R.id.img_check_wechat)
    ImageView mImgCheckWechat;
    @Bind(R.id.ll_pay_wechat)
    RelativeLayout mLlPayWechat;
    @Bind(R.id.btn_pay)
    Button mBtnPay;

    /**
     * Holds the launching intent's extras, which initUI reads once.
     */
    Bundle bundle;
    /**
     * Created in initWeiXinPay and used later by onNewIntent and the WeChat request, so it must
     * exist before either of them runs.
     */
    private IWXAPI api;
    /**
     * Sent as the only parameter of both server pay requests; it stays null when the extras carry
     * no ServicePackBeanItem.
     */
    String orderId;
    JSONObject jsonAli=null;

    String payInfo = "";

    /**
     * Set to true on a successful result from either SDK; produceModifyNotPayEvent uses its own
     * argument instead of this field.
     */
    private Boolean mIsSuccess = false;

    /**
     * Holds the trimmed String.valueOf of the package price, so a double price of 99.0 becomes
     * "99.0" and is shown as "¥99.0".
     */
    String total_fee;

    private ServicePackBeanItem servicePackBeanItem;
    private String isFrom;
    private SerVicePackage serVicePackage;
    /**
     * layout
     */
    @Override
    protected int getActivityLayout() {
        return R.layout.activity_pay;
    }

    /**
     * view
     */
    @Override
    protected void initView() {
        super.initView();

        initTitleBar();
        // The WeChat API is created before initUI reads the extras, and handleIntent also receives
        // the launch intent, so a launch that carries a WeChat callback reaches onResp.
        initWeiXinPay();
        initUI();
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              
                finish();
                finish();
            }
        });
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }

    private void initUI() {
        // getExtras returns null when the intent has no extras, and the next line would then
        // throw, so every launch of this screen must pass extras.
        bundle = getIntent().getExtras();
        isFrom = bundle.getString("isFrom");
        servicePackBeanItem= (ServicePackBeanItem) bundle.getSerializable("ServicePackBeanItem");
        // Without a ServicePackBeanItem, orderId and total_fee stay null and the price text keeps
        // its value from the layout.
        if(servicePackBeanItem != null){
            total_fee = String.valueOf(servicePackBeanItem.servicePackagePrice).trim();
            orderId = bundle.getString("orderId");
            mTvPrice.setText("¥"+total_fee);
        }

    }

    private void initWeiXinPay(){
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    /**
     * One handler serves all three clickable views: the two method rows only move the check mark,
     * and the button starts payment.
     */
    @OnClick({R.id.ll_pay_wechat, R.id.ll_pay_ali, R.id.btn_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pay_wechat:
                initPayOnClick(mImgCheckWechat,mImgCheckAli);
                break;
            case R.id.ll_pay_ali:
                initPayOnClick(mImgCheckAli,mImgCheckWechat);
                break;
            case R.id.btn_pay:
                pay();
                break;
            default:
                break;
        }
    }

    private void pay() {
        // WeChat is checked first, so it wins if both marks are visible; if neither mark is
        // visible, the tap does nothing.
        if(mImgCheckWechat.getVisibility() == View.VISIBLE){
            // If the app is missing, only a toast is shown and no server request is sent.
            if(isWeixinAvilible(this)){
                getRequestPayParameters();
            }else{
                UIUtils.showShortToast("未安装微信");
            }
        }else if(mImgCheckAli.getVisibility() == View.VISIBLE){
            if(isAliPayAvailable(this)){
                callPay();
            }else{
                UIUtils.showShortToast("未安装支付宝");
            }

        }

    }

    private void callPay() {
        // Only the order id goes to the server, and the returned bean.detail is passed to the
        // Alipay SDK as the order string.
        final Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        ResidentApplication.manger.requestPost(WXPayEntryActivity.class, "https://api.resident.example/payment/alipay/pay", params, AliPayBean.class, new XinJsonBodyHttpCallBack<AliPayBean>() {
            @Override
            public void success(final AliPayBean bean, String response) {
                // PayTask.pay returns its result only when the Alipay flow finishes, so it runs on
                // a new thread, and the result goes back through mHandler so the dialogs are shown
                // on the main thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(WXPayEntryActivity.this);
                        String result = alipay.pay(bean.detail, true);
                        Message msg = new Message();
                        // SDK_PAY_FLAG is how handleMessage recognizes this result; messages with
                        // any other what value are ignored.
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void failed(int errno, String errormsg) {
                // A server or network failure only shows the message, and the screen stays open so
                // the user can try again.
                UIUtils.showLongToast(errormsg);

            }
        });
    }

    // 选中当前支付方式，并隐藏另一种的选中标记
    private void initPayOnClick(ImageView chooseImg,ImageView otherImg) {
        // Both branches end with chooseImg visible and otherImg gone. For example, tapping the
        // WeChat row while Alipay is checked shows the WeChat mark and hides the Alipay one, and
        // tapping a row that is already checked leaves it checked.
        if(chooseImg.getVisibility()==View.VISIBLE){
            if(otherImg.getVisibility() == View.VISIBLE){
                otherImg.setVisibility(View.GONE);
            }
        }else{
            chooseImg.setVisibility(View.VISIBLE);
            if(otherImg.getVisibility() == View.VISIBLE){
                otherImg.setVisibility(View.GONE);
            }
        }
    }

    private void getRequestPayParameters() {
        final Map<String, Object> params = new HashMap<>();

        params.put("orderId", orderId);

        ResidentApplication.manger.requestPost(WXPayEntryActivity.class, "https://api.resident.example/payment/wechat/pay", params, WXPayBean.class, new XinJsonBodyHttpCallBack<WXPayBean>() {
            @Override
            public void success(WXPayBean bean, String response) {
                // If the response has no detail or no param, nothing is sent and no message is
                // shown.
                if(bean.detail != null && bean.detail.param != null){
                    PayReq req = new PayReq();
                    req.appId = bean.detail.param.appid;
                    req.partnerId = bean.detail.param.partnerid;
                    req.prepayId = bean.detail.param.prepayid;
                    req.nonceStr =  bean.detail.param.noncestr;
                    // PayReq takes the timestamp as a string, so the server's value is converted
                    // to its string form here.
                    req.timeStamp = String.valueOf(bean.detail.param.timestamp);
                    req.packageValue = bean.detail.param.packageX;
                    req.sign = bean.detail.param.sign;
                    // sendReq only opens WeChat; the payment result arrives later as a new intent
                    // handled in onNewIntent.
                    api.sendReq(req);
                }

            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showLongToast(errormsg);

            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest intent, and handleIntent then decodes
        // WeChat's callback and calls onReq or onResp on this activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void weiXinPayFailure() {
        String titleLose = "订单已生成，请先开启微信，然后在我的订单待付款中支付！";
        // The dialog closes the screen when its button is pressed.
        OkDialogBig okDialogLose = new OkDialogBig(this, titleLose);
        okDialogLose.setListener(new OkDialogBig.BtnClickListener() {
            @Override
            public void onBtnClick(Dialog okDialog, int id) {

                finish();
            }
        });
        okDialogLose.show();
    }

    /**
     * Requests that WeChat sends to this app are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 类型 5 为微信支付回调
        if (baseResp.getType() == 5) {
            // Any code other than -1 or 0 falls to default, so no dialog appears and the screen
            // stays open.
            switch (baseResp.errCode) {
                case -1://支付失败
                    String titleLose = "支付失败！";
                    OkDialogBig okDialogLose = new OkDialogBig(this, titleLose);
                    okDialogLose.setListener(new OkDialogBig.BtnClickListener() {
                        @Override
                        public void onBtnClick(Dialog okDialog, int id) {

                            finish();
                        }
                    });
                    okDialogLose.show();
                    break;
                case 0://支付成功
                    mIsSuccess = true;
                    String title = "支付成功！";
                    OkDialogBig okDialog = new OkDialogBig(this, title);
                    okDialog.setListener(new OkDialogBig.BtnClickListener() {
                        @Override
                        public void onBtnClick(Dialog okDialog, int id) {
                            //跳到支付成功处理界面
                            Bundle bundle = new Bundle();
                            // The result screen receives the same package item with "wechat" as
                            // isFrom, while the Alipay path sends "ali".
                            bundle.putSerializable("ServicePackBeanItem",servicePackBeanItem);
                            bundle.putString("isFrom","wechat");
                            UIUtils.openActivity(mContext, PayResultActivity.class,bundle);

                            // Finishing after opening the result screen takes this screen off the
                            // back stack, so going back does not return to it.
                            finish();
                        }
                    });
                    okDialog.show();
                    break;
                default:
                    break;
            }
        }
    }
    //判断手机是否安装微信客户端
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for WeChat's package name, and returns false when the list
        // is null or no name matches; the method is static and needs only a Context.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isAliPayAvailable(Context context){
        // Runs the same scan as isWeixinAvilible, but matches Alipay's package name.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.eg.android.AlipayGphone")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The what value that marks Alipay result messages for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw SDK result string from the pay thread is parsed here, and only its
                    // status decides which dialog is shown.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mIsSuccess = true;
                        String title = "支付成功！";
                        OkDialogBig okDialog = new OkDialogBig(WXPayEntryActivity.this, title);
                        okDialog.setListener(new OkDialogBig.BtnClickListener() {
                            @Override
                            public void onBtnClick(Dialog okDialog, int id) {
                                //跳到支付成功处理界面
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ServicePackBeanItem",servicePackBeanItem);
                                // The Alipay path tags the result screen with "ali" so it can tell
                                // which method was used.
                                bundle.putString("isFrom","ali");
                                UIUtils.openActivity(mContext, PayResultActivity.class,bundle);

                                finish();
                            }
                        });
                        okDialog.show();

                    } else {
                        // Statuses 6001 and 6002 get their own messages, cancelled and network
                        // error; any other status, including null, shows the general failure
                        // dialog.
                        if (TextUtils.equals(resultStatus, "6001")) {
                            String titleLose = "您已取消支付！";
                            OkDialogBig okDialogLose = new OkDialogBig(WXPayEntryActivity.this, titleLose);
                            okDialogLose.setListener(new OkDialogBig.BtnClickListener() {
                                @Override
                                public void onBtnClick(Dialog okDialog, int id) {

                                    finish();
                                }
                            });
                            okDialogLose.show();
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            String titleLose = "网络连接异常！";
                            OkDialogBig okDialogLose = new OkDialogBig(WXPayEntryActivity.this, titleLose);
                            okDialogLose.setListener(new OkDialogBig.BtnClickListener() {
                                @Override
                                public void onBtnClick(Dialog okDialog, int id) {

                                    finish();
                                }
                            });
                            okDialogLose.show();
                        } else {
                            String titleLose = "支付失败！";
                            OkDialogBig okDialogLose = new OkDialogBig(WXPayEntryActivity.this, titleLose);
                            okDialogLose.setListener(new OkDialogBig.BtnClickListener() {
                                @Override
                                public void onBtnClick(Dialog okDialog, int id) {

                                    finish();
                                }
                            });
                            okDialogLose.show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Only calls super, so back closes the screen without showing any dialog.
        super.onBackPressed();

    }

    /**
     * Puts the given flag, not the field, into a new Bundle under "mIsSuccess" on a new
     * ModifyNotPayEvent, so the caller decides which value is sent.
     */
    public ModifyNotPayEvent produceModifyNotPayEvent(Boolean mIsSuccess){
        ModifyNotPayEvent modifyNotPayEvent = new ModifyNotPayEvent();
        modifyNotPayEvent.bundle = new Bundle();
        modifyNotPayEvent.bundle.putBoolean("mIsSuccess",mIsSuccess);
        return modifyNotPayEvent;
    }
}
