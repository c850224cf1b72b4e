/*
 * Uploads a local file as an object and downloads an object into a local file, either on the
 * calling thread, as a RequestTask on the executor, or as an UploadFileTask or DownloadFileTask.
 * The single filePath field serves as both the upload source (setUploadFile) and the download
 * target (downloadFile, downloadFileAsync, enqueueDownload*), so whichever of these runs last
 * decides the path the next operation uses. The async and queued methods return a TaskHandle over
 * the inherited taskState.
 */
package app.oss;

import app.callback.GetFileCallback;
import app.callback.SaveCallback;
import app.callback.ServerCallbackSaveCallback;
import app.callback.SimpleSaveCallback;
import app.httpclient.HttpRequest.HttpMethod;
import app.util.HttpUtils;

import com.alibaba.sdk.android.dpa.util.f_2;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.k_2;
import com.alibaba.sdk.android.oss.model.n_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.InputStreamEntity;

/**
 * 文件形式的请求
 */
public class FileRequest extends OssObjectRequest {

    /**
     * Shared by uploads and downloads; getFilePath and getUploadFilePath both return it.
     */
    private String filePath;

    /**
     * 文件形式的请求
     * 
     * @param objectKey
     */
    public FileRequest(OssUploadTask task, String objectKey) {
        super(task, objectKey);
    }

    /**
     * Streams the response body into filePath via HttpUtils.writeToFile; an IOException becomes an
     * OSSException carrying requestId and hostId.
     */
    protected void downloadToFile() throws OSSException {
        HttpResponse response = sendRequest(createRequest());
        try {
            HttpUtils.writeToFile(response.getEntity().getContent(), filePath);
        } catch (IOException e) {
            throw new OSSException(requestId, hostId, e);
        }
    }

    protected void executeGetFile(GetFileCallback callback) {
        // The path is passed to the task explicitly at submission time.
        RequestTask task = new RequestTask(this, k_2.GETFILE, callback, filePath);
        task.setTaskState(this.taskState);
        executor.execute(task);
    }

    protected void executePutFile() throws OSSException {
        HttpPut put = (HttpPut) createRequest();

        File file = new File(filePath);
        InputStream uploadData = null;
        MessageDigest clientMd5 = null;
        try {
            // The file is opened inside the try, so a file deleted after setUploadFile, or an
            // unavailable MD5 digest, becomes an OSSException instead of a raw exception.
            uploadData = new FileInputStream(file);
            if (checkMd5) {
                clientMd5 = MessageDigest.getInstance("MD5");
                uploadData = new DigestInputStream(uploadData, clientMd5);
            }
        } catch (Exception e) {
            throw new OSSException(requestId, hostId, e);
        }

        // The length is read from the file at send time, e.g. a 2048-byte file is declared as 2048
        // even if it changed since setUploadFile.
        put.setEntity(new InputStreamEntity(uploadData, file.length()));
        HttpResponse response;
        try {
            // The file stream is closed right after the send, even if sendRequest throws; the
            // response is closed separately below.
            response = sendRequest(put);
        } finally {
            IOUtils.closeQuietly(uploadData);
        }
        try {
            if (checkMd5) {
                // The digest is complete only once the whole file has been streamed by
                // sendRequest.
                HttpUtils.checkMd5(requestId, hostId, clientMd5, response);
            }
        } finally {
            HttpUtils.closeResponse(response);
        }
    }

    protected void executeSaveFile(SaveCallback callback, boolean withCallback) {
        k_2 type = withCallback ? k_2.SAVEFILEWITHSERVERCALLBACK : k_2.SAVEFILE;
        // The path and checkMd5 are captured when the task is built.
        RequestTask task = new RequestTask(this, type, callback, filePath, checkMd5);
        task.setTaskState(this.taskState);
        executor.execute(task);
    }

    /**
     * 同步下载object到本地文件中
     * 
     * @param filePath
     * @throws OSSException
     */
    public void downloadFile(String filePath) throws OSSException {
        this.method = HttpMethod.GET;
        // The path must be stored before downloadToFile, which reads the field.
        this.filePath = filePath;
        downloadToFile();
    }

