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
       // If either first letter is null or empty, the result is -1 and the first argument goes
       // ahead. Otherwise plain String order applies.
       return (TextUtils.isEmpty(userInfoVo1.getFirstLetter()) || TextUtils.isEmpty(userInfoVo2.getFirstLetter())) ? -1 : userInfoVo1
               .getFirstLetter().compareTo(userInfoVo2
                               .getFirstLetter());
   }
}
