package app.httpdata;

/**
 * An HTTP answer: its status code and its body (a String, or the File a download wrote).
 */
public class HttpResponse2<T> {
    public int statusCode;
    public T result;

    public HttpResponse2(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }

    public T getBody() {
        return result;
    }
}
