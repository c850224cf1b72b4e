/*
 * Result carrying an IndexGetIndexRecommendInfo as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultIndexGetIndexRecommendInfo extends Result {

	public IndexGetIndexRecommendInfo contents;
}
