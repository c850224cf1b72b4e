/*
 * Collects what HttpClient2.connect sends: query pairs for the URL, headers, form fields and files
 * to upload.
 */
package app.httpdata;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * What a request carries: query parameters, headers, form body parameters and files.
 */
public class RequestParams {
    public final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
    public final List<NameValuePair> headers = new ArrayList<NameValuePair>();
    public final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();
    /**
     * Insertion order is kept for the multipart body; putting a name again replaces its earlier
     * file.
     */
    public final Map<String, File> files = new LinkedHashMap<String, File>();

    /**
     * Null values are accepted here and skipped when the request is built.
     */
    public void addParameter(String name, String value) {
        queryParams.add(new BasicNameValuePair(name, value));
    }

    public void addHeader(String name, String value) {
        headers.add(new BasicNameValuePair(name, value));
    }

    /**
     * Replaces every body field, while addBodyParameter appends to the fields already there.
     */
    public void setBodyParams(List<NameValuePair> params) {
        bodyParams.clear();
        bodyParams.addAll(params);
    }

    public void addBodyParameter(List<NameValuePair> params) {
        bodyParams.addAll(params);
    }

    public void addBodyParameter(NameValuePair param) {
        bodyParams.add(param);
    }

    public void addBodyParameter(String name, File file) {
        files.put(name, file);
    }
}