    /**
     * 异步下载object到本地文件中
     * 
     * @param filePath
     * @param callback
     * @return
     */
    public TaskHandle downloadFileAsync(String filePath, GetFileCallback callback) {
        this.method = HttpMethod.GET;
        this.filePath = filePath;
        executeGetFile(callback);
        return new TaskHandle(this.taskState);
    }

    /**
     * 同步上传本地文件至OSS上，不带sever端回调
     * 
     * @throws FileNotFoundException
     * @throws OSSException
     */
    public void uploadFile() throws FileNotFoundException, OSSException {
        this.method = HttpMethod.PUT;
        executePutFile();
    }

    /**
     * 异步上传本地文件至OSS上，不带sever端回调
     * 
     * @param callback
     * @return
     */
    public TaskHandle uploadFileAsync(SimpleSaveCallback callback) {
        this.method = HttpMethod.PUT;
        executeSaveFile(callback, false);
        return new TaskHandle(this.taskState);
    }

    /**
     * 带有sever端回调的上传方法
     * 
     * @param callback
     * @return
     */
    public TaskHandle uploadFileWithCallbackAsync(ServerCallbackSaveCallback callback) {
        this.method = HttpMethod.PUT;
        executeSaveFile(callback, true);
        return new TaskHandle(this.taskState);
    }

    /**
     * 任务队列上传文件
     * 
     * @param callback
     * @return
     */
    public TaskHandle enqueueUpload(SimpleSaveCallback callback) {
        // No path is passed here, so the task works from whatever filePath an earlier
        // setUploadFile stored on this request.
        UploadFileTask task = new UploadFileTask(this, callback);
        executor.execute(task);
        return new TaskHandle(this.taskState);
    }

    /**
     * 任务队列上传文件
     * 
     * @param options
     * @param callback
     * @return
     */
    public TaskHandle enqueueUploadWithOptions(n_2 options, SimpleSaveCallback callback) {
        // options is passed through to the task; this class does not read it.
        UploadFileTask task = new UploadFileTask(this, options, callback);
        executor.execute(task);
        return new TaskHandle(this.taskState);
    }

    /**
     * 任务队列下载文件
     * 
     * @param callback
     * @return
     */
    public TaskHandle enqueueDownload(String filePath, GetFileCallback callback) {
        // Stored before the task is built so the task can read it through this request.
        this.filePath = filePath;
        DownloadFileTask task = new DownloadFileTask(this, callback);
        executor.execute(task);
        return new TaskHandle(this.taskState);
    }

    /**
     * 任务队列下载文件
     * 
     * @param options
     * @param callback
     * @return
     */
    public TaskHandle enqueueDownloadWithOptions(String filePath, n_2 options,
                                                  GetFileCallback callback) {
        this.filePath = filePath;
        // options is passed through unchanged.
        DownloadFileTask task = new DownloadFileTask(this, options,
                callback);
        executor.execute(task);
        return new TaskHandle(this.taskState);
    }

    /**
     * 设置本地要上传的文件路径
     * 
     * @param filePath
     * @param contentType
     * @throws FileNotFoundException
     */
    public void setUploadFile(String filePath, String contentType)
            throws FileNotFoundException {
        f_2.c(filePath,
                "The upload file path can't be empty");
        File file = new File(filePath);
        // Existence is checked only here, at set time; the upload itself reopens the file later.
        if (!file.exists()) {
            throw new FileNotFoundException("the file doesn't exist.");
        }
        this.filePath = filePath;
        // The raw type passes through HttpUtils.resolveContentType before being set as the header.
        this.headers.setContentType(HttpUtils.resolveContentType(contentType));
    }

    /**
     * 获取本地要下载的文件path
     * 
     * @return
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * 获取本地要上传的文件path
     * @return
     */
    public String getUploadFilePath() {
        return filePath;
    }

}
