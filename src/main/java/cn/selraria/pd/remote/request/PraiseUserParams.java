/*
 * Carries atlasId and lastId, both boxed Longs, under action 32786, which the constructor sets.
 */
package cn.selraria.pd.remote.request;

public class PraiseUserParams extends Send {
	private Long atlasId;
	private Long lastId;

	/**
	 * Unset ids appear as null in this debug text.
	 */
	@Override
	public String toString() {
		return "PraiseUserParams [atlasId=" + atlasId + ", lastId=" + lastId + "]";
	}

	public PraiseUserParams() {
		super();
		action = 32786;
	}

	public Long getAtlasId() {
		return atlasId;
	}

	public void setAtlasId(Long atlasId) {
		this.atlasId = atlasId;
	}

	public Long getLastId() {
		return lastId;
	}

	public void setLastId(Long lastId) {
		this.lastId = lastId;
	}
}
