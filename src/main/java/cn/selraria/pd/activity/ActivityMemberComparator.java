/*
 * Orders activity members by sign-in state, lowest first, for the page sort in
 * EventMemberListCallback; compare casts both arguments to ActivityMemberInfoVo and passes them to
 * compareSignInState.
 */
package cn.selraria.pd.activity;

import cn.zendavan.base.domain.vo.activity.ActivityMemberInfoVo;

import java.util.Comparator;

class ActivityMemberComparator implements Comparator{
  final EventMemberListCallback owner;

  ActivityMemberComparator (EventMemberListCallback owner){
    this.owner=owner;
  }
  @Override
  public int compare(Object obj1, Object obj2) {

    return compareSignInState((ActivityMemberInfoVo)obj1,(ActivityMemberInfoVo)obj2);
  }
  public int compareSignInState(ActivityMemberInfoVo activityMemberInfoVo1,ActivityMemberInfoVo activityMemberInfoVo2){
    // Returns only 0, +1 or -1, never a difference; states 1 and 0 give +1, so the member with
    // state 0 sorts first.
    return activityMemberInfoVo1.getSignInState()==activityMemberInfoVo2.getSignInState()?0:activityMemberInfoVo1.getSignInState()>activityMemberInfoVo2.getSignInState()? +1:-1;
  }
  }
