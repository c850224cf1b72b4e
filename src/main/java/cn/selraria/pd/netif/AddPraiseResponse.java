/*
 * Parsed from the praise answer by NetIfStub.doAddPraiseNum through fastjson.
 */
package cn.selraria.pd.netif;

import cn.zendavan.base.domain.vo.activity.UserPraiseInfoList;

import java.util.List;

/**
 * 点赞结果：新的点赞数和点赞用户
 */
public class AddPraiseResponse extends Response {

	/**
	 * Null when the answer carries no contents, so check it before reading the count or list.
	 */
	public Content contents;

	public static class Content {
		private int praiseNum;
		private List<UserPraiseInfoList> praiseInfoResultList;

		public int getPraiseNum() {
			return praiseNum;
		}

		public void setPraiseNum(int praiseNum) {
			this.praiseNum = praiseNum;
		}

		public List<UserPraiseInfoList> getPraiseInfoResultList() {
			return praiseInfoResultList;
		}

		public void setPraiseInfoResultList(List<UserPraiseInfoList> praiseInfoResultList) {
			this.praiseInfoResultList = praiseInfoResultList;
		}
	}
}
