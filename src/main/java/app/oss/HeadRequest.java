/*
 * Issues a HEAD request for an object, either synchronously, returning its response headers as a
 * name/value list, or asynchronously as a RequestTask on the executor that reports to a
 * GetMetaCallback.
 */
package app.oss;

import app.callback.GetMetaCallback;
import app.httpclient.HttpRequest.HttpMethod;
import app.util.HttpUtils;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.k_2;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.message.BasicNameValuePair;

public class HeadRequest extends OssObjectRequest {

    public HeadRequest(OssUploadTask task, String objectKey) {
        super(task, objectKey);
    }

    /**
     * 同步请求coss上对象的http header信息,主要是请求对象的length\lastmodified等信息
     * @return coss请求响应的http header
     * @throws OSSException
     */
    public List<BasicNameValuePair> getResponseHeaders() throws OSSException {
        this.method = HttpMethod.HEAD;
        HttpResponse response = sendRequest(createRequest());
        // The list comes from the inherited responseHeaders field, not from response, and is taken
        // before the response is closed.
        List<BasicNameValuePair> headers = this.responseHeaders.getHeaderList();
        HttpUtils.closeResponse(response);
        return headers;
    }

    /**
     * 异步请求coss上对象的http header信息
     * @param callback
     */
    public void getObjectMeta(GetMetaCallback callback) {
        this.method = HttpMethod.HEAD;
        // Unlike the upload and download methods, no taskState is attached and no TaskHandle is
        // returned.
        executor.execute(new RequestTask(this, k_2.META, callback));
    }

}
