/* Part of the backend replacement (stubs/server): clubs with their members, applications and chat
 * group; my clubs, ranking, search, create and edit, detail, join (the application reaches the
 * creator as a system message of the chat replacement), agree and remove. Members are kept in the
 * club's chat group. */
package stubserver;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one store's clubs and serves the club routes. As in AtlasModule, static callers find the
 * module through BY_STORE, so register must run for a store before clubs or club are called. A
 * club's members and applications are plain LinkedHashMaps, so the routes read and change them
 * while holding the club's lock.
 */
public class ClubModule implements Module {
    /** userClubType as the app reads it: the creator, a member, and someone outside the club. */
    public static final int CREATOR = 1;
    /**
     * Role values stored in Member.userClubType; a user absent from members reads as OUTSIDER.
     */
    public static final int MEMBER = 3;
    public static final int OUTSIDER = 4;
    /**
     * Page size for member lists; AtlasModule uses it for photo pages too.
     */
    static final int PAGE = 20;

    private static final Map<Store, ClubModule> BY_STORE = new ConcurrentHashMap<Store, ClubModule>();

    /**
     * Keyed by clubId.
     */
    final Map<Long, Club> clubs = new ConcurrentHashMap<Long, Club>();

    /** A club; members and applications keyed by user id, in the order they came. */
    public static class Club {
        public long clubId;
        public int sportTypeId;
        public int picType;
        public Integer defaultPicId;
        public String userPicUrl;
        public String clubName;
        public String clubIntroduce;
        public long userId;
        public long insertTime;
        public String groupId;
        public final Map<Long, Member> members = new LinkedHashMap<Long, Member>();
        /** Applications to join: the applicant's user id and the text sent. */
        public final Map<Long, String> applications = new LinkedHashMap<Long, String>();
    }

    public static class Member {
        public long memberId;
        public long userId;
        public int userClubType;
        public long insertTime;
    }

    /** The clubs of the server that keeps this store. */
    public static Map<Long, Club> clubs(Store store) {
        // Throws a NullPointerException when no ClubModule was registered for this store.
        return BY_STORE.get(store).clubs;
    }

    /** The club, or a refusal when there is none with that id. */
    public static Club club(Store store, long clubId) {
        // An unknown id becomes a refusal, not a null, so the routes can use the result directly.
        Club club = clubs(store).get(clubId);
        if (club == null) {
            throw Fail.refused("俱乐部不存在");
        }
        return club;
    }

    /** The viewer's userClubType in the club. */
    public static int role(Club club, long userId) {
        // The lock is reentrant, so info and the routes can call this while already holding the
        // club's lock.
        synchronized (club) {
            Member member = club.members.get(userId);
            return member == null ? OUTSIDER : member.userClubType;
        }
    }

