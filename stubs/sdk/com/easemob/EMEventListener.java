/*
 * Stand-in for the Easemob chat SDK's EMEventListener: told by EMChatManager of the events it
 * registered for.
 */
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
