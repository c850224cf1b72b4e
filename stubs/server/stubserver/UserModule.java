/* Part of the backend replacement (stubs/server): users' profiles and home pages, professions (from
 * professions.json beside this file), accounts, friends and friend requests, phone contacts, and
 * the sport ratings behind the score pages. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserModule implements Module {
    /** applyType as the app reads it: nothing asked, a request sent, friends. */
    static final int NONE = 0;
    static final int REQUESTED = 1;
    static final int FRIENDS = 2;

    /** A count that another area keeps (clubNum, dynamicNum, activityNum): that area registers it. */
    public interface Count {
        int of(Store store, long userId);
    }

    public static final Map<String, Count> COUNTS = new ConcurrentHashMap<String, Count>();

    /** The two-level profession list, read once from professions.json. */
    private final List<Map<String, Object>> professions = readProfessions();

    @Override
    public void register(StubServer server) {
        server.route("/user/getHomePage", req -> {
            Store.User viewer = req.session();
            Store.User user = user(req.store, req.longParam("qryUserId", viewer.userId));
            Map<String, Object> m = AuthModule.map("userInfo", profile(req.store, user, viewer));
            m.put("userTechnologyScoreMerge", new ArrayList<Object>());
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
    }

    static Store.User user(Store store, long userId) {
        Store.User user = store.users.get(userId);
        if (user == null || !user.loggedIn) {
            throw Fail.refused("用户不存在");
        }
        return user;
    }

    /** The UserInfoVo shape of a user as the viewer sees it: counts and how the two stand. */
    static Map<String, Object> profile(Store store, Store.User user, Store.User viewer) {
        Map<String, Object> m = user.info();
        for (Map.Entry<String, Count> count : COUNTS.entrySet()) {
            m.put(count.getKey(), count.getValue().of(store, user.userId));
        }
        m.put("applyType", viewer.friends.contains(user.userId) ? FRIENDS : NONE);
        return m;
    }

    private static List<Map<String, Object>> readProfessions() {
        return new Gson().fromJson(new InputStreamReader(UserModule.class.getResourceAsStream("professions.json"),
                java.nio.charset.StandardCharsets.UTF_8), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
    }
}
