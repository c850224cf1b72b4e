/*
 * Drives the app's three request paths against the stub server that AppTestBase starts, with the
 * user store reset before each test. The HttpRequestUtil tests pass a Capture built with the
 * request's action code, so the answer arrives either parsed into that action's result class or as
 * a failure code. waitFor idles the main looper until one of the two is set. Path B reads the
 * parsed answer from an XUtilsCallBackListener, and path C parses HttpClient2's raw body with
 * Gson.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.callback.HttpCallback;
import app.http.HttpClient2;
import app.httpclient.HttpRequest.HttpMethod;
import app.httpdata.HttpResponse2;
import cn.selraria.pd.AppTestBase;
import cn.selraria.pd.remote.request.IndexGroundParams;
import cn.selraria.pd.remote.response.ResultIndexGround;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.remote.XUtilsCallBackListener;
import cn.selraria.pd.remote.XUtilsHttpUtil;
import cn.selraria.pd.remote.request.SendBackStart;
import cn.selraria.pd.remote.request.SendPubGetOSSAuthToken;
import cn.selraria.pd.remote.response.ResultBackStart;
import cn.selraria.pd.remote.response.ResultPubGetOSSAuthToken;
import cn.selraria.pd.util.UserInfoStore;

import com.lidroid.xutils.exception.HttpException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The three request paths against the server: A (HttpRequestUtil, its session start and error codes), B and C. */
public class HttpRequestUtilTest extends AppTestBase {

    /**
     * Keeps whichever arrives, a parsed result or a failure code; the tests wait until either
     * field is set, so a failure ends the wait at once.
     */
    static class Capture extends ResponseCallback {
        Object result;
        Integer failure;

        Capture(int requestCode) {
            super(requestCode);
        }

        @Override
        public void onSuccess(Object result) {
            this.result = result;
        }

        @Override
        public void onFailureCode(int errorType) {
            failure = errorType;
        }
    }

    /**
     * Builds a fresh signing request on each call; the success test expects the signature returned
     * for these contents to start with "OSS ".
     */
    private static SendPubGetOSSAuthToken signRequest() {
        SendPubGetOSSAuthToken request = new SendPubGetOSSAuthToken();
        request.setContents("PUT\n\n\nnow\n/selraria/a.png");
        return request;
    }

    @Test
    public void aRequestWithoutSessionStartsOneFirstThenReachesTheServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        final SendPubGetOSSAuthToken request = signRequest();
        final Capture callback = new Capture(request.action);
        HttpRequestUtil.send(context, request, callback);
        waitFor(() -> callback.result != null || callback.failure != null);

        ResultPubGetOSSAuthToken result = (ResultPubGetOSSAuthToken) callback.result;
        assertTrue(result.contents.signature.startsWith("OSS "));
        // A fresh install has no session, so these checks show that send started one: the store is
        // marked logged in, and the saved user id exists on the server.
        assertTrue(UserInfoStore.getInstance().getLoggedIn());
        long userId = UserInfoStore.getInstance().loadAutoLoginInfo(context).userId;
        assertNotNull(server.store.users.get(userId));
    }

    @Test
    public void anUnknownSessionAndAFailedConnectionReachCode4369() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A user id and token the server never issued, marked as logged in, so the request goes
        // out with a session the server refuses.
        UserInfoStore.getInstance().saveAutoLoginInfo(context, 987654321L, "stale", 3, 1);
        UserInfoStore.getInstance().setLoggedIn(true);
        final Capture refused = new Capture(signRequest().action);
        HttpRequestUtil.send(context, signRequest(), refused);
        waitFor(() -> refused.failure != null || refused.result != null);
        assertEquals(Integer.valueOf(4369), refused.failure);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());

        String server = System.getProperty(ApiUrls.SERVER_SETTING);
        // Nothing is expected to answer on port 1 of the local host, so the connection fails; the
        // test relies on the request reading this property for the server address.
        System.setProperty(ApiUrls.SERVER_SETTING, "http://127.0.0.1:1");
        try {
            final Capture unreachable = new Capture(signRequest().action);
            unreachable.setShowError(true);
            HttpRequestUtil.send(context, signRequest(), unreachable);
            waitFor(() -> unreachable.failure != null || unreachable.result != null);
            assertEquals(Integer.valueOf(4369), unreachable.failure);
        } finally {
            System.setProperty(ApiUrls.SERVER_SETTING, server);
        }
    }

    @Test
    public void pathBReachesTheServerAndParsesTheAnswer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SendBackStart request = new SendBackStart();
        request.init(context);
        final Object[] answer = new Object[1];
        XUtilsHttpUtil.doPostHttpRequest(context, request, new XUtilsCallBackListener(request.action) {
            @Override
            public void refreshUI(Object object) {
                answer[0] = object;
            }
        });
        waitFor(() -> answer[0] != null);
        ResultBackStart result = (ResultBackStart) answer[0];
        // The token in the answer must equal the one the server stored for that user id, which
        // shows the parsed answer describes a session the server created.
        assertEquals(result.contents.ptToken, server.store.users.get(result.contents.userId).ptToken);
    }

    @Test
    public void pathCPostsTheParamsFieldsAndTheAnswerParses() throws Exception {
        IndexGroundParams params = new IndexGroundParams();
        params.setLatitude(39.9125);
        params.setLongitude(116.4243);
        params.setSportTypeId(2);
        final String[] body = new String[1];
        new HttpClient2().send(HttpMethod.POST, params.getHttpUrl(), params.getRequestParams(), new HttpCallback<String>() {
            @Override
            public void onSuccess(HttpResponse2<String> response) {
                body[0] = response.result;
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A failure message also fills the slot, ending the wait so that the parse and
                // assertions below fail instead of timing out.
                body[0] = msg;
            }
        });
        waitFor(() -> body[0] != null);
        ResultIndexGround result = JsonUtil.getGson().fromJson(body[0], ResultIndexGround.class);
        // Expects exactly one venue, carrying the sport type id 2 that was posted.
        assertEquals(1, result.contents.venueInfoList.length);
        assertEquals(2, result.contents.venueInfoList[0].getSportTypeId().intValue());
    }
}
