/*
 * Sorts UserInfoVo entries for FriendListCallback by plain String order of their first letters;
 * every entry needs a non-null first letter.
 */
package cn.selraria.pd.activity;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.util.Comparator;

class FriendListComparator implements Comparator {
    final FriendListCallback owner;

   FriendListComparator(FriendListCallback owner){
        this.owner=owner;
    }
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareFirstLetter((UserInfoVo)obj1,(UserInfoVo)obj2);
    }
    public int compareFirstLetter(UserInfoVo user1,UserInfoVo user2){
        // The order is by character code, so "Z" sorts before "a" and "B" sorts after "A".
        return user1.getFirstLetter().compareTo(user2
                .getFirstLetter());
    }
}
