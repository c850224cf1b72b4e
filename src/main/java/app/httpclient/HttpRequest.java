package app.httpclient;

/**
 * The request side of the app's HTTP client: the methods it sends with.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET, POST, PUT, HEAD, DELETE
    }
}
