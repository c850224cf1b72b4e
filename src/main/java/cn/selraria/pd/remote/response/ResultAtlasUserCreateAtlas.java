/*
 * Result carrying an AtlasUserCreateAtlas as its contents.
 */
package cn.selraria.pd.remote.response;

public class ResultAtlasUserCreateAtlas extends Result {

	public AtlasUserCreateAtlas contents;
}
