package cn.selraria.pd.activity;

import android.text.TextUtils;

import cn.zendavan.base.domain.vo.user.UserInfoVo;

import java.util.Comparator;

class FriendFirstLetterComparator implements Comparator{

    final FriendListLoadCallback owner;

    FriendFirstLetterComparator(FriendListLoadCallback owner){
        this.owner=owner;
    }
    @Override
    public int compare(Object obj1, Object obj2) {
        return compareFirstLetter((UserInfoVo)obj1,(UserInfoVo)obj2);
    }
   public int compareFirstLetter(UserInfoVo userInfoVo1,UserInfoVo userInfoVo2){
       // A null or empty first letter goes ahead of any non-empty one, and two empty ones
       // are equal. Otherwise plain String order applies.
       boolean empty1 = TextUtils.isEmpty(userInfoVo1.getFirstLetter());
       boolean empty2 = TextUtils.isEmpty(userInfoVo2.getFirstLetter());
       return (empty1 || empty2) ? (empty1 == empty2 ? 0 : (empty1 ? -1 : 1)) : userInfoVo1
               .getFirstLetter().compareTo(userInfoVo2
                               .getFirstLetter());
   }
}
