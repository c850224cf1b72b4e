/*
 * Sums up one user's technique ratings for a single sport: rater count, rank, average score and a
 * list of score entries.
 */
package cn.zendavan.base.domain.vo.user;

import java.util.ArrayList;

/**
 * 用户技术评分综合
 */
public class UserTechnologyScoreMerge {
    private int sportTypeId; //运动类型id
    private int totalCommentNum; //评论人数
    private int rank; //排名
    /**
     * An int, so an average such as 4.5 must be rounded or cut to a whole number before it is
     * stored.
     */
    private int avgScore; //平均评分
    private ArrayList<UserTechnologyScore> userTechnologyScoreList; //用户技术评分列表

    public int getSportTypeId() {
        return sportTypeId;
    }

    public void setSportTypeId(int sportTypeId) {
        this.sportTypeId = sportTypeId;
    }

    public int getTotalCommentNum() {
        return totalCommentNum;
    }

    public void setTotalCommentNum(int totalCommentNum) {
        this.totalCommentNum = totalCommentNum;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(int avgScore) {
        this.avgScore = avgScore;
    }

    /**
     * Returns the stored list itself, which is null until set, while the number fields default to
     * 0.
     */
    public ArrayList<UserTechnologyScore> getUserTechnologyScoreList() {
        return userTechnologyScoreList;
    }

    public void setUserTechnologyScoreList(ArrayList<UserTechnologyScore> userTechnologyScoreList) {
        this.userTechnologyScoreList = userTechnologyScoreList;
    }

}
