/*
 * Uploads an in-memory byte array or a caller-supplied stream as an object, and downloads an
 * object into a byte array, on top of the request plumbing inherited from OssObjectRequest. Each
 * public method first sets the HTTP method field and then either runs the exchange on the calling
 * thread (fetchBytes, executePut) or wraps this request in a RequestTask for the executor and
 * returns a TaskHandle over the shared taskState. Uploads read inputStream and contentLength, so
 * setUploadData or setUploadStream has to be called before any upload method.
 */
package app.oss;

import app.callback.GetBytesCallback;
import app.callback.SaveCallback;
import app.callback.ServerCallbackSaveCallback;
import app.callback.SimpleSaveCallback;
import app.httpclient.HttpRequest.HttpMethod;
import app.util.HttpUtils;

import com.alibaba.sdk.android.dpa.util.f_2;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.k_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.InputStreamEntity;

/**
 * 字节形式的请求
 */
public class BytesRequest extends OssObjectRequest {

    /**
     * Declared entity length for uploads; it stays zero until one of the two setters runs.
     */
    private int contentLength;

    /**
     * Stream the next upload reads from; the async path hands this same instance to RequestTask,
     * so sync and async uploads draw from one stream.
     */
    private InputStream inputStream;

    public BytesRequest(OssUploadTask task, String objectKey) {
        super(task, objectKey);
    }

    /**
     * Loads the whole response body into memory; the finally block closes the response whether
     * reading succeeds or throws, and an IOException becomes an OSSException built from
     * getErrorMessage().
     */
    protected byte[] fetchBytes() throws OSSException {
        HttpResponse response = sendRequest(createRequest());
        try {
            byte[] data = HttpUtils.readBytes(response.getEntity().getContent());
            return data;
        } catch (IOException e) {
            throw new OSSException(getErrorMessage(), hostId, e);
        } finally {
            HttpUtils.closeResponse(response);
        }
    }

    protected void executeGet(GetBytesCallback callback) {
        RequestTask task = new RequestTask(this, k_2.GETBYTES, callback);
        // taskState is attached before submission so the TaskHandle returned by the caller tracks
        // this same task.
        task.setTaskState(taskState);
        executor.execute(task);
    }

    protected void executePut() throws OSSException {
        HttpPut put = (HttpPut) createRequest();

        // With checkMd5 on, the stream is wrapped in a DigestInputStream so the MD5 is computed
        // while the entity is written out, with no second pass over the data.
        InputStream uploadData = inputStream;
        MessageDigest clientMd5 = null;
        if (checkMd5) {
            try {
                clientMd5 = MessageDigest.getInstance("MD5");
                uploadData = new DigestInputStream(uploadData, clientMd5);
            } catch (Exception e) {
                // A failure to get the MD5 digest aborts the upload as an OSSException before any
                // request is sent.
                throw new OSSException(requestId, hostId, e);
            }
        }

        // contentLength comes from the setter; with setUploadStream it is the caller's count,
        // which should match the bytes the stream actually yields.
        put.setEntity(new InputStreamEntity(uploadData, contentLength));

        HttpResponse response = sendRequest(put);
        try {
            if (checkMd5) {
                // The digest is only complete after sendRequest has streamed the whole entity,
                // which is why the comparison comes after the send.
                HttpUtils.checkMd5(requestId, hostId, clientMd5, response);
            }
        } finally {
            HttpUtils.closeResponse(response);
        }
    }

    protected void executeSave(SaveCallback callback, boolean withCallback) {
        k_2 type = withCallback ? k_2.SAVEBYTESWITHSERVERCALLBACK : k_2.SAVEBYTES;
        // inputStream, contentLength and checkMd5 are captured when the task is created.
        RequestTask task = new RequestTask(this, type, callback, inputStream, contentLength,
                checkMd5);
        task.setTaskState(taskState);
        executor.execute(task);
    }

    /**
     * 同步从coss上下载对象到byte数组中
     * 
     * @return byte数组
     * @throws OSSException
     */
    public byte[] downloadBytes() throws OSSException {
        // The method is set first because createRequest runs afterward; executePut casts its
        // result to HttpPut.
        this.method = HttpMethod.GET;
        byte[] b = fetchBytes();
        return b;
    }

    /**
     * 异步从coss上下载对象到byte数组中
     * 
     * @param callback
     * @return
     */
    public TaskHandle downloadBytesAsync(GetBytesCallback callback) {
        this.method = HttpMethod.GET;
        executeGet(callback);
        return new TaskHandle(this.taskState);
    }

    /**
     * 同步上传字节流到coss中
     * 
     * @throws OSSException
     */
    public void uploadBytes() throws OSSException {
        this.method = HttpMethod.PUT;
        executePut();
    }

    /**
     * 异步上传用户传递进来的字节流,不带sever端回调
     * 
     * @param callback
     * @return
     */
    public TaskHandle uploadBytesAsync(SimpleSaveCallback callback) {
        this.method = HttpMethod.PUT;
        executeSave(callback, false);
        return new TaskHandle(this.taskState);
    }

    /**
     * 异步上传用户传递进来的字节流,带sever端回调
     * 
     * @param callback
     * @return
     */
    public TaskHandle uploadBytesWithCallbackAsync(ServerCallbackSaveCallback callback) {
        this.method = HttpMethod.PUT;
        executeSave(callback, true);
        return new TaskHandle(this.taskState);
    }

    /**
     * 为上传设置本地要上传的字节流,根据传递进来的mime类型 ,选择合适的Content-Type类型
     * 
     * @param bytes
     * @param contentType
     */
    public void setUploadData(byte[] bytes, String contentType) {
        f_2.b(bytes, "The data to be uploaded can't be null");
        // The length comes from the array itself, so it always equals what the
        // ByteArrayInputStream yields.
        this.contentLength = bytes.length;
        this.inputStream = new ByteArrayInputStream(bytes);
        // The type goes through HttpUtils.resolveContentType, unlike setUploadStream, which stores
        // it unchanged.
        this.headers.setContentType(HttpUtils.resolveContentType(contentType));
    }

    /**
     * 为上传设置本地要上传的输入流及其长度,Content-Type为null时使用空串
     * 
     * @param stream
     * @param streamLength
     * @param contentType
     */
    public void setUploadStream(InputStream stream, int streamLength, String contentType) {
        f_2.b(stream, "The inputstream to be uploaded can't be null");
        if (contentType == null) {
            contentType = "";
        }
        // streamLength is stored as given, with no check against the stream.
        this.contentLength = streamLength;
        this.inputStream = stream;
        this.headers.setContentType(contentType);
    }

}
