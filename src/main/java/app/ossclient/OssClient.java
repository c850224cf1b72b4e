package app.ossclient;

import android.content.Context;

import app.oss.FileRequest;
import app.oss.OssUploadTask;

import com.alibaba.sdk.android.oss.model.a_2;
import com.alibaba.sdk.android.oss.model.b_2;
import com.alibaba.sdk.android.oss.model.s_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's OSS client: the settings that every OSS request uses, and the thread pool of the
 * asynchronous ones.
 */
public class OssClient {

    private static OssClient instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private Context context;
    private a_2 acl;
    private b_2 signatureType;
    private String endpoint;
    private s_2 signatureProvider;
    private long timeOffset;

    public static synchronized OssClient getInstance() {
        if (instance == null) {
            instance = new OssClient();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAcl(a_2 acl) {
        this.acl = acl;
    }

    public void setSignatureType(b_2 signatureType) {
        this.signatureType = signatureType;
    }

    /**
     * A bare host ("oss-cn-beijing.aliyuncs.com") or a base URL ("http://127.0.0.1:8080").
     */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint.contains("://") ? endpoint : "http://" + endpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setSignatureProvider(s_2 signatureProvider) {
        this.signatureProvider = signatureProvider;
    }

    public s_2 getSignatureProvider() {
        return signatureProvider;
    }

    /**
     * Takes the current time, in seconds, that request dates follow: they keep its difference
     * from this device's clock.
     */
    public void setTimeOffset(long currentSeconds) {
        this.timeOffset = currentSeconds * 1000 - System.currentTimeMillis();
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis() + timeOffset;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public OssUploadTask newUploadTask(String bucket) {
        return new OssUploadTask(bucket);
    }

    public FileRequest newFileRequest(OssUploadTask task, String objectKey) {
        return new FileRequest(task, objectKey);
    }
}
