/*
 * Orders club members by user club type, from lowest to highest. It is used to sort the member
 * list after it is fetched.
 */
package cn.selraria.pd.fragment;

import cn.zendavan.base.domain.vo.club.ClubMemberInfoVo;

import java.util.Comparator;

class MemberTypeComparator implements Comparator {
    final ClubMembersCallback owner;

    MemberTypeComparator(ClubMembersCallback clubmemberscallback) {
        owner = clubmemberscallback;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByUserClubType((ClubMemberInfoVo) obj, (ClubMemberInfoVo) obj1);
    }

    public int compareByUserClubType(ClubMemberInfoVo member, ClubMemberInfoVo other) {
        byte result;
        // Types that are the same reference (both null included) or equal compare as 0. Otherwise
        // their int values are compared: types 3 and 1 give 1, and types 1 and 3 give -1.
        if (member.getUserClubType() == other.getUserClubType()
                || member.getUserClubType().equals(other.getUserClubType())) {
            result = 0;
        } else if (member.getUserClubType().intValue() > other.getUserClubType().intValue()) {
            return 1;
        } else {
            result = -1;
        }
        return result;
    }
}
