/*
 * Result carrying an AddCommentInfo as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultAddCommentInfo extends Result {

	public AddCommentInfo contents;
}
