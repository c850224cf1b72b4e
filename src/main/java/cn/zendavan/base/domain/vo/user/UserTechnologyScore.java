/*
 * One named skill and its average score as a whole number, each behind a plain getter and setter.
 */
package cn.zendavan.base.domain.vo.user;

/**
 * 单项技术评分
 */
public class UserTechnologyScore {
	private String technologyName;
	private int avgScore;

	public String getTechnologyName() {
		return technologyName;
	}

	public void setTechnologyName(String technologyName) {
		this.technologyName = technologyName;
	}

	public int getAvgScore() {
		return avgScore;
	}

	public void setAvgScore(int avgScore) {
		this.avgScore = avgScore;
	}
}
