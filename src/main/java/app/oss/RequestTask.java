/*
 * Runs one queued OSS call and reports it to a callback whose interface depends on type: GETBYTES,
 * GETFILE and META read through BytesRequest, FileRequest and HeadRequest, and every other type
 * goes through upload. run casts request and callback by type and turns any exception into an
 * OSSException for onFailure. upload PUTs a file path or a caller's stream with its length,
 * optionally checks an MD5 of the bytes sent, and returns the answer body.
 */
package app.oss;

import app.callback.GetBytesCallback;
import app.callback.GetFileCallback;
import app.callback.GetMetaCallback;
import app.callback.SaveCallback;
import app.callback.ServerCallbackSaveCallback;
import app.callback.SimpleSaveCallback;
import app.util.HttpUtils;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.k_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.InputStreamEntity;

/**
 * An asynchronous request, run on the client's thread pool; its result goes to the callback.
 * An upload sends the file path, or the stream and length, given when the task was made.
 */
public class RequestTask implements Runnable {

    private final OssObjectRequest request;
    private final k_2 type;
    /**
     * Held as Object; run casts it to the interface that type calls for.
     */
    private final Object callback;
    private String filePath;
    private InputStream inputStream;
    private long contentLength;
    private boolean checkMd5;
    private AtomicBoolean taskState;

    public RequestTask(OssObjectRequest request, k_2 type, Object callback) {
        this.request = request;
        this.type = type;
        this.callback = callback;
    }

    public RequestTask(OssObjectRequest request, k_2 type, Object callback, String filePath) {
        this(request, type, callback);
        this.filePath = filePath;
    }

    public RequestTask(OssObjectRequest request, k_2 type, Object callback, String filePath, boolean checkMd5) {
        this(request, type, callback, filePath);
        this.checkMd5 = checkMd5;
    }

    public RequestTask(OssObjectRequest request, k_2 type, Object callback, InputStream inputStream,
                       int contentLength, boolean checkMd5) {
        this(request, type, callback);
        this.inputStream = inputStream;
        this.contentLength = contentLength;
        this.checkMd5 = checkMd5;
    }

    public void setTaskState(AtomicBoolean taskState) {
        this.taskState = taskState;
    }

    @Override
    public void run() {
        String key = request.objectKey;
        try {
            // The casts of request and callback must match type; a mismatch throws
            // ClassCastException, which the catch below reports as a failure.
            switch (type) {
                case GETBYTES:
                    ((GetBytesCallback) callback).onSuccess(key, ((BytesRequest) request).fetchBytes());
                    break;
                case GETFILE:
                    ((FileRequest) request).downloadToFile();
                    ((GetFileCallback) callback).onSuccess(key, filePath);
                    break;
                case META:
                    ((GetMetaCallback) callback).onSuccess(key, ((HeadRequest) request).getResponseHeaders());
                    break;
                // Both server-callback types hand the answer body to onSuccess.
                case SAVEBYTESWITHSERVERCALLBACK:
                case SAVEFILEWITHSERVERCALLBACK:
                    ((ServerCallbackSaveCallback) callback).onSuccess(key, upload());
                    break;
                // Every other type, plain saves included, uploads and drops the body, so callback
                // must be a SimpleSaveCallback.
                default:
                    upload();
                    ((SimpleSaveCallback) callback).onSuccess(key);
            }
        } catch (Exception e) {
            // An exception thrown by an onSuccess call is caught here too, so the same callback
            // can then get onFailure; anything not already an OSSException is wrapped with the
            // request's ids.
            OSSException failure = e instanceof OSSException ? (OSSException) e
                    : new OSSException(request.requestId, request.hostId, e);
            // SaveCallback covers both upload callbacks; a callback of none of the first three
            // interfaces is taken as a GetMetaCallback.
            if (callback instanceof SaveCallback) {
                ((SaveCallback) callback).onFailure(key, failure);
            } else if (callback instanceof GetBytesCallback) {
                ((GetBytesCallback) callback).onFailure(key, failure);
            } else if (callback instanceof GetFileCallback) {
                ((GetFileCallback) callback).onFailure(key, failure);
            } else {
                ((GetMetaCallback) callback).onFailure(key, failure);
            }
        }
    }

    /**
     * PUTs the task's data and returns the answer body.
     */
    private String upload() throws Exception {
        // A path wins over a stream; only a stream opened here from the path is closed at the end,
        // while a caller's stream stays open for its owner.
        InputStream data = filePath != null ? new FileInputStream(filePath) : inputStream;
        try {
            // For a file the length is its size on disk.
            long length = filePath != null ? new File(filePath).length() : contentLength;
            MessageDigest clientMd5 = null;
            // The digest wraps the stream so it sums exactly the bytes sent, as they are read.
            if (checkMd5) {
                clientMd5 = MessageDigest.getInstance("MD5");
                data = new DigestInputStream(data, clientMd5);
            }
            // The cast needs request.method to be PUT, since createRequest gives a GET or HEAD
            // otherwise.
            HttpPut put = (HttpPut) request.createRequest();
            put.setEntity(new InputStreamEntity(data, length));
            HttpResponse response = request.sendRequest(put);
            if (checkMd5) {
                // Checked only after the whole body was sent and a 2xx answer came back.
                HttpUtils.checkMd5(request.requestId, request.hostId, clientMd5, response);
            }
            // The answer body is read whole and decoded as UTF-8 text.
            return new String(HttpUtils.readBytes(response.getEntity().getContent()), "UTF-8");
        } finally {
            if (filePath != null) {
                data.close();
            }
        }
    }
}
