/* Stand-in for the push SDK's client id registration: there is no push server, so it does nothing. */
package sdk;

public class ChatManager {

    public static void setClientId(String clientId) {
    }
}
