/*
 * Stand-in for the Umeng feedback SDK's conversation. It keeps every reply in memory; submit()
 * marks the unsent ones sent and reports them to the listener's a(...).
 */
package cn;

import java.util.ArrayList;
import java.util.List;

import com.umeng.fb.d_2;

public class FeedbackRequest {

    private final List<k_2> replies = new ArrayList<k_2>();

    public List<k_2> getReplies() {
        return replies;
    }

    public void addReply(String content) {
        replies.add(new k_2(content));
    }

    public void submit(d_2 listener) {
        List<k_2> sent = new ArrayList<k_2>();
        for (k_2 reply : replies) {
            if (!reply.sent) {
                reply.sent = true;
                sent.add(reply);
            }
        }
        listener.a(sent);
    }
}
