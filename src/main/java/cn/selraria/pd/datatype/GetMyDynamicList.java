/*
 * Wraps the list of DynamicInfo feed items for the current user's own dynamics. The list is null
 * until it is set.
 */
package cn.selraria.pd.datatype;

import java.util.List;

public class GetMyDynamicList {

    // 我的动态列表
    private List<DynamicInfo> dynamicList;

    public List<DynamicInfo> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<DynamicInfo> dynamicList) {
        this.dynamicList = dynamicList;
    }

}
