package app.util;

import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

/**
 * Helpers of the OSS requests: bodies, content types and the MD5 check of an upload.
 */
public class HttpUtils {

    public static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    public static void writeToFile(InputStream in, String filePath) throws IOException {
        FileUtils.copyInputStreamToFile(in, new File(filePath));
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        try {
            return IOUtils.toByteArray(in);
        } finally {
            in.close();
        }
    }

    public static void closeResponse(HttpResponse response) {
        EntityUtils.consumeQuietly(response.getEntity());
    }

    /**
     * An empty mime type becomes the generic binary type.
     */
    public static String resolveContentType(String contentType) {
        return contentType == null || contentType.length() == 0 ? DEFAULT_CONTENT_TYPE : contentType;
    }

    /**
     * Compares the MD5 of the bytes sent with the ETag that OSS answers (the hex MD5 of the object).
     */
    public static void checkMd5(String requestId, String hostId, MessageDigest clientMd5, HttpResponse response)
            throws OSSException {
        String clientHex = String.format("%032x", new BigInteger(1, clientMd5.digest()));
        Header etag = response.getFirstHeader("ETag");
        String serverHex = etag == null ? "" : etag.getValue().replace("\"", "");
        if (!clientHex.equalsIgnoreCase(serverHex)) {
            throw new OSSException(requestId, hostId,
                    new IOException("MD5 mismatch: sent " + clientHex + ", server has " + serverHex));
        }
    }
}
