/*
 * Stand-in for the analytics SDK (Umeng-style event and page statistics). Nothing is sent: every
 * event id and page start and end is recorded in memory, in order (getRecords()).
 */
package analytics;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

public class Analytics {

    private static final List<String> records = new ArrayList<String>();

    public static List<String> getRecords() {
        return records;
    }

    public static void init(Context context) {
        // nothing to set up: there is no server to reach
    }

    public static void onEvent(Context context, String eventId) {
        records.add(eventId);
    }

    public static void onPageStart(String page) {
        records.add("start " + page);
    }

    public static void onPageEnd(String page) {
        records.add("end " + page);
    }
}
