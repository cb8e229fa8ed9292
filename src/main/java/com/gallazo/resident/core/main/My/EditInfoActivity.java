/*
 * Edits one profile attribute at a time, picked by the "witch" extra: birthday, name, sex or ID
 * number. initView shows only the matching input, pre-filled from the "string" extra. The right
 * title-bar button runs isOk, which validates the input and copies it into mContent, then
 * submitData posts it under a key equal to witch; the ID number first needs a confirm in a dialog.
 * On success the value is saved to preferences under the same key, an UpdatePersonInfoEvent is
 * posted and the screen closes.
 */
package com.gallazo.resident.core.main.My;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.event.UpdatePersonInfoEvent;
import com.zentaria.androiddvllibrary.callback.DialogCallBack;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.DialogUtils;
import com.zentaria.androiddvllibrary.utils.util.IdcardValidator;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class EditInfoActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.et_edit_info)
    EditText mEtEditInfo;
    @Bind(R.id.tv_birthday)
    TextView mTvBirthDay;
    @Bind(R.id.ll_sex)
    LinearLayout mLlSex;//性别填充布局
    @Bind(R.id.rl_sex_man)
    RelativeLayout mRlMan;//性别布局一(男)
    @Bind(R.id.rl_sex_woman)
    RelativeLayout mRlWoman;//性别布局二(女)
    @Bind(R.id.iv_sex_man)
    ImageView mIvMan;//性别选择红勾
    @Bind(R.id.iv_sex_woman)
    ImageView mIvWoman;//性别选择
    /**
     * content is the incoming value, witch the attribute key reused for the request and
     * preferences, mContent the text accepted by isOk, sexId the current sex choice, and value
     * what was sent and later saved.
     */
    String content;
    String witch;
    String mContent;
    String sexId;
    String value;

    @Override
    protected int getActivityLayout() {
        return R.layout.action_edit;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // Callers must pass a "witch" extra, since each branch below calls equals on it directly.
        Bundle bundle = getIntent().getExtras();
        content = bundle.getString("string");
        witch = bundle.getString("witch");
        if (witch.equals("birthDay")) {
            mTitleBar.setCenterText("修改出生日期");
            mTvBirthDay.setVisibility(View.VISIBLE);
            // With no birthday a hint is shown instead of text, so the empty check in isOk keeps
            // rejecting until a date is picked.
            if (content != null) {
                mTvBirthDay.setText(content);
            } else {
                mTvBirthDay.setHint("请选择生日");
            }
        } else if (witch.equals("userName")) {
            mTitleBar.setCenterText("修改姓名");
            mEtEditInfo.setVisibility(View.VISIBLE);
            mEtEditInfo.setText(content);
        } else if (witch.equals("userSex")) {
            mTitleBar.setCenterText("修改性别");
            mLlSex.setVisibility(View.VISIBLE);
            // Any content other than the id that mRlMan selects, null included, preselects
            // mRlWoman's id, so in sex mode sexId is set before any submit.
            if ("d5639310-683f-11e7-a274-02004c4f4f50".equals(content)) {
                sexId = "d5639310-683f-11e7-a274-02004c4f4f50";
                // The pressed drawable marks the chosen option and normal the other; OnClick
                // repeats these same pairs and must stay in step with them.
                mIvWoman.setBackgroundResource(R.drawable.ic_personal_info_sex_normal);
                mIvMan.setBackgroundResource(R.drawable.ic_personal_info_sex_pressed);
            } else {
                sexId = "eb478d0d-683f-11e7-a274-02004c4f4f50";
                mIvMan.setBackgroundResource(R.drawable.ic_personal_info_sex_normal);
                mIvWoman.setBackgroundResource(R.drawable.ic_personal_info_sex_pressed);
            }
        } else if (witch.equals("idNumber")) {
            mTitleBar.setCenterText("修改身份证号");
            mEtEditInfo.setVisibility(View.VISIBLE);
            mEtEditInfo.setText(content);
        }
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
                // isOk must run first: besides checking, it fills mContent, which submitData reads
                // for name and ID number.
                if (isOk()) {//判断是否输入正确
                    // Cancelling the ID dialog does nothing, so the screen stays open with the
                    // typed number intact.
                    if (witch.equals("idNumber")) {
                        DialogUtils.showOkCancelDialog(mContext, "温馨提示",
                                "请确保身份证号的真实性，录入后将不可更改，是否继续？",
                                "否", "是", new DialogCallBack() {

                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public void confirm() {
                                        submitData();
                                    }
                                });
                    } else {
                        submitData();
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_birthday, R.id.rl_sex_man, R.id.rl_sex_woman
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_birthday:
                // mTvBirthDay is handed to the picker, and isOk and submitData later read the date
                // back from that view's text rather than from a field.
                DateUtils.showTimePicker(EditInfoActivity.this, 1, mTvBirthDay, DateUtils.getCurrenYear());
                break;
            case R.id.rl_sex_man:
                // A tap only changes sexId and the check drawables; nothing is sent until the
                // title-bar button is pressed.
                sexId = "d5639310-683f-11e7-a274-02004c4f4f50";
                mIvWoman.setBackgroundResource(R.drawable.ic_personal_info_sex_normal);
                mIvMan.setBackgroundResource(R.drawable.ic_personal_info_sex_pressed);
                break;
            case R.id.rl_sex_woman:
                sexId = "eb478d0d-683f-11e7-a274-02004c4f4f50";
                mIvMan.setBackgroundResource(R.drawable.ic_personal_info_sex_normal);
                mIvWoman.setBackgroundResource(R.drawable.ic_personal_info_sex_pressed);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean needEventBus() {
        return true;
    }


    /**
     * 提交
     */
    private void submitData() {
        Map<String, Object> params = new HashMap<>();
        // Each request carries the stored appUserId plus exactly one entry keyed by witch.
        params.put("appUserId", PreferencesUtils.getString(mContext, "appUserId"));
        if (witch.equals("userName")) {
            value = mContent;
        }
        if (witch.equals("userSex")) {
            value = sexId;
        }
        if (witch.equals("idNumber")) {
            value = mContent;

        }
        // The shown date goes through DateUtils.stringToTime and becomes a trimmed string; success
        // parses that same string with Long.parseLong, so it has to stay a plain number.
        if (witch.equals("birthDay")) {
            value = ("" + DateUtils.stringToTime(mTvBirthDay.getText().toString())).trim();
        }
        // For a witch that matches none of the four branches, value is not reassigned and keeps
        // its earlier content.
        params.put(witch, value);

        ResidentApplication.manger.requestPost(PersonInfoResetActivity.class,
                "https://api.health-portal.example/user/update", params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean r_baseBean, String response) {
                        if (witch.equals("birthDay")) {
                            // Birthday is stored as a long and every other attribute as a string,
                            // each under its witch key.
                            PreferencesUtils.putLong(mContext, "birthDay", Long.parseLong(value));
                        } else {
                            PreferencesUtils.putString(mContext, witch, value);
                        }
                        // Listeners get the same key and value that were just saved, and then the
                        // activity closes.
                        BusProvider.getBus().post(produceUpdateInfoEvent(witch, value));
                        finish();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        // For errno 541 the server's own message is shown; any other failure shows
                        // a generic save-failed toast and leaves the screen open.
                        if (errno == 541) {
                            UIUtils.showShortToast(errormsg);
                        } else {
                            UIUtils.showShortToast("保存失败");
                        }
                    }
                });
    }

    /**
     * 判断输入正确没
     */
    private boolean isOk() {
        // Stays false unless a branch accepts the input; sex mode falls into the final branch and
        // passes without checks, relying on the sexId preset in initView.
        boolean isOk = false;
        if (witch.equals("birthDay")) {
            // The birthday and name texts are trimmed before the empty check, so a whitespace-only
            // name does not pass.
            if (TextUtils.isEmpty(mTvBirthDay.getText().toString().trim())) {
                UIUtils.showShortToast("请选择生日");
            } else {
                mContent = mTvBirthDay.getText().toString();
                isOk = true;
            }
        } else if (witch.equals("userName")) {
            if (TextUtils.isEmpty(mEtEditInfo.getText().toString().trim())) {
                UIUtils.showShortToast("请输入姓名");
            } else {
                // mContent keeps the untrimmed text, so leading or trailing spaces in a name are
                // sent as typed.
                mContent = mEtEditInfo.getText().toString();
                isOk = true;
            }
        } else if (witch.equals("idNumber")) {
            // The ID text is not trimmed: exactly what was typed must pass
            // IdcardValidator.is18Idcard.
            if (TextUtils.isEmpty(mEtEditInfo.getText().toString()) || !isIdNumber(mEtEditInfo.getText().toString())) {
                UIUtils.showShortToast("请输入正确身份证");
            } else {
                mContent = mEtEditInfo.getText().toString();
                isOk = true;
            }
        } else {
            isOk = true;
        }

        return isOk;
    }


    /**
     * 验证身份证
     */
    private boolean isIdNumber(String idnumber) {
        // A new validator is built on each call, and isOk makes one call per submit attempt.
        return new IdcardValidator().is18Idcard(idnumber);
    }

    /**
     * Packs the edited key and value into the event posted after a successful save.
     */
    public UpdatePersonInfoEvent produceUpdateInfoEvent(String key, String value) {
        UpdatePersonInfoEvent event = new UpdatePersonInfoEvent();
        event.key = key;
        event.value = value;
        return event;
    }
}
