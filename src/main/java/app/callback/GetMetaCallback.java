package app.callback;

import com.alibaba.sdk.android.oss.model.OSSException;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Callback of an asynchronous request for an object's http headers.
 */
public interface GetMetaCallback {

    void onSuccess(String objectKey, List<BasicNameValuePair> headers);

    void onFailure(String objectKey, OSSException e);
}
