/* Stand-in for the Baidu map SDK's UiSettings: the stand-in map takes no gestures and draws no compass, so these change nothing. */
package com.baidu.mapapi.map;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }
}
