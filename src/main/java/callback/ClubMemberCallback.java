package callback;

/**
 * One no-argument callback that each owner answers in its own way: a list it handed on has
 * changed, or a confirm dialog was accepted.
 */
public interface ClubMemberCallback {
	void onDataChanged();
}
