/*
 * Shows one message, passed in as a serialized MstMessageBean, and marks it read on the server.
 * initView reads the bean and the "witch_in" extra, hides the right title-bar text for some
 * relation types or for "xtxx", and starts the read request. The text views are filled only from
 * that request's callbacks, on success and failure alike. The right title-bar button opens a
 * screen picked by relationType, passing relationId under that screen's own key, and a successful
 * read posts a MyMessageReadEvent.
 */
package com.gallazo.resident.core.main.My;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.gallazo.doctor.eventbus.MyMessageReadEvent;
import com.gallazo.resident.R;
import com.gallazo.resident.application.ResidentApplication;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.bean.BaseBean;
import com.gallazo.resident.bean.MstMessageBean;
import com.gallazo.resident.core.main.DrService.ServicePack.ServicePackDetailsActivity;
import com.gallazo.resident.core.main.HealthContrl.DateLookActivity;
import com.gallazo.resident.core.main.HealthContrl.ReportDetailActivity;
import com.zentaria.androiddvllibrary.eventbus.BusProvider;
import com.zentaria.androiddvllibrary.net.volley.XinJsonBodyHttpCallBack;
import com.zentaria.androiddvllibrary.utils.DateUtils;
import com.zentaria.androiddvllibrary.utils.util.UIUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_mymessage_detail_title)
    TextView mTvTitle;
    @Bind(R.id.tv_mymessage_detail_date)
    TextView mTvDate;
    @Bind(R.id.tv_mymessage_detail_content)
    TextView mTvContent;

    @Override
    protected int getActivityLayout() {
        return R.layout.my_activity_mymessage_detail;
    }

    MstMessageBean bean;

    String witch_in;

    @Override
    protected void initView() {
        bean = (MstMessageBean) getIntent().getExtras().getSerializable("bean");
        witch_in = getIntent().getExtras().getString("witch_in");
        // Types 5, 8 and 10 have no branch in goToDetail, so for them the right text is hidden and
        // tapping that area opens nothing.
        if (bean.relationType.equals("5") || bean.relationType.equals("8") || bean.relationType.equals("10")) {
            mTitleBar.mTvRight.setVisibility(View.GONE);
        }
        initTitle();
        if (bean != null) {
            setMeToRead();
        }
    }
    private void initTitle() {
        // Messages opened with witch_in "xtxx" hide the right text whatever their relation type.
        if ("xtxx".equals(witch_in)) {
            mTitleBar.mTvRight.setVisibility(View.GONE);
        }
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.mllRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(bean !=  null){
                  goToDetail(bean.relationType, bean.relationId);
              }

            }
        });
    }

    /**
     * Types are compared as strings; any type other than 4, 2, 1, 6, 13 or 7 falls through and
     * does nothing. Types 4 and 1 also pass a marker naming this activity.
     */
    private void goToDetail(String type, String id) {
        if (type.equals("4")) {
            Bundle bundl = new Bundle();
            bundl.putString("from", "MessageDetailActivity");
            bundl.putString("appUserId", id);
            UIUtils.openActivity(mContext, DateLookActivity.class, bundl);//进入到某个家庭成员详情
        } else if (type.equals("2")) {
            Bundle bundle = new Bundle();
            bundle.putString("reservationId", id);
            UIUtils.openActivity(mContext, DateDetailActivity.class, bundle);
        } else if (type.equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("servicePackageId", id);
            bundle.putString("isFrom", "MessageDetailActivity");
            UIUtils.openActivity(mContext, ServicePackDetailsActivity.class, bundle);
        } else if (type.equals("6")) {
            Bundle bundle = new Bundle();
            bundle.putString("signedId", id);
            UIUtils.openActivity(mContext, MySignDetailActivity.class, bundle);
        } else if (type.equals("13")) {
            Bundle bundle = new Bundle();
            bundle.putString("healthReportId", id);
            UIUtils.openActivity(mContext, ReportDetailActivity.class, bundle);
        } else if (type.equals("7")) {
            // Type 7 opens the sign list without passing the id.
            UIUtils.openActivity(mContext, MySignActivity.class);
        }
    }

    /**
     * 设置我的消息为已读
     */
    private void setMeToRead() {
        // The read call uses recipientId, not relationId, and sends an empty parameter map.
        String url = "https://api.health-portal.example/page/message/read/" + bean.recipientId;
        Map<String, Object> params = new HashMap<>();
        ResidentApplication.manger.requestPost(MessageDetailActivity.class,
                url, params, BaseBean.class, new XinJsonBodyHttpCallBack<BaseBean>() {
                    @Override
                    public void success(BaseBean r_baseBean, String response) {
                        // showUI runs from both callbacks, so the message shows even if marking it
                        // read fails; only success notifies listeners on the bus.
                        showUI();
                        BusProvider.getBus().post(new MyMessageReadEvent());
                    }

                    @Override
                    public void failed(int errno, String errormsg) {
                        showUI();
                    }
                });
    }

    private void showUI() {
        mTvTitle.setText(bean.relationTypeName);
        mTvContent.setText(bean.content);
        // ctime is formatted with a full date and time pattern down to seconds.
        mTvDate.setText(DateUtils.timeToString(bean.ctime, "yyyy-MM-dd HH:mm:ss"));
    }

}
