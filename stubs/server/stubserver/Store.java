/* Part of the backend replacement (stubs/server): its in-memory state, users and files. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The server's state, in memory: users and their sessions, uploaded files, and ids. */
public class Store {
    public final Map<Long, User> users = new ConcurrentHashMap<Long, User>();
    /** Uploaded objects by key (served at /img/<key>). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
    /** The last SMS code sent to each phone number (the SMS gateway is a stand-in). */
    public final Map<Long, String> smsCodes = new ConcurrentHashMap<Long, String>();
    private final AtomicLong ids = new AtomicLong(1000);

    public String lastCode(long mobile) {
        return smsCodes.get(mobile);
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** A user: anonymous until a login binds a phone or a third-party account. */
    public static class User {
        public long userId;
        public String ptToken;
        public boolean loggedIn;
        public int loginType = 1;
        public long mobile;
        public String thirdOpenId;
        public String nickName;
        public String headUrl;
        public int sex;
        public String birthday;
        public List<Integer> sportTypeIdList = new ArrayList<Integer>();
        public String firstProfession;
        public String secondProfession;
        public String firstProfessionName;
        public String secondProfessionName;
        public String companyName;
        public String professionName;
        public String alipayName;
        public String alipayAccount;
        public long lastLoginTime;
        /** The user ids of this user's friends (a friendship is kept on both sides). */
        public final Set<Long> friends = ConcurrentHashMap.newKeySet();

        /** 1: no phone bound, 2: no sport picked, 3: done; 0 for an anonymous session. */
        public int userState() {
            if (!loggedIn) {
                return 0;
            }
            if (mobile == 0) {
                return 1;
            }
            return sportTypeIdList.isEmpty() ? 2 : 3;
        }

        public String hxUserName() {
            return "u" + userId;
        }

        /** The UserInfoVo shape. */
        public Map<String, Object> info() {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("userId", userId);
            m.put("nickName", nickName);
            m.put("headUrl", headUrl);
            m.put("firstLetter", nickName == null || nickName.isEmpty() ? "#" : nickName.substring(0, 1).toUpperCase());
            m.put("sex", sex);
            m.put("birthday", birthday);
            m.put("sportTypeIdList", sportTypeIdList);
            m.put("lastLoginTime", lastLoginTime);
            m.put("hxUserName", hxUserName());
            m.put("hxPasswd", "hx" + userId);
            m.put("mobile", mobile);
            m.put("firstProfession", firstProfession);
            m.put("secondProfession", secondProfession);
            m.put("firstProfessionName", firstProfessionName);
            m.put("secondProfessionName", secondProfessionName);
            m.put("companyName", companyName);
            m.put("professionName", professionName);
            m.put("alipayName", alipayName);
            m.put("alipayAccount", alipayAccount);
            m.put("creatorIsBindAliPay", alipayAccount == null ? "0" : "1");
            m.put("friendNum", friends.size());
            return m;
        }

        /** The LocalUserInfo shape: the UserInfoVo one with the session. */
        public Map<String, Object> session() {
            Map<String, Object> m = info();
            m.put("ptToken", ptToken);
            m.put("userState", userState());
            m.put("loginType", loginType);
            return m;
        }
    }

    /** A new anonymous session. */
    public User newSession() {
        User user = new User();
        user.userId = nextId();
        user.ptToken = UUID.randomUUID().toString().replace("-", "");
        users.put(user.userId, user);
        return user;
    }

    public User sessionUser(String userId, String ptToken) {
        if (userId == null || ptToken == null) {
            return null;
        }
        try {
            User user = users.get(Long.parseLong(userId));
            return user != null && ptToken.equals(user.ptToken) ? user : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
