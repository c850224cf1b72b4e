package cn.selraria.pd;

import android.content.Context;

import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.selraria.pd.util.UserInfoStore;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Users for tests: logs a new phone user in through the server (code and login, sports picked)
 * and keeps the session the way the app's login callbacks keep it.
 */
public final class TestUsers {
    private static final AtomicLong PHONES = new AtomicLong(13800000000L + System.nanoTime() % 1000000 * 100);

    private TestUsers() {
    }

    /** A fresh phone number nobody has used. */
    public static long newPhone() {
        return PHONES.incrementAndGet();
    }

    /** Logs a new user in (with sports picked) and makes it the app's current session. */
    public static ResultLoginMobileLogin loginNewUser(String nickName) throws Exception {
        ResultLoginMobileLogin login = register(nickName);
        useSession(RuntimeEnvironment.getApplication(), login);
        return login;
    }

    /** A new user on the server (with sports picked); the app's session stays as it is. */
    public static ResultLoginMobileLogin register(String nickName) throws Exception {
        long phone = newPhone();
        StubServer server = StubServer.start();
        post(server, "/login/authcode", "mobile=" + phone);
        String code = server.store.lastCode(phone);
        ResultLoginMobileLogin login = JSON.parseObject(
                post(server, "/login/mobileLogin", "mobile=" + phone + "&authcode=" + code), ResultLoginMobileLogin.class);
        String auth = "userId=" + login.contents.userId + "&ptToken=" + login.contents.ptToken;
        post(server, "/user/editUserSportType", auth + "&sportTypeIds=" + URLEncoder.encode("[1, 3]", "UTF-8"));
        server.store.users.get(login.contents.userId).nickName = nickName;
        login.contents.userInfo.setNickName(nickName);
        login.contents.userState = 3;
        return login;
    }

    /** Keeps a login as LoginResponseCallback does, so requests go out as that user. */
    public static void useSession(Context context, ResultLoginMobileLogin login) {
        UserInfoStore store = UserInfoStore.getInstance();
        store.saveLoginResult(context, login.contents);
        store.saveAutoLoginInfo(context, login.contents.userId, login.contents.ptToken,
                login.contents.userState, login.contents.loginType);
        store.setSessionActive(true);
        store.setLoggedIn(true);
    }

    /** A form POST to the server; returns the answer's body. */
    public static String post(StubServer server, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + path).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = conn.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            body.write(buffer, 0, n);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
