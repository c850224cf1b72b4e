/* Part of the backend replacement (stubs/server): login by SMS code or a third-party account,
 * auto-login, binding a phone, picking sports and logout. The SMS gateway is a stand-in: each
 * code it issues is printed. */
package stubserver;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * One Random per module instance produces every SMS code it issues.
 */
class AuthModule implements Module {
    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        // Each new code for a mobile replaces the one stored before, so only the latest code
        // passes checkCode.
        server.route("/login/authcode", req -> {
            long mobile = req.longParam("mobile", 0);
            if (mobile == 0) {
                throw Fail.refused("请输入手机号码");
            }
            // the app sends the code as a number: no leading zero
            String code = String.valueOf(1000 + random.nextInt(9000));
            req.store.smsCodes.put(mobile, code);
            System.out.println("[sms] code for " + mobile + ": " + code);
            return null;
        });
        server.route("/login/mobileLogin", req -> {
            // checkCode consumes the code, so it cannot be used a second time.
            long mobile = checkCode(req);
            // byMobile only finds logged-in users. A number whose user is not logged in gets a new
            // user from newSession.
            Store.User user = byMobile(req.store, mobile);
            if (user == null) {
                user = req.store.newSession();
                user.mobile = mobile;
                // For an 11-digit number such as 13800138000, substring(7) gives "8000", the last
                // four digits.
                user.nickName = "用户" + String.valueOf(mobile).substring(7);
            }
            user.loginType = 1;
            return login(user);
        });
        server.route("/login/thirdLogin", req -> {
            String openId = req.text("thirdOpenId");
            if (openId.isEmpty() || req.text("thirdToken").isEmpty()) {
                throw Fail.refused("授权失败");
            }
            // Unlike byMobile, this takes the last matching user and ignores loggedIn.
            Store.User user = null;
            for (Store.User u : req.store.users.values()) {
                if (openId.equals(u.thirdOpenId)) {
                    user = u;
                }
            }
            if (user == null) {
                user = req.store.newSession();
                user.thirdOpenId = openId;
                user.nickName = "新用户" + user.userId;
            }
            // loginType comes from the request and defaults to 3; mobile login sets 1.
            user.loginType = (int) req.longParam("loginType", 3);
            return login(user);
        });
        // Issues a fresh token to the user that req.user() resolves.
        server.route("/login/autoLogin", req -> login(req.user()));
        server.route("/user/bindMobile", req -> {
            Store.User user = req.user();
            // without a mobile ("skip") no phone is bound and no code checked
            if (req.longParam("mobile", 0) != 0) {
                long mobile = checkCode(req);
                Store.User other = byMobile(req.store, mobile);
                // A number already held by a different logged-in user is refused; rebinding your
                // own number is allowed.
                if (other != null && other != user) {
                    throw Fail.refused("该手机号已被绑定");
                }
                user.mobile = mobile;
            }
            // The null check tells an absent field from an empty one: an empty nickName still
            // overwrites.
            if (req.param("nickName") != null) {
                user.nickName = req.text("nickName");
            }
            if (req.param("headUrl") != null) {
                user.headUrl = req.text("headUrl");
            }
            // the caller's session goes on with its token
            return answer(user);
        });
        server.route("/user/editUserSportType", req -> {
            Store.User user = req.user();
            ArrayList<Integer> ids = new ArrayList<Integer>();
            // Brackets and spaces are stripped, so "[1, 3]" becomes "1,3" and gives [1, 3]. "[]"
            // leaves one empty piece, which is skipped, and the call is refused. A piece that is
            // not a number makes Integer.valueOf throw.
            for (String id : req.text("sportTypeIds").replaceAll("[\\[\\] ]", "").split(",")) {
                if (!id.isEmpty()) {
                    ids.add(Integer.valueOf(id));
                }
            }
            if (ids.isEmpty()) {
                throw Fail.refused("请至少选择一项运动");
            }
            user.sportTypeIdList = ids;
            return map("userInfo", user.info());
        });
        // Replaces the user's token, so the old value no longer equals it. loggedIn stays as it
        // was, and the response is the session of a new user from newSession.
        server.route("/login/logOut", req -> {
            Store.User user = req.session();
            user.ptToken = UUID.randomUUID().toString().replace("-", "");
            return req.store.newSession().session();
        });
    }

    /**
     * Both the mobile and the code must match. The code is removed only on success, so a wrong
     * guess leaves it usable.
     */
    private long checkCode(Req req) {
        long mobile = req.longParam("mobile", 0);
        String code = req.store.smsCodes.get(mobile);
        if (mobile == 0 || code == null || !code.equals(req.text("authcode"))) {
            throw Fail.refused("验证码错误");
        }
        req.store.smsCodes.remove(mobile);
        return mobile;
    }

    /**
     * Returns the first logged-in user with that number, or null.
     */
    static Store.User byMobile(Store store, long mobile) {
        for (Store.User u : store.users.values()) {
            if (u.mobile == mobile && u.loggedIn) {
                return u;
            }
        }
        return null;
    }

    /** A fresh token for a logged-in user: the LoginMobileLogin shape. */
    private static Object login(Store.User user) {
        user.loggedIn = true;
        user.lastLoginTime = System.currentTimeMillis();
        user.ptToken = UUID.randomUUID().toString().replace("-", "");
        return answer(user);
    }

    /** The LoginMobileLogin shape with the user's current token. */
    private static Object answer(Store.User user) {
        Map<String, Object> m = map("userInfo", user.info());
        m.put("userId", user.userId);
        m.put("mobile", user.mobile);
        m.put("loginType", user.loginType);
        m.put("ptToken", user.ptToken);
        m.put("userState", user.userState());
        return m;
    }

    /**
     * A LinkedHashMap keeps keys in insertion order, so the fields come out in the order they were
     * put.
     */
    static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new java.util.LinkedHashMap<String, Object>();
        m.put(key, value);
        return m;
    }
}
