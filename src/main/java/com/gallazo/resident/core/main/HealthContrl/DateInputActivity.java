/*
 * Screen where a resident enters one day's health readings in four groups: blood pressure with
 * heart rate, fasting blood sugar, post-meal blood sugar and blood oxygen, each with its own
 * measurement time. The title bar's right button runs isOk, which validates the form and sets the
 * four flags. Only if isOk passes does a confirmation dialog appear, and confirming calls
 * saveSuiFang. saveSuiFang reads those flags to choose which group objects to send, so it depends
 * on isOk having run just before.
 */
package com.gallazo.resident.core.main.HealthContrl;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.BloodOxygen;
import com.gallazo.resident.bean.BloodPressure;
import com.gallazo.resident.bean.FastingBloodGlucose;
import com.gallazo.resident.bean.PostprandialBloodSugar;
import com.gallazo.resident.event.DateInputFinishEvent;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DateInputActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.ll_out_date)
    LinearLayout mLloutDate;
    @Bind(R.id.et_systolic_pressure)
    EditText mEtSystolicPressure;
    @Bind(R.id.et_diastolic_pressure)
    EditText mEtDiastolicPressure;
    @Bind(R.id.et_heart_rate)
    EditText mEtHeartRate;
    @Bind(R.id.tv_test_time)
    TextView mTvTestTime;
    @Bind(R.id.et_emmpty_blood_suger)
    EditText mEtEmmptyBloodSuger;
    @Bind(R.id.tv_empty_test_time)
    TextView mTvEmptyTestTime;
    @Bind(R.id.et_after_blood_suger)
    EditText mEtAfterBloodSuger;
    @Bind(R.id.tv_after_test_time)
    TextView mTvAfterTestTime;
    @Bind(R.id.et_blood_oxygen)
    EditText mEtBloodOxygen;
    @Bind(R.id.tv_blood_oxygen_test_time)
    TextView mTvBloodOxygenTestTime;
    private BloodPressure mPressure;

    private FastingBloodGlucose mFastingBloodGlucose;
    private PostprandialBloodSugar mPostprandiaBloodSugar;
    private BloodOxygen mOxygen;


    /**
     * isOk sets these flags and saveSuiFang reads them, and a true flag means its group is
     * complete and will be sent. Every path on which isOk returns true assigns all four flags, so
     * values left over from an earlier failed check never reach a save.
     */
    boolean flag_xueya = false;
    boolean flag_kongfu = false;
    boolean flag_canhou = false;
    boolean flag_xueyang = false;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_date_input;
    }




    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
    }

    /**
     * The back area closes the screen without saving or asking. The right area saves only after
     * validation and the confirmation dialog.
     */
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
                if(isOk()){
                    showDialog();
                }
            }
        });
    }


    private void showDialog(){
        // The dialog warns that a saved record can no longer be deleted or changed. Only confirm
        // triggers the save; cancel leaves the form as it is.
        DialogUtils.showOkCancelDialog(mContext, "温馨提示", "随访记录保存后将不可删除和修改，是否继续？", "否","是", new DialogCallBack() {
            @Override
            public void confirm() {
                saveSuiFang();
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void saveSuiFang(){
        // ctime is the record date text exactly as shown, and the user id comes from stored
        // preferences under appUserId. A group key is added only when its flag is true, so an
        // empty group is left out rather than sent blank.
        Map<String ,Object> params=new HashMap<>();
        params.put("ctime",mTvDate.getText().toString());
        params.put("residentsAppUserId", PreferencesUtils.getString(mContext,"appUserId"));
        if(flag_xueya){
            params.put("bloodPressure",getBloodPressure());
        }
        if(flag_kongfu){
            params.put("fastingBloodGlucose",getFastingBloodGlucose());
        }
        if(flag_canhou){
            params.put("postprandialBloodSugar",getPostprandialBloodSugar());
        }
        if(flag_xueyang){
            params.put("bloodOxygen",getBloodOxygen());
        }
        // On success the screen shows a toast, posts DateInputFinishEvent to the bus and finishes.
        // On failure it only shows the message it receives, and the form stays open for another
        // try.
        ResidentApplication.manger.requestPost(DateInputActivity.class, "https://api.resident.example/data/monitoring/save", params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
            @Override
            public void success(BaseBean r_baseBean, String response) {
                UIUtils.showShortToast("保存成功");
                BusProvider.getBus().post(new DateInputFinishEvent());
                finish();
            }

            @Override
            public void failed(int errno, String errormsg) {
                UIUtils.showShortToast(errormsg);
            }
        });
    }


    /**
     * Builds the object from the raw, untrimmed field text. measureTime joins the record date and
     * this group's time with a space and converts the result with the pattern yyyy-MM-dd HH:mm, so
     * both labels need text in those shapes. If a put throws, the exception is only printed and
     * the partly filled object is still returned.
     */
    private JSONObject getBloodPressure(){
        JSONObject object=new JSONObject();
        try {
            object.put("systolicBloodPressure", mEtSystolicPressure.getText().toString());
            object.put("diastolicBloodPressure", mEtDiastolicPressure.getText().toString());
            object.put("heartRate", mEtHeartRate.getText().toString());
            object.put("measureTime", DateUtils.stringToTime(mTvDate.getText().toString()+" "+mTvTestTime.getText().toString(),"yyyy-MM-dd HH:mm"));
            object.put("dataSource", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Built like getBloodPressure, but with a single reading and its own time label; the date part
     * always comes from mTvDate.
     */
    private JSONObject getFastingBloodGlucose(){
        JSONObject object=new JSONObject();
        try {
            object.put("bloodSugar", mEtEmmptyBloodSuger.getText().toString());
            object.put("measureTime", DateUtils.stringToTime(mTvDate.getText().toString()+" "+mTvEmptyTestTime.getText().toString(),"yyyy-MM-dd HH:mm"));
            object.put("dataSource", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Mirrors getFastingBloodGlucose for the post-meal field and time label. Both objects use the
     * key bloodSugar, and only the outer params key tells them apart.
     */
    private JSONObject getPostprandialBloodSugar(){
        JSONObject object=new JSONObject();
        try {
            object.put("bloodSugar", mEtAfterBloodSuger.getText().toString());
            object.put("measureTime", DateUtils.stringToTime(mTvDate.getText().toString()+" "+mTvAfterTestTime.getText().toString(),"yyyy-MM-dd HH:mm"));
            object.put("dataSource", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Built like the other three group objects, with the same fixed dataSource string.
     */
    private JSONObject getBloodOxygen(){
        JSONObject object=new JSONObject();
        try {
            object.put("bloodOxygen", mEtBloodOxygen.getText().toString());
            object.put("measureTime", DateUtils.stringToTime(mTvDate.getText().toString()+" "+mTvBloodOxygenTestTime.getText().toString(),"yyyy-MM-dd HH:mm"));
            object.put("dataSource", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * One handler serves the date row and the four time labels. The date row passes picker mode 1
     * and each time label passes mode 3. Each call hands over the label that isOk and the JSON
     * builders later read, along with the current year.
     */
    @OnClick({R.id.ll_out_date, R.id.tv_test_time, R.id.tv_empty_test_time, R.id.tv_after_test_time, R.id.tv_blood_oxygen_test_time})
    public void onClik(View  v){
        switch (v.getId()) {
            case R.id.ll_out_date: //记录日期
                DateUtils.showTimePicker(DateInputActivity.this, 1, mTvDate, DateUtils.getCurrenYear());
                break;
            case R.id.tv_test_time:
                DateUtils.showTimePicker(DateInputActivity.this, 3, mTvTestTime, DateUtils.getCurrenYear());

                break;
            case R.id.tv_empty_test_time:

                DateUtils.showTimePicker(DateInputActivity.this, 3, mTvEmptyTestTime, DateUtils.getCurrenYear());
                break;
            case R.id.tv_after_test_time:
                DateUtils.showTimePicker(DateInputActivity.this, 3, mTvAfterTestTime, DateUtils.getCurrenYear());
                break;
            case R.id.tv_blood_oxygen_test_time:
                DateUtils.showTimePicker(DateInputActivity.this, 3, mTvBloodOxygenTestTime, DateUtils.getCurrenYear());
                break;
        }
    }


    /**
     * Returns true only when a record date is set and every group is either fully empty or
     * complete. For blood pressure, the four inputs are counted as empties: a count of 0 includes
     * the group, 4 skips it, and anything between is rejected. For example, systolic and diastolic
     * filled with heart rate and time blank gives 2, which brings up the complete-the-data toast.
     * In the other groups only the reading decides: a reading without a time is rejected, while a
     * time without a reading simply leaves the group out.
     */
    private boolean isOk(){

        boolean flag=false;
        if(TextUtils.isEmpty(mTvDate.getText().toString())){
            UIUtils.showShortToast("请选择记录日期");
        }else{
            int xueya=0;
            if(TextUtils.isEmpty(mEtSystolicPressure.getText().toString().trim())){
                xueya+=1;
            }
            if(TextUtils.isEmpty(mEtDiastolicPressure.getText().toString().trim())){
                xueya+=1;
            }
            if(TextUtils.isEmpty(mEtHeartRate.getText().toString().trim())){
                xueya+=1;
            }
            if(TextUtils.isEmpty(mTvTestTime.getText().toString().trim())){
                xueya+=1;
            }
            if(xueya==0){
                flag_xueya=true;
            }else if(xueya==4){
                flag_xueya=false;
            }else{
                UIUtils.showShortToast("请补全血压信息");
                return flag;
            }

            if(!TextUtils.isEmpty(mEtAfterBloodSuger.getText().toString().trim())){
                if(TextUtils.isEmpty(mTvAfterTestTime.getText().toString().trim())){
                    UIUtils.showShortToast("请选择餐后血糖实测时间");
                    return flag;
                }else{
                    flag_canhou=true;
                }
            }else{ flag_canhou=false;}
            if(!TextUtils.isEmpty(mEtEmmptyBloodSuger.getText().toString().trim())){
                if(TextUtils.isEmpty(mTvEmptyTestTime.getText().toString().trim())){
                    UIUtils.showShortToast("请选择空腹血糖实测时间");
                    return flag;
                }else{
                    flag_kongfu=true;
                }
            } else{ flag_kongfu=false;}
            if(!TextUtils.isEmpty(mEtBloodOxygen.getText().toString().trim())){
                if(TextUtils.isEmpty(mTvBloodOxygenTestTime.getText().toString().trim())){
                    UIUtils.showShortToast("请选择血氧量实测时间");
                    return flag;
                }else{
                    flag_xueyang=true;
                }
            }else{  flag_xueyang=false;}
            // This line is reached only after all four flags are assigned. With every group empty
            // the method still returns true, and the save then carries only ctime and the user id.
            flag=true;
        }
        return flag;

    }






    /**
     * Answers true to BaseActivity's check for whether this screen uses the event bus.
     */
    @Override
    protected boolean needEventBus() {
        return true;
    }
}
