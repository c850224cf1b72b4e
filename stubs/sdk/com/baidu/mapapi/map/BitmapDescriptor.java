/* Stand-in for the Baidu map SDK's BitmapDescriptor: names a marker image; the stand-in map draws none, so there is nothing to free. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
    }
}
