/* Part of the backend replacement (stubs/server): signs object uploads and stores the uploaded
 * objects (served at /img/<key>), in place of the object storage service. */
package stubserver;

import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class PubModule implements Module {
    static final String ACCESS_KEY_ID = "stubkey";
    private static final byte[] SECRET = "stub-oss-secret".getBytes();

    @Override
    public void register(StubServer server) {
        server.route("/pub/getOSSAuthToken", req -> {
            req.session();
            return AuthModule.map("signature", sign(req.text("contents")));
        });
        // PUT /<bucket>/<key>: only a request signed by /pub/getOSSAuthToken is stored
        server.route("PUT", req -> {
            String resource = req.path;
            String type = req.header("Content-Type");
            String toSign = "PUT\n" + "\n" + (type == null ? "" : type) + "\n" + req.header("Date") + "\n" + resource;
            if (!sign(toSign).equals(req.header("Authorization"))) {
                return null;
            }
            String key = resource.substring(resource.indexOf('/', 1) + 1);
            req.store.files.put(key, req.body);
            return key;
        });
    }

    static String sign(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
        return "OSS " + ACCESS_KEY_ID + ":" + Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes("UTF-8")));
    }
}
