/*
 * Stand-in for the Easemob chat SDK's EMMessage: a text message kept in memory, with its sender,
 * receiver (a user name, or a group id for a group chat), time, string attributes and unread flag.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum ChatType {
        Chat, GroupChat
    }

    final String msgId;
    final long msgTime;
    String from;
    String to;
    ChatType chatType = ChatType.Chat;
    boolean unread;
    private TextMessageBody body;
    private final Map<String, String> attributes = new HashMap<String, String>();

    private EMMessage(String msgId, long msgTime) {
        this.msgId = msgId;
        this.msgTime = msgTime;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(UUID.randomUUID().toString(), System.currentTimeMillis());
    }

    /** The receiver's copy: same id, time, parties, body and attributes, not yet read. */
    EMMessage copyUnread() {
        EMMessage copy = new EMMessage(msgId, msgTime);
        copy.from = from;
        copy.to = to;
        copy.chatType = chatType;
        copy.body = body;
        copy.attributes.putAll(attributes);
        copy.unread = true;
        return copy;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void addBody(TextMessageBody body) {
        this.body = body;
    }

    public TextMessageBody getBody() {
        return body;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        String value = attributes.get(key);
        if (value == null) {
            throw new EaseMobException("attribute " + key + " not found");
        }
        return value;
    }

    public JSONObject getJSONObjectAttribute(String key) throws EaseMobException {
        try {
            return new JSONObject(getStringAttribute(key));
        } catch (JSONException e) {
            throw new EaseMobException(e.getMessage());
        }
    }
}
