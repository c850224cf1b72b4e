package callback;

/**
 * Tells the owner which tab of a personal page was picked.
 */
public interface FriendListener {
	void onTabSelected(int index);
}
