/*
 * Stand-in for the Easemob chat SDK's EMChatManager. One process plays every chat user, so every
 * conversation lives in one in-memory store keyed by its owner (the user who holds it) and its
 * peer (a user name, or a group id). login makes a user the current one (there is no chat server
 * to ask). A sent message is stored in the sender's conversation and, as an unread copy, in the
 * receiver's conversation with the sender; a group message goes, unread, to every other member
 * of the group who does not block it. A copy that reaches the logged-in
 * user is announced to the listeners of EventNewMessage. The backend's system messages (friend
 * requests) come in through deliver, as the chat server's REST API would hand them on. Nothing
 * leaves the process.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners =
            new HashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    private EMChatOptions chatOptions = new EMChatOptions();
    private volatile String currentUser;
    private String currentUserNick;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
    }

    public void logout(EMCallBack callback) {
        currentUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in chat user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        currentUserNick = nick;
        return currentUser != null;
    }

    /** Conversations live in memory only, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The logged-in user's conversation with a user or a group, made when first asked for. */
    public synchronized EMConversation getConversation(String id) {
        return conversation(currentUser, id);
    }

    private EMConversation conversation(String owner, String peer) {
        String key = owner + "\n" + peer;
        EMConversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new EMConversation(owner, peer);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public synchronized void clearConversation(String id) {
        getConversation(id).messages.clear();
    }

    /** Stores a message in the logged-in user's conversation with its other party. */
    public synchronized void saveMessage(EMMessage message) {
        boolean received = message.chatType == EMMessage.ChatType.Chat && message.to.equals(currentUser);
        conversation(currentUser, received ? message.from : message.to).add(message);
    }

    public void sendMessage(EMMessage message) throws EaseMobException {
        String sender = currentUser;
        if (sender == null) {
            throw new EaseMobException("not logged in");
        }
        boolean reachesCurrentUser = false;
        synchronized (this) {
            message.from = sender;
            conversation(sender, message.to).add(message);
            List<EMConversation> receivers = new ArrayList<EMConversation>();
            if (message.chatType == EMMessage.ChatType.GroupChat) {
                EMGroup group = EMGroupManager.getInstance().getGroup(message.to);
                for (String member : group.members) {
                    if (!sender.equals(member) && !group.blockedBy.contains(member)) {
                        receivers.add(conversation(member, message.to));
                    }
                }
            } else {
                receivers.add(conversation(message.to, sender));
            }
            for (EMConversation receiver : receivers) {
                receiver.add(message.copyUnread());
                reachesCurrentUser |= sender.equals(receiver.owner);
            }
        }
        if (reachesCurrentUser) {
            notifyListeners(EMNotifierEvent.Event.EventNewMessage);
        }
    }

    /**
     * What the chat server's REST API does for the app's backend: a message from a system account
     * (such as "admin1") reaches its receiver, unread, in the receiver's conversation with that
     * account.
     */
    public void deliver(String from, EMMessage message) {
        boolean reachesCurrentUser;
        synchronized (this) {
            message.from = from;
            conversation(message.to, from).add(message.copyUnread());
            reachesCurrentUser = message.to.equals(currentUser);
        }
        if (reachesCurrentUser) {
            notifyListeners(EMNotifierEvent.Event.EventNewMessage);
        }
    }

    private void notifyListeners(EMNotifierEvent.Event event) {
        List<EMEventListener> toNotify = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : listeners.entrySet()) {
                if (entry.getValue().contains(event)) {
                    toNotify.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : toNotify) {
            listener.onEvent(new EMNotifierEvent(event));
        }
    }

    /** The unread messages in all of the logged-in user's conversations. */
    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            if (conversation.owner != null && conversation.owner.equals(currentUser)) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    public synchronized EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public synchronized void setChatOptions(EMChatOptions options) {
        chatOptions = options;
    }
}
