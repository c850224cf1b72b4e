/*
 * Orders system notification entries by the Long in each pair, smallest first.
 */
package cn.selraria.pd.activity;

import android.util.Pair;

import com.easemob.chat.EMMessage;

import java.util.Comparator;

class MessageTimeComparator implements Comparator {

    final SystemNotifiActivity owner;

    MessageTimeComparator(SystemNotifiActivity owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        // Each element is cast to Pair<Long, EMMessage>, so any other element type fails with a
        // ClassCastException.
        return compareByTime((Pair<Long, EMMessage>) obj1, (Pair<Long, EMMessage>) obj2);
    }

    public int compareByTime(Pair<Long, EMMessage> left, Pair<Long, EMMessage> right) {
        // Example: keys 100 and 200 give -1, so 100 sorts before 200; equal keys give 0.
        if (left.first.longValue() == right.first.longValue()) {
            return 0;
        } else if (right.first.longValue() > left.first.longValue()) {
            return -1;
        } else {
            return 1;
        }
    }
}
