/* Part of the backend replacement (stubs/server): users' profiles and home pages, professions (from
 * professions.json beside this file), accounts, friends and friend requests (a request reaches its
 * receiver as a system message of the chat replacement), phone contacts, and the sport ratings
 * behind the score pages. */
package stubserver;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UserModule implements Module {
    /** applyType as the app reads it: nothing asked, a request sent, friends. */
    static final int NONE = 0;
    static final int REQUESTED = 1;
    static final int FRIENDS = 2;
    /** The chat account the backend's system messages come from. */
    static final String SYSTEM_ACCOUNT = "admin1";

    private static final Map<Store, UserModule> BY_STORE = new ConcurrentHashMap<Store, UserModule>();

    private final Gson gson = new Gson();
    /** The two-level profession list, read once from professions.json. */
    private final List<Map<String, Object>> professions = gson.fromJson(
            new InputStreamReader(UserModule.class.getResourceAsStream("professions.json"), StandardCharsets.UTF_8),
            new TypeToken<List<Map<String, Object>>>() {
            }.getType());
    /** The technologies rated for each rated sport, read once from technologies.json. */
    private final Map<String, List<String>> technologies = gson.fromJson(
            new InputStreamReader(UserModule.class.getResourceAsStream("technologies.json"), StandardCharsets.UTF_8),
            new TypeToken<Map<String, List<String>>>() {
            }.getType());
    /** Ratings of each user for each sport: rater's id to the value given each technology. */
    private final Map<String, Map<Long, Map<String, Integer>>> ratings = new ConcurrentHashMap<String, Map<Long, Map<String, Integer>>>();
    /** Friend requests waiting for an answer: receiver's id to the senders' ids. */
    private final Map<Long, Set<Long>> requests = new ConcurrentHashMap<Long, Set<Long>>();
    /** Each user's phone contacts: number to the name in the phone. */
    private final Map<Long, Map<Long, String>> contacts = new ConcurrentHashMap<Long, Map<Long, String>>();

    @Override
    public void register(StubServer server) {
        BY_STORE.put(server.store, this);
        server.route("/user/getHomePage", req -> {
            Store.User viewer = req.session();
            Store.User user = user(req.store, req.longParam("qryUserId", viewer.userId));
            Map<String, Object> m = AuthModule.map("userInfo", profile(req.store, user, viewer));
            m.put("userTechnologyScoreMerge", scores(req.store, user));
            return m;
        });
        server.route("/user/getUserInfo", req -> {
            Store.User viewer = req.session();
            String asked = req.formText("userId");
            Store.User user = user(req.store, asked.isEmpty() ? viewer.userId : Long.parseLong(asked));
            return AuthModule.map("userInfo", profile(req.store, user, viewer));
        });
        server.route("/user/editUserInfo", req -> {
            Store.User user = req.user();
            if (req.text("nickName").isEmpty()) {
                throw Fail.refused("请输入昵称");
            }
            user.nickName = req.text("nickName");
            user.sex = (int) req.longParam("sex", user.sex);
            if (req.param("birthday") != null) {
                user.birthday = req.text("birthday");
            }
            if (!req.text("headUrl").isEmpty()) {
                user.headUrl = req.text("headUrl");
            }
            return profile(req.store, user, user);
        });
        server.route("/user/getProfessionInfo", req -> {
            req.session();
            return AuthModule.map("userProfessionList", professions);
        });
        server.route("/user/editUserProfessionInfo", req -> {
            Store.User user = req.user();
            String first = req.text("firstProfession");
            String second = req.text("secondProfession");
            String firstName = null;
            String secondName = null;
            for (Map<String, Object> level : professions) {
                if (first.equals(level.get("codeValue"))) {
                    firstName = (String) level.get("codeName");
                    for (Object item : (List<?>) level.get("userSecondProfessionVoList")) {
                        if (second.equals(((Map<?, ?>) item).get("codeValue"))) {
                            secondName = (String) ((Map<?, ?>) item).get("codeName");
                        }
                    }
                }
            }
            if (firstName == null || secondName == null) {
                throw Fail.refused("请选择您的职业");
            }
            user.firstProfession = first;
            user.secondProfession = second;
            user.firstProfessionName = firstName;
            user.secondProfessionName = secondName;
            user.companyName = req.text("companyName");
            user.professionName = req.text("professionName");
            return null;
        });
        server.route("/user/editUserAlipayInfo", req -> {
            Store.User user = req.user();
            if (req.text("alipayName").isEmpty() || req.text("alipayAccount").isEmpty()) {
                throw Fail.refused("请输入您的姓名和帐户");
            }
            user.alipayName = req.text("alipayName");
            user.alipayAccount = req.text("alipayAccount");
            return null;
        });

        server.route("/user/getUserTechnologyScore", req -> {
            Store.User viewer = req.session();
            Store.User user = user(req.store, req.longParam("qryUserId", viewer.userId));
            return AuthModule.map("userTechnologyScoreMerge", scores(req.store, user));
        });
        // the quiz web page: one field per technology of the sport, 0 to 100
        server.route("/fe/quizzes", req -> {
            Store.User user = user(req.store, req.longParam("userId", 0));
            Store.User rater = user(req.store, req.longParam("currentUserId", 0));
            String sport = req.text("sportTypeId");
            List<String> rated = technologies.get(sport);
            if (rated == null) {
                throw Fail.refused("该运动暂无评测");
            }
            StringBuilder html = new StringBuilder("<html><body><h3>").append(rater == user ? "自我评测" : "为" + user.nickName + "评测")
                    .append("</h3><form method=\"post\" action=\"/fe/quizzes/submit\">");
            html.append(hidden("sportTypeId", sport)).append(hidden("userId", user.userId)).append(hidden("currentUserId", rater.userId));
            for (String technology : rated) {
                html.append("<p>").append(technology).append(" <input type=\"number\" min=\"0\" max=\"100\" name=\"")
                        .append(technology).append("\"></p>");
            }
            return new StubServer.Page(html.append("<input type=\"submit\" value=\"提交\"></form></body></html>").toString());
        });
        // a finished quiz records the rating and sends the page on to the app's own address
        server.route("/fe/quizzes/submit", req -> {
            Store.User user = user(req.store, req.longParam("userId", 0));
            Store.User rater = user(req.store, req.longParam("currentUserId", 0));
            String sport = req.text("sportTypeId");
            Map<String, Integer> given = new LinkedHashMap<String, Integer>();
            for (String technology : technologies.get(sport)) {
                long value = req.longParam(technology, -1);
                if (value < 0 || value > 100) {
                    throw Fail.refused("请为" + technology + "打分");
                }
                given.put(technology, (int) value);
            }
            ratings.computeIfAbsent(user.userId + "/" + sport, key -> new ConcurrentHashMap<Long, Map<String, Integer>>())
                    .put(rater.userId, given);
            String next = rater == user ? "http://evaluate/me" : "http://evaluate/friend";
            return new StubServer.Page("<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + next
                    + "\"></head></html>");
        });

        server.route("/user/getFriendListByUserId", req -> {
            Store.User viewer = req.session();
            String asked = req.formText("userId");
            Store.User user = user(req.store, asked.isEmpty() ? viewer.userId : Long.parseLong(asked));
            List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
            for (long friendId : user.friends) {
                friends.add(profile(req.store, req.store.users.get(friendId), viewer));
            }
            return AuthModule.map("userInfo", friends);
        });
        server.route("/user/searchFriendByKey", req -> {
            Store.User viewer = req.user();
            String key = req.text("qryKey");
            if (key.isEmpty()) {
                throw Fail.refused("请输入搜索关键字");
            }
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (Store.User user : req.store.users.values()) {
                if (user.loggedIn && user != viewer && (String.valueOf(user.mobile).equals(key)
                        || (user.nickName != null && user.nickName.contains(key)))) {
                    found.add(profile(req.store, user, viewer));
                }
            }
            return AuthModule.map("userInfoList", found);
        });
        server.route("/message/addFriend", req -> {
            Store.User from = req.user();
            Store.User to = user(req.store, req.longParam("toUserId", 0));
            if (to == from || from.friends.contains(to.userId)) {
                throw Fail.refused("你们已经是好友了");
            }
            requests.computeIfAbsent(to.userId, id -> ConcurrentHashMap.<Long>newKeySet()).add(from.userId);
            EMMessage notice = EMMessage.createSendMessage(EMMessage.Type.TXT);
            notice.setAttribute("pushModule", "friendPush");
            notice.setAttribute("pushFunction", "newFriendApply");
            notice.setAttribute("content", gson.toJson(profile(req.store, from, to)));
            String text = req.text("content");
            notice.addBody(new TextMessageBody(text.isEmpty() ? from.nickName + "请求添加你为好友" : text));
            notice.setReceipt(to.hxUserName());
            EMChatManager.getInstance().deliver(SYSTEM_ACCOUNT, notice);
            return null;
        });
        server.route("/message/agreeFriend", req -> {
            Store.User user = req.user();
            Store.User from = user(req.store, req.longParam("toUserId", 0));
            Set<Long> waiting = requests.get(user.userId);
            if (waiting == null || !waiting.remove(from.userId)) {
                throw Fail.refused("好友申请不存在");
            }
            if (req.longParam("dealType", 2) == 2) {
                user.friends.add(from.userId);
                from.friends.add(user.userId);
            }
            return null;
        });

        server.route("/mobile/addMobileUserInfo", req -> {
            Store.User user = req.user();
            List<Map<String, Object>> sent = gson.fromJson(req.text("mobileUserInfoParamVo"),
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            Map<Long, String> book = contacts.computeIfAbsent(user.userId, id -> new LinkedHashMap<Long, String>());
            for (Map<String, Object> contact : sent) {
                book.put(((Number) contact.get("mobile")).longValue(), (String) contact.get("mobileNickName"));
            }
            return null;
        });
        server.route("/mobile/getMobileUserInfo", req -> {
            Store.User viewer = req.user();
            List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
            for (Map.Entry<Long, String> contact : book(viewer).entrySet()) {
                Store.User user = AuthModule.byMobile(req.store, contact.getKey());
                if (user != null && user != viewer) {
                    users.add(mobileUser(user, viewer, contact.getValue()));
                }
            }
            // people the user may know: friends of friends
            List<Map<String, Object>> recommended = new ArrayList<Map<String, Object>>();
            Set<Long> seen = ConcurrentHashMap.newKeySet();
            for (long friendId : viewer.friends) {
                for (long otherId : req.store.users.get(friendId).friends) {
                    if (otherId != viewer.userId && !viewer.friends.contains(otherId) && seen.add(otherId)) {
                        recommended.add(mobileUser(req.store.users.get(otherId), viewer, null));
                    }
                }
            }
            Map<String, Object> m = AuthModule.map("mobileUserInfo", users);
            m.put("recommendUserInfo", recommended);
            return m;
        });
        server.route("/mobile/inviteMobileUserInfo", req -> {
            Store.User viewer = req.user();
            List<Map<String, Object>> invite = new ArrayList<Map<String, Object>>();
            for (Map.Entry<Long, String> contact : book(viewer).entrySet()) {
                if (AuthModule.byMobile(req.store, contact.getKey()) == null) {
                    Map<String, Object> m = AuthModule.map("mobile", contact.getKey());
                    m.put("mobileNickName", contact.getValue());
                    invite.add(m);
                }
            }
            return AuthModule.map("inviteMoblieUser", invite);
        });
    }

    private static String hidden(String name, Object value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + value + "\">";
    }

    /**
     * The UserTechnologyScoreMerge shape, one per rated sport the user picked: each technology's
     * average, their average, how many others rated, and the share of the sport's other rated
     * users with a lower average (the rank the page shows as beaten).
     */
    private List<Map<String, Object>> scores(Store store, Store.User user) {
        List<Map<String, Object>> merges = new ArrayList<Map<String, Object>>();
        for (int sport : user.sportTypeIdList) {
            if (!technologies.containsKey(String.valueOf(sport))) {
                continue;
            }
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (String technology : technologies.get(String.valueOf(sport))) {
                int sum = 0;
                Map<Long, Map<String, Integer>> given = ratings(user.userId, sport);
                for (Map<String, Integer> rating : given.values()) {
                    sum += rating.get(technology);
                }
                if (!given.isEmpty()) {
                    Map<String, Object> m = AuthModule.map("technologyName", technology);
                    m.put("avgScore", sum / given.size());
                    list.add(m);
                }
            }
            int average = average(user.userId, sport);
            int others = 0;
            int beaten = 0;
            for (Store.User other : store.users.values()) {
                if (other != user && !ratings(other.userId, sport).isEmpty()) {
                    others++;
                    beaten += average(other.userId, sport) < average ? 1 : 0;
                }
            }
            Map<String, Object> merge = AuthModule.map("sportTypeId", sport);
            merge.put("avgScore", average);
            merge.put("totalCommentNum", ratings(user.userId, sport).size()
                    - (ratings(user.userId, sport).containsKey(user.userId) ? 1 : 0));
            merge.put("rank", others == 0 ? 0 : beaten * 100 / others);
            merge.put("userTechnologyScoreList", list);
            merges.add(merge);
        }
        return merges;
    }

    private Map<Long, Map<String, Integer>> ratings(long userId, int sport) {
        Map<Long, Map<String, Integer>> given = ratings.get(userId + "/" + sport);
        return given == null ? new LinkedHashMap<Long, Map<String, Integer>>() : given;
    }

    /** The average of every value the user was given for the sport, 0 when unrated. */
    private int average(long userId, int sport) {
        int sum = 0;
        int count = 0;
        for (Map<String, Integer> rating : ratings(userId, sport).values()) {
            for (int value : rating.values()) {
                sum += value;
                count++;
            }
        }
        return count == 0 ? 0 : sum / count;
    }

    static Store.User user(Store store, long userId) {
        Store.User user = store.users.get(userId);
        if (user == null || !user.loggedIn) {
            throw Fail.refused("用户不存在");
        }
        return user;
    }

    private Map<Long, String> book(Store.User user) {
        Map<Long, String> book = contacts.get(user.userId);
        return book == null ? new LinkedHashMap<Long, String>() : book;
    }

    /** How the viewer stands to the user, for the user shapes of other areas. */
    static int applyType(Store store, Store.User user, Store.User viewer) {
        return BY_STORE.get(store).applyType(user, viewer);
    }

    /** How the viewer stands to the user: friends, a request sent, or nothing yet. */
    private int applyType(Store.User user, Store.User viewer) {
        if (viewer.friends.contains(user.userId)) {
            return FRIENDS;
        }
        Set<Long> waiting = requests.get(user.userId);
        return waiting != null && waiting.contains(viewer.userId) ? REQUESTED : NONE;
    }

    /** The UserInfoVo shape of a user as the viewer sees it, with the counts of other areas. */
    Map<String, Object> profile(Store store, Store.User user, Store.User viewer) {
        Map<String, Object> m = user.info();
        int clubs = 0;
        for (ClubModule.Club club : ClubModule.clubs(store).values()) {
            clubs += club.members.containsKey(user.userId) ? 1 : 0;
        }
        int posts = 0;
        for (AtlasModule.Atlas atlas : AtlasModule.atlases(store).values()) {
            posts += atlas.userId == user.userId ? 1 : 0;
        }
        m.put("clubNum", clubs);
        m.put("dynamicNum", posts);
        m.put("applyType", applyType(user, viewer));
        return m;
    }

    /** The MobileUserInfo shape: isFriend 1 a friend, 2 a request sent, 0 neither. */
    private Map<String, Object> mobileUser(Store.User user, Store.User viewer, String nameInPhone) {
        int applyType = applyType(user, viewer);
        Map<String, Object> m = AuthModule.map("userId", user.userId);
        m.put("mobile", user.mobile);
        m.put("userName", user.nickName);
        m.put("mobileNickName", nameInPhone);
        m.put("headUrl", user.headUrl);
        m.put("hxUserName", user.hxUserName());
        m.put("isPTUser", 1);
        m.put("isFriend", applyType == FRIENDS ? 1 : applyType == REQUESTED ? 2 : 0);
        return m;
    }
}
