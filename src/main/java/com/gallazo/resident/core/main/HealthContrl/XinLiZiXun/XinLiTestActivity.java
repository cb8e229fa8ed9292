/*
 * Runs one psychological test as a quiz, one question at a time, built from the ExaminationBean
 * extra. initView flattens the scales into mQuestions, restores answers saved locally by an
 * earlier run, and opens at the first unanswered question. Choosing an answer marks it on the
 * shared answer objects and rewrites its local row at once, so leaving midway loses nothing. The
 * prev and next buttons move mIndex, and the last step submits every answer to the server.
 * Selection state lives only in each answer's isSelected flag, which selectedAnswer and
 * firstUnanswered read.
 */
package com.gallazo.resident.core.main.HealthContrl.XinLiZiXun;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gallazo.resident.R;
import com.gallazo.resident.adapter.XinLiTestTiAdapter;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.ExaminationAnswerBean;
import com.gallazo.resident.bean.ExaminationBean;
import com.gallazo.resident.bean.ExaminationQuestionBean;
import com.gallazo.resident.bean.ExaminationScaleBean;
import com.gallazo.resident.event.FinishXinLiTextEvent;
import com.gallazo.resident.event.XinLiTestEvent;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 心理测试答题：一次一题，选中的答案存在本地（XinLiTestDB），全部答完后提交，然后看结果。
 * Extras: psychologicalExaminationId, userExaminationId, bean (ExaminationBean with its questions).
 */
public class XinLiTestActivity extends BaseActivity {

    TitleBar mTitleBar;
    TextView mTvProgress;
    TextView mTvQuestion;
    ListView mLvAnswer;
    Button mBtnPrev;
    Button mBtnNext;

    /**
     * Keys of the local rows and of the submit request, read from the launch extras in initView.
     */
    String psychologicalExaminationId;
    String userExaminationId;
    /**
     * Local rows are keyed by this id together with psychologicalExaminationId.
     */
    String userid;

