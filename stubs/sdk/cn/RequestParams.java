/* Stand-in for the Umeng feedback SDK's user info: the user's contact entries. */
package cn;

import java.util.Map;

public class RequestParams {

    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
