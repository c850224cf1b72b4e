package callback;

/**
 * Whether the current user may act on the shown personal page.
 */
public interface PersonalCenterPermissionChecker {
	boolean hasPermission();
}
