/*
 * Result carrying an ActivityRecognition as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultActivityRecognition extends Result {

	public ActivityRecognition contents;
}
