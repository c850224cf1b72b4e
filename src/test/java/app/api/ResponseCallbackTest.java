/*
 * Checks that ResponseCallback picks the class an answer parses into from the action code it was
 * built with.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import cn.selraria.pd.remote.response.Result;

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
    public void anUnknownActionParsesIntoThePlainResult() {
        Capture callback = new Capture(1);
        // Action 1 has no class of its own, so the answer must parse into exactly Result, not a
        // subclass.
        callback.handleResponse(null, "{\"type\":2,\"message\":\"refused\",\"contents\":null}");
        Result result = (Result) callback.result;
        assertEquals(Result.class, result.getClass());
        assertEquals("refused", result.message);
        assertEquals(2, result.type);
    }
}
