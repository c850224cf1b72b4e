package cn.selraria.pd.activity;

/**
 * Request codes of screens started for a result.
 */
public class ResultConst {
	/** Publishing an event from the club detail screen. */
	public static final int RESULT_ACTIVITY = 4097;
}
