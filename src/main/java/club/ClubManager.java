package club;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chat screens that are in front: each adds itself in onResume and removes itself in
 * onStop.
 */
public class ClubManager {
	private static final ClubManager instance = new ClubManager();

	private final List<Activity> activities = new ArrayList<Activity>();

	public static ClubManager getInstance() {
		return instance;
	}

	public synchronized void addListener(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public synchronized void removeListener(Activity activity) {
		activities.remove(activity);
	}
}
