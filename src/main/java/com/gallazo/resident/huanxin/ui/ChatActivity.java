/*
 * Text chat with one doctor through the Hyphenate chat client. initView reads the chat target and
 * the title from the extras, wires the send button and binds ChatAdapter to mDatas; initData then
 * loads the conversation. Each refresh replaces mDatas with every message the client holds for
 * that conversation and scrolls to the newest one. ChatAdapter compares each sender with
 * DemoHelper's current user name to decide the side, so if that name is still null, every message
 * is laid out as the doctor's.
 */
package com.gallazo.resident.huanxin.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gallazo.resident.R;
import com.gallazo.resident.base.BaseActivity;
import com.gallazo.resident.huanxin.DemoHelper;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zentaria.androiddvllibrary.base.adapter.ViewHolder;
import com.zentaria.androiddvllibrary.base.adapter.XinBaseAdapter;
import com.zentaria.androiddvllibrary.utils.util.PreferencesUtils;
import com.zentaria.androiddvllibrary.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 和医生聊天。Extras: userId (the doctor's chat user name), doctor_name (the title; may be absent).
 */
public class ChatActivity extends BaseActivity {

    TitleBar mTitleBar;
    ListView mLvChat;
    EditText mEtInput;
    Button mBtnSend;

    /**
     * The doctor's chat user name; it addresses sent messages and selects the conversation that
     * refresh loads.
     */
    private String toChatUsername;
    private String doctorName;
    private List<EMMessage> mDatas = new ArrayList<>();
    private ChatAdapter mAdapter;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected boolean needButterKnife() {
        return false;
    }

    @Override
    protected void initView() {
        // Both extras are read before anything else, because the send listener and refresh depend
        // on toChatUsername.
        toChatUsername = getIntent().getExtras().getString("userId");
        doctorName = getIntent().getExtras().getString("doctor_name");

        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        mLvChat = (ListView) findViewById(R.id.lv_chat);
        mEtInput = (EditText) findViewById(R.id.et_chat_input);
        mBtnSend = (Button) findViewById(R.id.btn_chat_send);

        // Without doctor_name the title falls back to "医生"; ChatAdapter uses the same fallback for
        // the doctor's rows.
        mTitleBar.setCenterText(doctorName != null ? doctorName : "医生");
        mTitleBar.mllBackleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter holds the same mDatas list, so refresh only needs to refill it and notify.
        mAdapter = new ChatAdapter(mContext, mDatas);
        mLvChat.setAdapter(mAdapter);
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so text made only of spaces sends nothing and keeps the field
                // unchanged.
                String content = mEtInput.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Builds a text message addressed to the doctor and hands it to the client's chat
                // manager.
                EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
                EMClient.getInstance().chatManager().sendMessage(message);
                mEtInput.setText("");
                // The list is reloaded from the conversation instead of having the new message
                // appended to mDatas.
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
        refresh();
    }

    private void refresh() {
        // A full clear and reload, so no message can appear twice however often refresh runs.
        mDatas.clear();
        mDatas.addAll(EMClient.getInstance().chatManager().getConversation(toChatUsername).getAllMessages());
        mAdapter.notifyDataSetChanged();
        // Jumps to the last row so the newest message is visible.
        mLvChat.setSelection(mDatas.size() - 1);
    }

    /**
     * Own messages on the right with the own name and avatar, the doctor's on the left.
     */
    private class ChatAdapter extends XinBaseAdapter<EMMessage> {

        ChatAdapter(Context context, List<EMMessage> datas) {
            super(context, datas, R.layout.item_chat);
        }

        @Override
        public void convert(ViewHolder holder, EMMessage item) {
            LinearLayout mLlBase = holder.getView(R.id.ll_item_chat);
            SimpleDraweeView mSdvAvatar = holder.getView(R.id.sdv_item_chat_avatar);
            TextView mTvName = holder.getView(R.id.tv_item_chat_name);
            TextView mTvContent = holder.getView(R.id.tv_item_chat_content);
            mTvContent.setText(item.getText());
            // TextUtils.equals accepts nulls, so a missing sender or user name counts as not mine.
            boolean mine = TextUtils.equals(item.getFrom(), DemoHelper.getInstance().getCurrentUserName());
            if (mine) {
                mLlBase.setGravity(Gravity.RIGHT);
                String nick = DemoHelper.getInstance().getUserProfileManager().getCurrentUserNick();
                // Own rows show the profile nickname, or "我" when none has been loaded.
                mTvName.setText(nick != null ? nick : "我");
                String avatar = DemoHelper.getInstance().getUserProfileManager().getCurrentUserAvatar();
                // With no avatar in the profile, the avatar stored under "icoImage" in preferences
                // is used.
                if (avatar == null) {
                    avatar = PreferencesUtils.getString(mContext, "icoImage");
                }
                // An empty avatar clears the image; rows are reused, so each row must set or clear
                // its picture.
                mSdvAvatar.setImageURI(TextUtils.isEmpty(avatar) ? null : Uri.parse(avatar));
            } else {
                mLlBase.setGravity(Gravity.LEFT);
                mTvName.setText(doctorName != null ? doctorName : "医生");
                // Doctor rows always clear the image so a reused row does not keep the user's
                // avatar.
                mSdvAvatar.setImageURI((Uri) null);
            }
        }
    }
}
