// Stands in for: Hyphenate's EMMessage (text messages only). Kind: plain stand-in of an IM service.
package com.hyphenate.chat;

public class EMMessage {

    private final String mFrom;
    private final String mTo;
    private final String mText;
    private final long mMsgTime;

    private EMMessage(String from, String to, String text) {
        mFrom = from;
        mTo = to;
        mText = text;
        mMsgTime = System.currentTimeMillis();
    }

    /** A text message from the signed-in user to toUserName. */
    public static EMMessage createTxtSendMessage(String content, String toUserName) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), toUserName, content);
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public String getText() {
        return mText;
    }

    public long getMsgTime() {
        return mMsgTime;
    }
}
