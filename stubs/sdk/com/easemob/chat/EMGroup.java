/*
 * Stand-in for the Easemob chat SDK's EMGroup: a club's chat group, with the users who block its
 * messages.
 */
package com.easemob.chat;

import java.util.HashSet;
import java.util.Set;

public class EMGroup {

    final Set<String> blockedBy = new HashSet<String>();

    /** Whether the logged-in user blocks this group's messages. */
    public boolean getMsgBlocked() {
        return blockedBy.contains(EMChatManager.getInstance().getCurrentUser());
    }
}
