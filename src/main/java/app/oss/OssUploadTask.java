package app.oss;

/**
 * The bucket that the requests made for this task go to.
 */
public class OssUploadTask {

    private final String bucket;

    public OssUploadTask(String bucket) {
        this.bucket = bucket;
    }

    public String getBucket() {
        return bucket;
    }
}
