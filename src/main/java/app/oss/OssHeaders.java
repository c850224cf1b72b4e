/*
 * Keeps request or answer headers in an ordered list, matched by name without regard to case.
 */
package app.oss;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The http headers of an OSS request or of its answer.
 */
public class OssHeaders {

    private final List<BasicNameValuePair> headerList = new ArrayList<BasicNameValuePair>();

    public void setHeader(String name, String value) {
        // Removes every earlier value under the name in any case; i-- keeps the loop on the index
        // the next entry shifts into. The new value then goes to the end.
        for (int i = 0; i < headerList.size(); i++) {
            if (headerList.get(i).getName().equalsIgnoreCase(name)) {
                headerList.remove(i--);
            }
        }
        headerList.add(new BasicNameValuePair(name, value));
    }

    public String getHeader(String name) {
        for (BasicNameValuePair header : headerList) {
            // Returns the first match, or null when none matches; later duplicates added through
            // getHeaderList are not returned.
            if (header.getName().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return null;
    }

    public void setContentType(String contentType) {
        setHeader("Content-Type", contentType);
    }

    public List<BasicNameValuePair> getHeaderList() {
        return headerList;
    }

    public void clear() {
        headerList.clear();
    }
}
