/*
 * Stand-in for the Easemob chat SDK's EMGroup: a club's chat group, with its members and the users
 * who block its messages.
 */
package com.easemob.chat;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class EMGroup {

    final Set<String> blockedBy = new HashSet<String>();
    /** The chat user names of the group's members, as the app's backend keeps them. */
    final Set<String> members = ConcurrentHashMap.newKeySet();

    /** Whether the logged-in user blocks this group's messages. */
    public boolean getMsgBlocked() {
        return blockedBy.contains(EMChatManager.getInstance().getCurrentUser());
    }
}
