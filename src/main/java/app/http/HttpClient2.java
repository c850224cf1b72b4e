/*
 * Sends HTTP requests over HttpURLConnection and reports each one to an HttpCallback on the main
 * thread. send and download first deliver onStart through start, then hand a task to the pool that
 * execute builds on first use; the task calls request, which retries connect on IOException, and
 * posts onSuccess, or onFailure through fail, to MAIN. sendSync calls request on the caller's
 * thread and throws instead of calling back. connect builds the URL, headers and body from
 * RequestParams, reads the whole answer into memory and, for a download, writes it to the target
 * file.
 */
package app.http;

import android.os.Handler;
import android.os.Looper;

import app.callback.HttpCallback;
import app.httpclient.HttpRequest.HttpMethod;
import app.httpdata.HttpResponse2;
import app.httpdata.RequestParams;
import app.util.HttpUtils;

import com.lidroid.xutils.exception.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The app's HTTP client. send() runs the request on a worker thread and calls back on the main
 * thread; sendSync() runs it on the caller's thread; download() saves the answer to a file.
 */
public class HttpClient2 {
    /**
     * Separates the parts of a multipart body; connect puts the same value in the Content-Type
     * header that multipart writes between parts, so both must use this constant.
     */
    private static final String BOUNDARY = "----HttpClient2Boundary";

