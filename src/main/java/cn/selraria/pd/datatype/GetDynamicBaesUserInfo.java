/*
 * Bundles three lists for a dynamic view: the dynamic results, their praise entries and their
 * comments. Each list is set and read on its own, and any of them can be null when never set.
 */
package cn.selraria.pd.datatype;

import cn.zendavan.base.domain.vo.activity.CommentInfo;
import cn.zendavan.base.domain.vo.activity.UserPraiseInfoList;

import java.util.List;

public class GetDynamicBaesUserInfo {
    // 动态列表
    private List<UserDynamicInfoResult> userDynamicInfoResultList;

    // 赞列表
    private List<UserPraiseInfoList> userPariseInfoList;

    // 评论列表数据
    private List<CommentInfo> commenterList;

    /**
     * The getters return the stored list references, so a caller that changes a returned list also
     * changes the list held here.
     */
    public List<UserDynamicInfoResult> getUserDynamicInfoResultList() {
        return userDynamicInfoResultList;
    }

    public void setUserDynamicInfoResultList(
            List<UserDynamicInfoResult> userDynamicInfoResultList) {
        this.userDynamicInfoResultList = userDynamicInfoResultList;
    }

    public List<UserPraiseInfoList> getUserPariseInfoList() {
        return userPariseInfoList;
    }

    /**
     * Praises are held in their own list; nothing here ties an entry to a particular item in the
     * result list.
     */
    public void setUserPariseInfoList(List<UserPraiseInfoList> userPariseInfoList) {
        this.userPariseInfoList = userPariseInfoList;
    }

    public List<CommentInfo> getCommenterList() {
        return commenterList;
    }

    public void setCommenterList(List<CommentInfo> commenterList) {
        this.commenterList = commenterList;
    }
}
