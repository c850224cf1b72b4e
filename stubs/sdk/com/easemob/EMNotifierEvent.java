/*
 * Stand-in for the Easemob chat SDK's EMNotifierEvent: the event EMChatManager hands to its
 * listeners.
 */
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage
    }

    private final Event event;

    public EMNotifierEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
