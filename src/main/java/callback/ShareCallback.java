package callback;

/**
 * The two buttons of the success dialog: confirm (share) and cancel.
 */
public interface ShareCallback {
	void onConfirm();

	void onCancel();
}