    /**
     * Handler on the main looper: every callback is posted through it, so the callbacks of one
     * client run in the order they were posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private int connectTimeout = 15000;
    private int readTimeout = 15000;
    /**
     * Extra attempts after the first: 0 means one try, 2 means up to three. retryInterval is the
     * pause in milliseconds after a failed attempt, and 0 or less means no pause.
     */
    private int retryCount = 0;
    private int retryInterval = 0;
    /**
     * Read only when execute first builds the pool; a change after the first send or download has
     * no effect.
     */
    private int threadCount = 3;
    private ExecutorService executor;
    private SSLSocketFactory sslSocketFactory;

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    /** Kept for https hosts; the hosts the app talks to over http do not use it. */
    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public <T> void send(final HttpMethod method, final String url, final RequestParams params,
            final HttpCallback<T> callback) {
        start(callback);
        // onStart has already been called or posted above, so it reaches the main queue before
        // this task can post its result.
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is always a String, so the unchecked cast below is usable only by
                    // callbacks whose T is String.
                    final HttpResponse2<String> response = request(method, url, params, null);
                    MAIN.post(new Runnable() {
                        @Override
                        @SuppressWarnings("unchecked")
                        public void run() {
                            callback.onSuccess((HttpResponse2<T>) response);
                        }
                    });
                } catch (final HttpException e) {
                    // A failure left after the retries, or an answer of 300 or more, ends here as
                    // onFailure on the main thread.
                    fail(callback, e);
                }
            }
        });
    }

    public HttpResponse2<String> sendSync(HttpMethod method, String url, RequestParams params)
            throws HttpException {
        // Blocks the calling thread through every retry and touches no callback; failures come
        // back as the thrown HttpException.
        return request(method, url, params, null);
    }

    public void download(final String url, final String target, boolean autoResume,
            boolean autoRename, final HttpCallback<File> callback) {
        start(callback);
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Missing parent folders are made first so that connect can open the target
                    // for writing.
                    final File file = new File(target);
                    if (file.getParentFile() != null) {
                        file.getParentFile().mkdirs();
                    }
                    // With a file to save to, connect writes the whole answer there only when its
                    // status is below 300, replacing any earlier content, and returns the absolute
                    // path as result.
                    final HttpResponse2<String> response = request(HttpMethod.GET, url, null, file);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback gets the File object rather than the path string that
                            // connect returned.
                            callback.onSuccess(new HttpResponse2<File>(response.statusCode, file));
                        }
                    });
                } catch (HttpException e) {
                    fail(callback, e);
                }
            }
        });
    }

    /**
     * Synchronized so two first calls from different threads build one pool, not two.
     */
    private synchronized void execute(Runnable task) {
        if (executor == null) {
            // Core and maximum size are equal, at least 1, and the queue has no bound, so extra
            // tasks wait instead of being rejected: with threadCount 3, a fourth send waits for a
            // free thread.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(Math.max(1, threadCount), Math.max(1, threadCount),
                    30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            // Lets idle threads end after the 30 seconds given above.
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
        }
        executor.execute(task);
    }

    /** onStart runs on the main thread, as the answer does, whichever thread sends. */
    private static void start(final HttpCallback<?> callback) {
        // On the main thread onStart runs at once, before send returns; from another thread it is
        // posted, which still puts it ahead of the result the worker posts later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart();
                }
            });
        }
    }

    private static void fail(final HttpCallback<?> callback, final HttpException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e, e.getMessage());
            }
        });
    }

    /** Sends once, and again up to retryCount times while the connection itself fails. */
    private HttpResponse2<String> request(HttpMethod method, String url, RequestParams params, File saveTo)
            throws HttpException {
        IOException last = null;
        // attempt runs from 0 to retryCount inclusive, so retryCount 1 gives two calls to connect;
        // a negative count gives none, and the method throws "request failed".
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                // Only IOException is retried: an HttpException from connect, such as a 404
                // answer, leaves at once.
                return connect(method, url, params, saveTo);
            } catch (IOException e) {
                last = e;
                if (retryInterval > 0) {
                    try {
                        Thread.sleep(retryInterval);
                    } catch (InterruptedException ie) {
                        // An interrupt during the pause stops retrying and falls through to the
                        // throw with the last IOException.
                        break;
                    }
                }
            }
        }
        throw new HttpException(last == null ? "request failed" : last.toString());
    }

    private HttpResponse2<String> connect(HttpMethod method, String url, RequestParams params, File saveTo)
            throws IOException, HttpException {
        String query = params == null ? "" : encode(params.queryParams);
        // Any method but GET sends a body once params exist, even with no body fields.
        boolean hasBody = method != HttpMethod.GET && params != null;
        // For GET the body fields move into the query string, and files are not sent at all.
        if (!hasBody && params != null && !params.bodyParams.isEmpty()) {
            query = join(query, encode(params.bodyParams));
        }
        String target = query.length() == 0 ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + query;
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setRequestMethod(method.name());
        if (params != null) {
            // Headers with a null value are skipped; for a repeated name, setRequestProperty keeps
            // only the last value.
            for (NameValuePair header : params.headers) {
                if (header.getValue() != null) {
                    conn.setRequestProperty(header.getName(), header.getValue());
                }
            }
        }
        int code;
        byte[] data;
        try {
            if (hasBody) {
                conn.setDoOutput(true);
                byte[] body;
                // Without files the body is the url-encoded form of bodyParams; with any file the
                // whole request becomes multipart.
                if (params.files.isEmpty()) {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    body = encode(params.bodyParams).getBytes("UTF-8");
                } else {
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                    body = multipart(params);
                }
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            code = conn.getResponseCode();
            // From 400 up the body comes from the error stream, which can be null, and then data
            // is empty.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            data = in == null ? new byte[0] : HttpUtils.readBytes(in);
        } finally {
            // The answer is fully read before disconnect, so nothing below needs the connection.
            conn.disconnect();
        }
        // Any status of 300 or more, including a 3xx that HttpURLConnection did not follow,
        // becomes an HttpException with the code and the body as text.
        if (code >= 300) {
            throw new HttpException(code, new String(data, "UTF-8"));
        }
        if (saveTo != null) {
            FileOutputStream out = new FileOutputStream(saveTo);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return new HttpResponse2<String>(code, saveTo.getAbsolutePath());
        }
        return new HttpResponse2<String>(code, new String(data, "UTF-8"));
    }

    private static String join(String a, String b) {
        // Drops an empty side so no stray '&' appears: join("", "b=2") gives "b=2".
        return a.length() == 0 ? b : b.length() == 0 ? a : a + "&" + b;
    }

    private static String encode(List<NameValuePair> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : pairs) {
            // Pairs with a null value are left out entirely, not sent as an empty value.
            if (pair.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Name and value are both URL-encoded as UTF-8, so a space becomes '+'.
            sb.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static byte[] multipart(RequestParams params) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Text fields come first, then files in the order they were added; names and values are
        // written as they are, without escaping.
        for (NameValuePair pair : params.bodyParams) {
            if (pair.getValue() != null) {
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + pair.getName()
                        + "\"\r\n\r\n" + pair.getValue() + "\r\n").getBytes("UTF-8"));
            }
        }
        for (Map.Entry<String, File> file : params.files.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                    + "\"; filename=\"" + file.getValue().getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // Each file is read whole into memory before the request is sent.
            InputStream in = new java.io.FileInputStream(file.getValue());
            out.write(HttpUtils.readBytes(in));
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

}
