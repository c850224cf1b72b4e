/*
 * Supplies the OSS SDK with request signatures computed by the app server instead of on the
 * device. It overrides a to build the string to sign and fetch the signature through
 * HttpRequestUtil.sendSync.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import cn.selraria.pd.remote.request.SendPubGetOSSAuthToken;
import cn.selraria.pd.remote.response.ResultPubGetOSSAuthToken;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.model.s_2;

class OssSignatureProvider extends s_2 {
    private final Context context;

    OssSignatureProvider(Context context) {
        this.context = context;
    }

    @Override
    public String a(String httpMethod, String contentMD5, String contentType, String date, String canonicalOSSHeaders, String canonicalResource) {
        // The canonical string to sign puts method, MD5, content type and date each before a
        // newline, then joins headers and resource directly.
        String stringToSign = httpMethod + "\n" + contentMD5 + "\n" + contentType + "\n" + date + "\n" + canonicalOSSHeaders + canonicalResource;
        SendPubGetOSSAuthToken request = new SendPubGetOSSAuthToken();
        request.setContents(stringToSign);
        // Blocking round trip through sendSync; an empty reply or an empty signature makes this
        // method return an empty string.
        String responseText = HttpRequestUtil.sendSync(context, request);
        if(! TextUtils.isEmpty(responseText)) {
            ResultPubGetOSSAuthToken result = JSON.parseObject(responseText, ResultPubGetOSSAuthToken.class);
            if (! TextUtils.isEmpty(result.contents.signature)) {
                return result.contents.signature;
            }
        }
        return "";
    }
}
