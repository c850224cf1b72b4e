package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.selraria.pd.remote.response.Result;
import cn.selraria.pd.remote.response.ResultClubShowMyClubInfo;

import org.junit.Test;

/** The action code of a request decides the class its answer parses into. */
public class ResponseCallbackTest {

    static class Capture extends ResponseCallback {
        Object result;

        Capture(int requestCode) {
            super(requestCode);
        }

        @Override
        public void onSuccess(Object result) {
            this.result = result;
        }
    }

    @Test
    public void myClubsAnswerParsesIntoItsListsOfClubs() {
        Capture callback = new Capture(ApiCodes.SHOW_MY_CLUB_INFO);
        callback.handleResponse(null, "{\"type\":0,\"message\":\"ok\",\"contents\":{"
                + "\"createClubInfoList\":[{\"clubId\":7,\"clubName\":\"晨跑团\",\"memberNum\":3}],"
                + "\"joinClubInfoList\":[]}}");
        ResultClubShowMyClubInfo result = (ResultClubShowMyClubInfo) callback.result;
        assertEquals(0, result.type);
        assertEquals(1, result.contents.createClubInfoList.size());
        assertEquals("晨跑团", result.contents.createClubInfoList.get(0).getClubName());
        assertEquals(7L, result.contents.createClubInfoList.get(0).getClubId().longValue());
        assertTrue(result.contents.joinClubInfoList.isEmpty());
    }

    @Test
    public void anUnknownActionParsesIntoThePlainResult() {
        Capture callback = new Capture(1);
        callback.handleResponse(null, "{\"type\":2,\"message\":\"refused\",\"contents\":null}");
        Result result = (Result) callback.result;
        assertEquals(Result.class, result.getClass());
        assertEquals("refused", result.message);
        assertEquals(2, result.type);
    }
}
