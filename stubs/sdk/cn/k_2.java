/* Stand-in for the Umeng feedback SDK's reply (obfuscated name k_2): one message of a conversation. */
package cn;

public class k_2 {
    public final String content;
    boolean sent;

    k_2(String content) {
        this.content = content;
    }
}