    /**
     * All questions of the test in display order, filled once by initQuestions; mIndex indexes
     * this list.
     */
    List<ExaminationQuestionBean> mQuestions = new ArrayList<>();
    /**
     * The answers of the question shown; the adapter's list.
     */
    List<ExaminationAnswerBean> mAnswers = new ArrayList<>();
    XinLiTestTiAdapter mAdapter;
    /**
     * Index into mQuestions of the question on screen; chooseAnswer, next and the prev button all
     * act on it.
     */
    int mIndex;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_xinli_test;
    }

    @Override
    protected boolean needButterKnife() {
        return false;
    }

    @Override
    protected void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mTvProgress = (TextView) findViewById(R.id.tv_xinlitest_progress);
        mTvQuestion = (TextView) findViewById(R.id.tv_xinlitest_question);
        mLvAnswer = (ListView) findViewById(R.id.lv_xinlitest_answer);
        mBtnPrev = (Button) findViewById(R.id.btn_xinlitest_prev);
        mBtnNext = (Button) findViewById(R.id.btn_xinlitest_next);

        // The extras must be present and psychologicalExaminationId set, because restoreAnswers
        // calls equals on it.
        Bundle extras = getIntent().getExtras();
        psychologicalExaminationId = extras.getString("psychologicalExaminationId");
        userExaminationId = extras.getString("userExaminationId");
        ExaminationBean bean = (ExaminationBean) extras.getSerializable("bean");
        // Same user id as the list and detail screens use.
        userid = PreferencesUtils.getString(mContext, "appUserId") != null ?
                PreferencesUtils.getString(mContext, "appUserId") : "anonymous";

        mTitleBar.setCenterText(bean != null && bean.examinationName != null ? bean.examinationName : "心理测试");
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter = new XinLiTestTiAdapter(mContext, mAnswers, R.layout.item_xinlitest_test);
        mLvAnswer.setAdapter(mAdapter);
        mLvAnswer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chooseAnswer(position);
            }
        });
        mBtnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on the first question, where showQuestion also disables this
                // button.
                if (mIndex > 0) {
                    showQuestion(mIndex - 1);
                }
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        initQuestions(bean);
        // A missing bean, missing scales, or scales with no questions all end here, with both
        // buttons disabled.
        if (mQuestions.size() == 0) {
            mTvQuestion.setText("暂无题目");
            mBtnPrev.setEnabled(false);
            mBtnNext.setEnabled(false);
            return;
        }
        restoreAnswers();
        // Continue at the first question not answered yet.
        int first = firstUnanswered();
        // When all questions are answered, firstUnanswered returns -1 and the last question is
        // shown so the user can submit. With 5 questions all saved, index 4 shows "5/5" and the
        // "提交" button.
        showQuestion(first < 0 ? mQuestions.size() - 1 : first);
    }

    /**
     * The questions of all scales, scale by scale (sortCode), each in questionOrder.
     */
    private void initQuestions(ExaminationBean bean) {
        // Sorts copies, so the bean's own lists keep their order. Collections.sort is stable, so
        // scales or questions with equal sortCode or questionOrder keep their input order.
        if (bean == null || bean.scales == null) {
            return;
        }
        List<ExaminationScaleBean> scales = new ArrayList<>(bean.scales);
        Collections.sort(scales, new Comparator<ExaminationScaleBean>() {
            @Override
            public int compare(ExaminationScaleBean a, ExaminationScaleBean b) {
                return a.sortCode - b.sortCode;
            }
        });
        for (ExaminationScaleBean scale : scales) {
            // A scale without questions adds nothing but does not stop the loop over the rest.
            if (scale.questions == null) {
                continue;
            }
            List<ExaminationQuestionBean> questions = new ArrayList<>(scale.questions);
            Collections.sort(questions, new Comparator<ExaminationQuestionBean>() {
                @Override
                public int compare(ExaminationQuestionBean a, ExaminationQuestionBean b) {
                    return a.questionOrder - b.questionOrder;
                }
            });
            mQuestions.addAll(questions);
        }
    }

    /**
     * Marks the answers saved locally for this test (an earlier, unfinished run).
     */
    private void restoreAnswers() {
        // Reads every row of this user, across all tests, and then keeps only those of this test.
        List<XinLiTestDB> saved = XinLiTestDBUtils.getAllById(XinLiTestDB.class, "appuserid", userid);
        for (XinLiTestDB row : saved) {
            if (!psychologicalExaminationId.equals(row.psychologicalExaminationId)) {
                continue;
            }
            for (ExaminationQuestionBean question : mQuestions) {
                // Rows are matched to questions by examinationQuestionId; a row whose question is
                // no longer in the test matches nothing and is ignored.
                if (question.answers == null || !TextUtils.equals(question.examinationQuestionId, row.examinationQuestionId)) {
                    continue;
                }
                for (ExaminationAnswerBean answer : question.answers) {
                    // Every answer of the question is set, so only the saved answer ends up
                    // selected. If its id is not among the answers, none is selected.
                    answer.isSelected = TextUtils.equals(answer.examinationAnswerId, row.examinationAnswerId);
                }
            }
        }
    }

    private void showQuestion(int index) {
        mIndex = index;
        ExaminationQuestionBean question = mQuestions.get(index);
        mTvProgress.setText((index + 1) + "/" + mQuestions.size());
        mTvQuestion.setText(question.questionContent);
        // mAnswers receives the question's own answer objects, not copies, so selections made
        // through the adapter land on question.answers, where selectedAnswer looks. Only the
        // display order differs, sorted by answerOrder.
        mAnswers.clear();
        if (question.answers != null) {
            mAnswers.addAll(question.answers);
            Collections.sort(mAnswers, new Comparator<ExaminationAnswerBean>() {
                @Override
                public int compare(ExaminationAnswerBean a, ExaminationAnswerBean b) {
                    return a.answerOrder - b.answerOrder;
                }
            });
        }
        mAdapter.notifyDataSetChanged();
        // On the last question the next button reads "提交" and leads into next's submit path.
        mBtnPrev.setEnabled(index > 0);
        mBtnNext.setText(index == mQuestions.size() - 1 ? "提交" : "下一题");
    }

    /**
     * Selects the answer and keeps it locally in place of an earlier one for this question.
     */
    private void chooseAnswer(int position) {
        ExaminationQuestionBean question = mQuestions.get(mIndex);
        ExaminationAnswerBean chosen = mAnswers.get(position);
        for (ExaminationAnswerBean answer : mAnswers) {
            // Compared by identity, so only the tapped object is selected even if two answers
            // share an id.
            answer.isSelected = answer == chosen;
        }
        mAdapter.notifyDataSetChanged();

        // Deleting before inserting keeps at most one local row per user, test and question, so
        // answering again replaces the old choice.
        XinLiTestDBUtils.delete(XinLiTestDB.class,
                new String[]{"appuserid", "psychologicalExaminationId", "examinationQuestionId"},
                new String[]{userid, psychologicalExaminationId, question.examinationQuestionId});
        XinLiTestDB row = new XinLiTestDB();
        row.appuserid = userid;
        row.psychologicalExaminationId = psychologicalExaminationId;
        row.userExaminationId = userExaminationId;
        row.examinationQuestionId = question.examinationQuestionId;
        row.examinationAnswerId = chosen.examinationAnswerId;
        row.score = chosen.score;
        XinLiTestDBUtils.save(row);
        // The detail screen recounts the saved answers.
        BusProvider.getBus().post(new XinLiTestEvent());
    }

    private void next() {
        // The question on screen must be answered before moving on or submitting.
        if (selectedAnswer(mQuestions.get(mIndex)) == null) {
            UIUtils.showShortToast("请选择答案");
            return;
        }
        if (mIndex < mQuestions.size() - 1) {
            showQuestion(mIndex + 1);
            return;
        }
        // On the last question every question is checked again before submitting; an open question
        // sends the user back to the first unanswered one instead.
        int first = firstUnanswered();
        if (first >= 0) {
            UIUtils.showShortToast("还有题目未作答");
            showQuestion(first);
            return;
        }
        submit();
    }

    /**
     * Returns the index of the first question with no selected answer, or -1 when all have one. A
     * question without answers counts as unanswered.
     */
    private int firstUnanswered() {
        for (int i = 0; i < mQuestions.size(); i++) {
            if (selectedAnswer(mQuestions.get(i)) == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first answer flagged isSelected, or null when none is flagged or the question
     * has no answers.
     */
    private ExaminationAnswerBean selectedAnswer(ExaminationQuestionBean question) {
        if (question.answers != null) {
            for (ExaminationAnswerBean answer : question.answers) {
                if (answer.isSelected) {
                    return answer;
                }
            }
        }
        return null;
    }

    /**
     * Sends every question's chosen answer; on success the local answers are dropped, the list and
     * detail screens hear FinishXinLiTextEvent, and the result screen opens.
     */
    private void submit() {
        JSONArray answers = new JSONArray();
        try {
            // submit runs only after firstUnanswered returned -1, so selectedAnswer is non-null
            // for every question here.
            for (ExaminationQuestionBean question : mQuestions) {
                ExaminationAnswerBean answer = selectedAnswer(question);
                JSONObject item = new JSONObject();
                item.put("examinationQuestionId", question.examinationQuestionId);
                item.put("examinationAnswerId", answer.examinationAnswerId);
                // Sent as a double, so a score of 2.5f appears as 2.5 in the JSON.
                item.put("score", (double) answer.score);
                answers.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userExaminationId", userExaminationId);
        params.put("psychologicalExaminationId", psychologicalExaminationId);
        params.put("userId", userid);
        params.put("answers", answers);
        mLoadingDialog.show();
        // Disabled while the request runs so a second tap cannot send the answers twice; failed
        // enables it again.
        mBtnNext.setEnabled(false);
        ResidentApplication.manger.requestPost(XinLiTestActivity.class,
                "https://api.health-portal.example/page/psychological/examination/submit",
                params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean bean, String response) {
                        mLoadingDialog.dismiss();
                        // Local rows are removed only on success, so after a failure they stay and
                        // the answers survive.
                        XinLiTestDBUtils.delete(XinLiTestDB.class,
                                new String[]{"appuserid", "psychologicalExaminationId"},
                                new String[]{userid, psychologicalExaminationId});
                        FinishXinLiTextEvent event = new FinishXinLiTextEvent();
                        event.userExaminationId = userExaminationId;
                        BusProvider.getBus().post(event);
                        Bundle bundle = new Bundle();
                        bundle.putString("userExaminationId", userExaminationId);
                        UIUtils.openActivity(mContext, XinLiTestResultActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        mLoadingDialog.dismiss();
                        mBtnNext.setEnabled(true);
                        UIUtils.showShortToast(errormsg);
                    }
                });
    }
}
