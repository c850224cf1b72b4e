package cn.selraria.pd.fragment;

import cn.zendavan.base.domain.vo.club.ClubMemberInfoVo;

import java.util.Comparator;

/**
 * Orders club members by userClubType, lowest first.
 */
class MemberTypeComparator implements Comparator {
    final ClubMembersCallback owner;

    MemberTypeComparator(ClubMembersCallback clubmemberscallback) {
        owner = clubmemberscallback;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByUserClubType((ClubMemberInfoVo) obj, (ClubMemberInfoVo) obj1);
    }

    public int compareByUserClubType(ClubMemberInfoVo clubmemberinfovo, ClubMemberInfoVo clubmemberinfovo1) {
        byte byte0;
        // Both null compare equal through ==; a null on one side only throws NullPointerException.
        if (clubmemberinfovo.getUserClubType() == clubmemberinfovo1.getUserClubType()
                || clubmemberinfovo.getUserClubType().equals(clubmemberinfovo1.getUserClubType())) {
            byte0 = 0;
        } else if (clubmemberinfovo.getUserClubType().intValue() > clubmemberinfovo1.getUserClubType().intValue()) {
            return 1;
        } else {
            byte0 = -1;
        }
        return byte0;
    }
}
