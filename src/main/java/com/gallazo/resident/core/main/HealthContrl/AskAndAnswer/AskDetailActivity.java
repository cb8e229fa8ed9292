/*
 * Detail screen for one health question, opened with a healthQuestionId extra. initView reads the
 * id, attaches an adapter over mDatas to the list and fetches the question. The fetch fills in the
 * question's text, time and answer count and appends its existing answers. The ask button swaps
 * itself for the reply editor and toggles the soft keyboard. Submitting from the editor posts the
 * reply, appends the returned answer, scrolls to the bottom and swaps the editor back for the
 * button.
 */
package com.gallazo.resident.core.main.HealthContrl.AskAndAnswer;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.AskDetailAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.AskDetailBean;
import com.gallazo.resident.bean.HealthAnswersBean;
import com.gallazo.resident.bean.ReplyBean;
import com.zentaria.androiddvllibrary.net.volley.XinGsonHttpCallBack;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;
import com.zentaria.androiddvllibrary.widget.XinListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AskDetailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.btn_ask)
    Button mBtAsk;
    @Bind(R.id.et_ask)
    EditText mEtAsk;
    @Bind(R.id.lv)
    XinListView mLv;
    @Bind(R.id.tv_answer)
    TextView mTvAnswer;
    @Bind(R.id.tv_date)
    TextView mTvDate;
    @Bind(R.id.tv_answer_number)
    TextView mTvAnswerNumber;
    @Bind(R.id.rl_frame)
    RelativeLayout mRlFrame;
    @Bind(R.id.scroll_view)
    ScrollView mScrollView;


    /**
     * Set once in initView from the intent; used both in the detail URL and as a reply parameter.
     */
    private String healthQuestionId;
    /**
     * Assigned in initInput; onClik and the reply callback both call it, so initInput must run
     * before the button can be tapped.
     */
    private InputMethodManager inputManager;
    public ListView lv;
    /**
     * Created in initlist over mDatas; getDetail's and the reply's callbacks call
     * notifyDataSetChanged on it after changing mDatas.
     */
    public AskDetailAdapter mAdapter;
    /**
     * Backing list for mAdapter; it holds the fetched answers followed by any replies sent from
     * this screen.
     */
    public List<HealthAnswersBean> mDatas = new ArrayList<> ();

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_ask_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitleBar();
        // Needs the extra put by AskAndAnswerActivity; when the intent has no extras at all,
        // getExtras returns null and this line throws.
        healthQuestionId = getIntent ().getExtras ().getString ("healthQuestionId");
        // The adapter must exist before getDetail, whose success callback notifies it.
        initlist ();
        getDetail ();
        initInput ();
    }

    private void initlist() {
        mAdapter = new AskDetailAdapter (mContext, mDatas, R.layout.item_ask_detail);
        mLv.setAdapter (mAdapter);
    }

    private void getDetail() {
        // The id is spliced into the path, so id "42" requests .../health/question/42/get.
        String url = "http://api.health.example/health/question/" + healthQuestionId + "/get";
        ResidentApplication.manger.requestGet (AskDetailActivity.class, url, null, AskDetailBean.class, new XinGsonHttpCallBack<AskDetailBean>() {
            @Override
            public void onSuccess(AskDetailBean askDetailBean, String back) {
                // With no detail, the header views keep their layout defaults and no answers are
                // added.
                if (askDetailBean.detail != null) {
                    mTvAnswer.setText (askDetailBean.detail.content);
                    mTvDate.setText (DateUtils.timeToString (String.valueOf (askDetailBean.detail.ctime), "yyyy-MM-dd HH:mm:ss"));
                    // The count is the server's answerCount, not the list size; for example, 3
                    // shows "3个回答" even before any replies are added here.
                    mTvAnswerNumber.setText (askDetailBean.detail.answerCount + "个回答");
                }
                if (askDetailBean.detail != null && askDetailBean.detail.answers != null && askDetailBean.detail.answers.size () > 0) {
                    // Answers are appended, not replaced; getDetail runs once from initView, so
                    // they are not duplicated.
                    mDatas.addAll (askDetailBean.detail.answers);
                    mAdapter.notifyDataSetChanged ();
                }
            }

            @Override
            public void onFail(int errorno, String strmsg) {
                UIUtils.showLongToast (strmsg);
            }
        });

    }

    private void initInput() {
        inputManager = (InputMethodManager) mEtAsk.getContext ().getSystemService (
                Context.INPUT_METHOD_SERVICE);
        mEtAsk.setOnEditorActionListener (new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires for the keyboard's Done action, which may arrive with a null event, or for
                // a hardware Enter key, which arrives as a press and a release.
                if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode () == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction () != KeyEvent.ACTION_DOWN) {
                        return true; // the Enter key's release: its press has sent the reply
                    }
                    HealthAnswersBean answersBean = new HealthAnswersBean ();
                    Map<String, Object> params = new HashMap<> ();
                    params.put ("healthQuestionId", healthQuestionId);
                    params.put ("operatorId", PreferencesUtils.getString (mContext, "appUserId"));
                    params.put ("content", mEtAsk.getText ().toString ());
                    // The content is sent as typed, with the question id and the stored appUserId
                    // as operator.
                    ResidentApplication.manger.requestPost (AskDetailActivity.class, "http://api.health.example/health/question/reply", params, ReplyBean.class, new XinJsonBodyHttpCallBack<ReplyBean>() {
                        @Override
                        public void success(ReplyBean replyBean, String response) {
                             //更新布局
                             mDatas.add (replyBean.detail);
                             mAdapter.notifyDataSetChanged ();
                             // The scroll follows the notify so the newly appended reply at the
                             // end of the list is brought into view.
                             mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                             // Clearing and hiding the editor and showing the button again returns
                             // the screen to the state it had before onClik.
                             mEtAsk.setText ("");
                             mEtAsk.setVisibility (View.GONE);
                             mBtAsk.setVisibility (View.VISIBLE);
                            // toggleSoftInput flips the keyboard's state, so here it hides the
                            // keyboard that onClik opened.
                            if (inputManager.isActive()) {
                                inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        }

                        @Override
                        public void failed(int errno, String errormsg) {
                               // On failure the editor keeps its text and stays visible, so the
                               // reply can be resent.
                               UIUtils.showLongToast (errormsg);
                        }
                    });
                    // Returning true consumes the action so the editor does not also apply its
                    // default handling.
                    return true;
                }

                // Other editor actions are left to the default handling.
                return false;
            }
        });
    }

    private void initTitleBar() {
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_ask})
    public void onClik(View v) {
        switch (v.getId()) {
            case R.id.btn_ask:
                // The button and editor trade places; the success path of a reply swaps them back.
                mBtAsk.setVisibility (View.GONE);
                mEtAsk.setVisibility (View.VISIBLE);
                // The same toggle call is used in the reply callback; here it is meant to open the
                // keyboard, since the editor was just shown.
                if (inputManager.isActive()) {
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Focus moves to the editor so typed text and the Done action reach its listener.
                mEtAsk.requestFocus ();
                break;
        }
    }
}
