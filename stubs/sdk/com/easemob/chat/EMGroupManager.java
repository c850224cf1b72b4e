/*
 * Stand-in for the Easemob chat SDK's EMGroupManager: the chat groups by group id (each club's
 * groupId), made when first asked for and kept in memory. The app's backend puts users in and
 * takes them out, as it would through the chat server's REST API. Blocking is per logged-in user:
 * a blocked group's messages no longer reach that user.
 */
package com.easemob.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    private final Map<String, EMGroup> groups = new HashMap<String, EMGroup>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** Groups live in memory only, so there is nothing to load. */
    public void loadAllGroups() {
    }

    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup();
            groups.put(groupId, group);
        }
        return group;
    }

    public synchronized void addUsersToGroup(String groupId, String[] users) {
        Collections.addAll(getGroup(groupId).members, users);
    }

    public synchronized void removeUserFromGroup(String groupId, String user) {
        getGroup(groupId).members.remove(user);
    }

    public void blockGroupMessage(String groupId) {
        String user = EMChatManager.getInstance().getCurrentUser();
        synchronized (this) {
            getGroup(groupId).blockedBy.add(user);
        }
    }

    public void unblockGroupMessage(String groupId) {
        String user = EMChatManager.getInstance().getCurrentUser();
        synchronized (this) {
            getGroup(groupId).blockedBy.remove(user);
        }
    }
}
