/*
 * Result whose contents hold an array of atlas records plus a praise count and a praise type; the
 * array is public, while the two praise values are private fields reached through getters and
 * setters.
 */
package cn.selraria.pd.remote.response;

import java.util.Arrays;

import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;

public class DynamicEventResult extends Result {

	public Dcontent contents;

	public class Dcontent {
		
		public AtlasInfoVo[] atlasInfoVoList;

		private int praiseNum;

		private int praiseType;

		/**
		 * Arrays.toString prints each atlas record in turn and yields "null" when the array is
		 * null, so this never fails on a missing array.
		 */
		@Override
		public String toString() {
			return "DynamicEventResult [contents=" + Arrays.toString(atlasInfoVoList) + ", praiseNum="
					+ praiseNum + ", praiseType=" + praiseType + "]";
		}

		/**
		 * @return the praiseNum
		 */
		public int getPraiseNum() {
			return praiseNum;
		}

		/**
		 * @param praiseNum
		 *            the praiseNum to set
		 */
		public void setPraiseNum(int praiseNum) {
			this.praiseNum = praiseNum;
		}

		/**
		 * @return the praiseType
		 */
		public int getPraiseType() {
			return praiseType;
		}

		/**
		 * @param praiseType
		 *            the praiseType to set
		 */
		public void setPraiseType(int praiseType) {
			this.praiseType = praiseType;
		}

	}

}
