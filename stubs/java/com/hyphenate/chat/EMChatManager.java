// Stands in for: Hyphenate's chat manager. Kind: plain stand-in of an IM service.
// Sent messages are kept in memory per conversation (keyed by the other user's name); nothing is delivered.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, EMConversation> mConversations = new HashMap<>();

    /** The real service loads the local database here; this one keeps everything in memory already. */
    public void loadAllConversations() {
    }

    public synchronized void sendMessage(EMMessage message) {
        getConversation(message.getTo()).add(message);
    }

    /** The conversation with this user, empty if nothing was sent yet. */
    public synchronized EMConversation getConversation(String userName) {
        EMConversation conversation = mConversations.get(userName);
        if (conversation == null) {
            conversation = new EMConversation(userName);
            mConversations.put(userName, conversation);
        }
        return conversation;
    }
}
