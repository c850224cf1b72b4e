package cn.selraria.pd.activity;

/**
 * Intent extra names shared by the club screens.
 */
public class Constants {
	/** The club id (long) for the screens opened from a club. */
	public static final String CLUBID = "clubId";
}