    /** The ClubInfoVo shape, as the viewer sees it. */
    public static Map<String, Object> info(Store store, Club club, long viewerId) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        synchronized (club) {
            m.put("clubId", club.clubId);
            m.put("sportTypeId", club.sportTypeId);
            m.put("picType", club.picType);
            m.put("defaultPicId", club.defaultPicId);
            m.put("userPicUrl", club.userPicUrl);
            // Same picture as userPicUrl, but an empty string instead of null.
            m.put("clubInfoPic", club.userPicUrl == null ? "" : club.userPicUrl);
            m.put("clubName", club.clubName);
            m.put("clubIntroduce", club.clubIntroduce);
            m.put("userId", club.userId);
            m.put("insertTime", club.insertTime);
            m.put("memberNum", club.members.size());
            // Popularity is simply the member count.
            m.put("popularity", club.members.size());
            m.put("groupId", club.groupId);
            m.put("clubType", 0x1003);
            m.put("userClubType", role(club, viewerId));
            // Stays 1 from the viewer's application until addMember or a declined dealType removes
            // it.
            m.put("clubUserApplyState", club.applications.containsKey(viewerId) ? 1 : 0);
        }
        // Events and posts are read outside the club lock and come from the other modules'
        // per-store maps, so those modules must also be registered for this store.
        List<EventModule.Event> events = EventModule.ofClub(store, club.clubId);
        m.put("activityNum", events.size());
        m.put("atlasNum", AtlasModule.ofClub(store, club.clubId, 0).size());
        EventModule.Event next = null;
        for (EventModule.Event event : events) {
            // Picks the earliest event that starts strictly after now. For events at now−1h,
            // now+2h and now+1h, it picks now+1h. With none, the name is null and the time 0.
            if (event.startTime > System.currentTimeMillis() && (next == null || event.startTime < next.startTime)) {
                next = event;
            }
        }
        m.put("nestActivityInfoName", next == null ? null : next.activityName);
        m.put("nestActivityInfoStartTime", next == null ? 0 : next.startTime);
        return m;
    }

    /** The ClubMemberInfoVo shape, with the member's friend state as the viewer sees it. */
    static Map<String, Object> memberInfo(Store store, Member member, int applyState, Store.User viewer) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("memberId", member.memberId);
        Map<String, Object> userInfo = store.users.get(member.userId).info();
        userInfo.put("applyType", UserModule.applyType(store, store.users.get(member.userId), viewer));
        m.put("userInfo", userInfo);
        m.put("userClubType", member.userClubType);
        m.put("clubUserApplyState", applyState);
        m.put("insertTime", member.insertTime);
        return m;
    }

    private List<Map<String, Object>> infos(Store store, List<Club> list, long viewerId) {
        List<Map<String, Object>> infos = new ArrayList<Map<String, Object>>();
        for (Club club : list) {
            infos.add(info(store, club, viewerId));
        }
        return infos;
    }

    /**
     * Ascending clubId gives the lists a fixed order. Collections.sort is stable, so clubRank's
     * later sort keeps clubs with equal member counts in clubId order.
     */
    private List<Club> sorted() {
        List<Club> list = new ArrayList<Club>(clubs.values());
        Collections.sort(list, new Comparator<Club>() {
            @Override
            public int compare(Club a, Club b) {
                return Long.compare(a.clubId, b.clubId);
            }
        });
        return list;
    }

    /**
     * memberId comes from store.nextId and is what getClubMember's lastId cursor compares. An
     * existing entry for the same user is replaced, so callers check membership first. Adding also
     * drops the user's pending application.
     */
    private static Member addMember(Store store, Club club, long userId, int type) {
        Member member = new Member();
        member.memberId = store.nextId();
        member.userId = userId;
        member.userClubType = type;
        member.insertTime = System.currentTimeMillis();
        club.members.put(userId, member);
        club.applications.remove(userId);
        // a member is in the club's chat group, as the chat server's REST API would put them
        EMGroupManager.getInstance().addUsersToGroup(club.groupId, new String[] { store.users.get(userId).hxUserName() });
        return member;
    }

    @Override
    public void register(StubServer server) {
        BY_STORE.put(server.store, this);
        server.route("/club/showMyClubInfo", req -> {
            // qryUserId defaults to the viewer, so the same route lists the viewer's own clubs or
            // another user's, always with the viewer's roles in info.
            long viewer = req.session().userId;
            long owner = req.longParam("qryUserId", viewer);
            List<Club> created = new ArrayList<Club>();
            List<Club> joined = new ArrayList<Club>();
            for (Club club : sorted()) {
                int role = role(club, owner);
                // Created clubs go into one list; clubs where the user has any other non-outsider
                // role go into the joined list.
                if (role == CREATOR) {
                    created.add(club);
                } else if (role != OUTSIDER) {
                    joined.add(club);
                }
            }
            Map<String, Object> m = AuthModule.map("createClubInfoList", infos(req.store, created, viewer));
            m.put("joinClubInfoList", infos(req.store, joined, viewer));
            return m;
        });
        server.route("/club/clubRank", req -> {
            // A missing sportTypeId reads as 0 and matches only clubs with sport 0, unlike
            // searchClub, where 0 means any sport.
            int sport = (int) req.longParam("sportTypeId", 0);
            List<Club> list = new ArrayList<Club>();
            for (Club club : sorted()) {
                if (club.sportTypeId == sport) {
                    list.add(club);
                }
            }
            Collections.sort(list, new Comparator<Club>() {
                @Override
                public int compare(Club a, Club b) {
                    // Most members first. Sizes are never negative, so the subtraction cannot
                    // overflow.
                    return b.members.size() - a.members.size();
                }
            });
            return AuthModule.map("ClubInfoList", infos(req.store, list, req.session().userId));
        });
        server.route("/club/searchClub", req -> {
            String name = req.text("clubName");
            int sport = (int) req.longParam("sportTypeId", 0);
            List<Club> list = new ArrayList<Club>();
            for (Club club : sorted()) {
                // An empty clubName is contained in every name, so it lists all clubs of the
                // sport.
                if (club.clubName.contains(name) && (sport == 0 || club.sportTypeId == sport)) {
                    list.add(club);
                }
            }
            return AuthModule.map("clubInfoVoList", infos(req.store, list, req.session().userId));
        });
        server.route("/club/createClubInfo", req -> {
            Store.User user = req.user();
            String name = req.text("clubName");
            if (name.isEmpty()) {
                throw Fail.refused("请输入俱乐部名称");
            }
            Club club;
            // With a clubId the call edits the club, and only its creator may do so; sportTypeId
            // is then ignored. Without one, it creates a club and needs a sport above 0.
            if (req.param("clubId") != null) {
                club = club(req.store, req.longParam("clubId", 0));
                if (club.userId != user.userId) {
                    throw Fail.refused("只有创建者可以修改俱乐部");
                }
            } else {
                int sport = (int) req.longParam("sportTypeId", 0);
                if (sport <= 0) {
                    throw Fail.refused("请选择俱乐部类型");
                }
                club = new Club();
                club.clubId = req.store.nextId();
                club.sportTypeId = sport;
                club.userId = user.userId;
                club.insertTime = System.currentTimeMillis();
                // For example, clubId 42 gives the chat group "group42".
                club.groupId = "group" + club.clubId;
                // The creator is added before clubs.put, so the club never appears in the map
                // without its creator.
                addMember(req.store, club, user.userId, CREATOR);
                clubs.put(club.clubId, club);
            }
            // The fields are set under the lock so info never sees them half updated. picType
            // falls back to 1 on every call, so an edit without it resets it. defaultPicId and
            // userPicUrl change only when sent.
            synchronized (club) {
                club.clubName = name;
                club.clubIntroduce = req.text("clubIntroduce");
                club.picType = (int) req.longParam("picType", 1);
                if (req.param("defaultPicId") != null) {
                    club.defaultPicId = (int) req.longParam("defaultPicId", 0);
                }
                if (req.param("userPicUrl") != null) {
                    club.userPicUrl = req.text("userPicUrl");
                }
            }
            return AuthModule.map("clubInfo", info(req.store, club, user.userId));
        });
        server.route("/club/getClubInfo", req -> {
            Club club = club(req.store, req.longParam("clubId", 0));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            // The app gets a one-element list holding this club.
            list.add(info(req.store, club, req.session().userId));
            return AuthModule.map("clubInfoList", list);
        });
        server.route("/club/getClubMember", req -> {
            Club club = club(req.store, req.longParam("clubId", 0));
            Store.User viewer = req.session();
            long lastId = req.longParam("lastId", 0);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            // Collects up to PAGE members with memberId above lastId, in the order they joined.
            // isFinish turns 0 only when a further matching member exists: 20 matches give
            // isFinish 1, and 21 give 20 entries and isFinish 0.
            boolean finished = true;
            synchronized (club) {
                for (Member member : club.members.values()) {
                    if (member.memberId > lastId) {
                        if (list.size() == PAGE) {
                            finished = false;
                            break;
                        }
                        list.add(memberInfo(req.store, member, 0, viewer));
                    }
                }
            }
            Map<String, Object> m = AuthModule.map("clubMemberInfoList", list);
            m.put("isFinish", finished ? 1 : 0);
            return m;
        });
        server.route("/club/userApplyClub", req -> {
            Store.User user = req.user();
            Club club = club(req.store, req.longParam("clubId", 0));
            List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
            synchronized (club) {
                // Members cannot apply. A repeated application just replaces the earlier text.
                if (club.members.containsKey(user.userId)) {
                    throw Fail.refused("你已经是俱乐部成员");
                }
                club.applications.put(user.userId, req.text("content"));
                // The member list is copied under the same lock as the new application.
                for (Member member : club.members.values()) {
                    members.add(memberInfo(req.store, member, 0, user));
                }
            }
            // the application reaches the creator's system messages, as the app's SystemNotifyAdapter reads it
            Map<String, Object> content = AuthModule.map("clubId", club.clubId);
            content.put("userId", user.userId);
            content.put("name", user.nickName);
            content.put("picture", user.headUrl);
            // The notice is built after the lock is released and comes from
            // UserModule.SYSTEM_ACCOUNT. Its content attribute carries the applicant's clubId,
            // userId, name and picture as JSON.
            EMMessage notice = EMMessage.createSendMessage(EMMessage.Type.TXT);
            notice.setAttribute("pushModule", "clubPush");
            notice.setAttribute("pushFunction", "applyjoinClub");
            notice.setAttribute("content", new Gson().toJson(content));
            notice.addBody(new TextMessageBody(req.text("content")));
            // The creator's chat user name is the receiver.
            notice.setReceipt(req.store.users.get(club.userId).hxUserName());
            EMChatManager.getInstance().deliver(UserModule.SYSTEM_ACCOUNT, notice);
            Map<String, Object> m = AuthModule.map("clubInfo", info(req.store, club, user.userId));
            m.put("clubMember", members);
            return m;
        });
        server.route("/club/userAgreeClub", req -> {
            Store.User user = req.user();
            Club club = club(req.store, req.longParam("clubId", 0));
            long applicant = req.longParam("applyUserId", 0);
            synchronized (club) {
                if (role(club, user.userId) != CREATOR) {
                    throw Fail.refused("只有创建者可以处理申请");
                }
                if (req.store.users.get(applicant) == null) {
                    throw Fail.refused("用户不存在");
                }
                // dealType 2 agrees; any other value declines by dropping the application.
                // Agreeing adds the user even without a pending application, and does nothing for
                // an existing member.
                if (req.longParam("dealType", 0) == 2) {
                    if (!club.members.containsKey(applicant)) {
                        addMember(req.store, club, applicant, MEMBER);
                    }
                } else {
                    club.applications.remove(applicant);
                }
            }
            return null;
        });
        server.route("/club/removeClubMember", req -> {
            Store.User user = req.user();
            Club club = club(req.store, req.longParam("clubId", 0));
            long removed = req.longParam("removeUserId", 0);
            synchronized (club) {
                // A user may remove themselves (leave); only the creator may remove others. The
                // creator can never be removed, and a non-member is refused.
                if (removed != user.userId && role(club, user.userId) != CREATOR) {
                    throw Fail.refused("只有创建者可以移除成员");
                }
                if (role(club, removed) == CREATOR) {
                    throw Fail.refused("创建者不能退出俱乐部");
                }
                if (club.members.remove(removed) == null) {
                    throw Fail.refused("该用户不是俱乐部成员");
                }
                // Group removal happens only after the member entry has been removed.
                EMGroupManager.getInstance().removeUserFromGroup(club.groupId, req.store.users.get(removed).hxUserName());
            }
            return null;
        });
    }
}
