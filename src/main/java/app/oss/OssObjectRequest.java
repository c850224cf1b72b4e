/*
 * Builds, signs and sends one HTTP request on the object /bucket/objectKey at the client's
 * endpoint. A subclass sets method, calls prepare, gets an HttpUriRequest from createRequest, adds
 * any entity and passes it to sendRequest. sendRequest adds Date and Authorization, sends through
 * execute over HttpURLConnection, records the answer headers, request id and host, and throws on
 * any status outside 2xx. The OssClient singleton supplies endpoint, clock and signature provider,
 * and is read each time a request is sent.
 */
package app.oss;

import android.net.Uri;

import app.httpclient.HttpRequest.HttpMethod;
import app.ossclient.OssClient;
import app.util.HttpUtils;

import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.DateUtils;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;

/**
 * A request on one OSS object, <endpoint>/<bucket>/<objectKey>, signed through the client's
 * signature provider.
 */
public abstract class OssObjectRequest {

    protected final String bucket;
    protected final String objectKey;
    /**
     * Taken from the singleton when the request is made, so OssClient needs its endpoint and
     * signature provider set before the first send.
     */
    protected final OssClient client = OssClient.getInstance();
    protected final Executor executor = client.getExecutor();
    protected final AtomicBoolean taskState = new AtomicBoolean();
    protected final OssHeaders headers = new OssHeaders();
    protected final OssHeaders responseHeaders = new OssHeaders();
    protected HttpMethod method;
    protected boolean checkMd5;
    /**
     * requestId and hostId are filled by sendRequest and go into each OSSException raised for this
     * request.
     */
    protected String requestId;
    protected String hostId;
    private int statusCode;
    private String statusText;

    public OssObjectRequest(OssUploadTask task, String objectKey) {
        this.bucket = task.getBucket();
        this.objectKey = objectKey;
    }

    /**
     * Clears what an earlier send left (ids, answer headers) before the request is sent.
     */
    public void prepare() {
        requestId = null;
        hostId = null;
        responseHeaders.clear();
    }

    protected String getResource() {
        return "/" + bucket + "/" + objectKey;
    }

    protected HttpUriRequest createRequest() {
        // Uri.encode leaves '/' as it is, so a key keeps its path segments: bucket bk and key "a
        // b/c.txt" give <endpoint>/bk/a%20b/c.txt.
        String url = client.getEndpoint() + Uri.encode(getResource(), "/");
        // method must be set first, since switching on null throws; any method other than PUT or
        // HEAD gives a GET.
        switch (method) {
            case PUT:
                return new HttpPut(url);
            case HEAD:
                return new HttpHead(url);
            default:
                return new HttpGet(url);
        }
    }

    /**
     * Signs and sends the request; an answer other than 2xx throws.
     */
    protected HttpResponse sendRequest(HttpUriRequest request) throws OSSException {
        // The date follows the client's offset clock in the HTTP date format, and the same string
        // is both sent and signed.
        String date = DateUtils.formatDate(new Date(client.getCurrentTimeMillis()));
        String contentType = headers.getHeader("Content-Type");
        // setHeader replaces earlier Date and Authorization values, so a resent request carries
        // only the new ones.
        headers.setHeader("Date", date);
        // The provider's a call gets the method, the content type or an empty string, the date and
        // the resource; its result is sent as Authorization.
        headers.setHeader("Authorization", client.getSignatureProvider().a(request.getMethod(), "",
                contentType == null ? "" : contentType, date, "", getResource()));
        for (BasicNameValuePair header : headers.getHeaderList()) {
            request.setHeader(header.getName(), header.getValue());
        }
        HttpResponse response;
        try {
            response = execute(request);
        } catch (IOException e) {
            // A failure to connect carries the ids left by prepare or by an earlier send, since no
            // answer has arrived.
            throw new OSSException(requestId, hostId, e);
        }
        // Answer headers are copied in order with duplicates kept, because they are added straight
        // to the list.
        responseHeaders.clear();
        for (Header header : response.getAllHeaders()) {
            responseHeaders.getHeaderList().add(new BasicNameValuePair(header.getName(), header.getValue()));
        }
        requestId = responseHeaders.getHeader("x-oss-request-id");
        // hostId is the host of the request URL, not a value from the answer.
        hostId = request.getURI().getHost();
        statusCode = response.getStatusLine().getStatusCode();
        statusText = response.getStatusLine().getReasonPhrase();
        // Integer division picks the status class: 204 gives 2 and passes, 304 gives 3 and throws.
        if (statusCode / 100 != 2) {
            // The answer is closed before throwing; on success the caller holds it and reads its
            // entity.
            HttpUtils.closeResponse(response);
            throw new OSSException(requestId, hostId, new IOException(getErrorMessage()));
        }
        return response;
    }

    protected String getErrorMessage() {
        // For example: PUT /bk/a.txt: HTTP 403 Forbidden.
        return method + " " + getResource() + ": HTTP " + statusCode + " " + statusText;
    }

    private static HttpResponse execute(HttpUriRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getURI().toString()).openConnection();
        connection.setRequestMethod(request.getMethod());
        for (Header header : request.getAllHeaders()) {
            connection.setRequestProperty(header.getName(), header.getValue());
        }
        if (request instanceof HttpEntityEnclosingRequest) {
            HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
            connection.setDoOutput(true);
            // The entity's length becomes Content-Length and must match the bytes written;
            // setFixedLengthStreamingMode refuses a negative, unknown length.
            connection.setFixedLengthStreamingMode(entity.getContentLength());
            OutputStream out = connection.getOutputStream();
            try {
                entity.writeTo(out);
            } finally {
                out.close();
            }
        }
        int code = connection.getResponseCode();
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code,
                connection.getResponseMessage());
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            // The null key holds the status line, which the BasicHttpResponse already has.
            if (field.getKey() != null) {
                for (String value : field.getValue()) {
                    response.addHeader(field.getKey(), value);
                }
            }
        }
        BasicHttpEntity body = new BasicHttpEntity();
        // From 400 up the body is the error stream, which can be null; the connection is left open
        // so the caller can read the body later.
        body.setContent(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
        response.setEntity(body);
        return response;
    }
}
