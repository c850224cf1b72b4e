/*
 * Loads a picture for a view from the memory cache, or on a worker thread from the disk cache, a
 * local file, a content URI or a download, then reports back on the main thread. display first
 * tells the callback the load started, then records a fresh token for the view, and the worker's
 * result is dropped if a later display call replaced that token, so a reused row never shows a
 * stale picture. The memory cache, the token map and the main-thread handler are static and shared
 * by every loader; each loader has its own pool, disk folder and settings.
 */
package image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import app.util.HttpUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Future;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures from a URL or a local file on worker threads, keeps them in a memory and a disk
 * cache, and sets them on their views on the main thread.
 */
public class ImageLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Capped at an eighth of the heap, counted in bytes; e.g. a 64 MB heap gives 8 MB, room for
     * two 1000×1000 ARGB_8888 pictures of 4 MB each.
     */
    private static final LruCache<String, Bitmap> MEMORY =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Bytes per row times rows, so the cap weighs real pixel memory rather than
                    // counting entries.
                    return value.getRowBytes() * value.getHeight();
                }
            };
    /** The latest load asked for each view; a reused list row drops its earlier loads. */
    private static final Map<View, Object> LATEST = new WeakHashMap<View, Object>();

    private final Context context;
    private final File diskDir;
    /**
     * Read only when the pool is first built, so configThreadPoolSize has no effect after the
     * first load reaches the pool.
     */
    private int threadCount = 3;
    private ExecutorService executor;
    /**
     * Futures of submitted loads, kept so cancel can stop them; finished ones are pruned on each
     * new submit.
     */
    private final CopyOnWriteArrayList<Future<?>> tasks = new CopyOnWriteArrayList<Future<?>>();
    private boolean memoryCacheEnabled = true;
    private boolean diskCacheEnabled = true;
    private Bitmap defaultBitmap;
    private int[] maxSize;

    public ImageLoader(Context context) {
        // The application context keeps a long-lived loader from holding on to an activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.diskDir = new File(this.context.getCacheDir(), "images");
    }

    public void configThreadPoolSize(int threadCount) {
        this.threadCount = threadCount;
    }

    public void configMemoryCacheEnabled(boolean enabled) {
        this.memoryCacheEnabled = enabled;
    }

    public void configDiskCacheEnabled(boolean enabled) {
        this.diskCacheEnabled = enabled;
    }

    /** Shown when a picture cannot be loaded. */
    public void setDefaultBitmap(Bitmap defaultBitmap) {
        this.defaultBitmap = defaultBitmap;
    }

    /** The largest size pictures are decoded to, unless DisplayOptions say otherwise. */
    public void setSize(int width, int height) {
        // Stored as {width, height} and used only when a call's DisplayOptions carry no size of
        // their own.
        this.maxSize = new int[] { width, height };
    }

    public <T extends View> void display(T view, String uri) {
        display(view, uri, null, new ImageLoadCallback<T>());
    }

    public <T extends View> void display(T view, String uri, DisplayOptions options) {
        display(view, uri, options, new ImageLoadCallback<T>());
    }

    public <T extends View> void display(T view, String uri, ImageLoadCallback<T> callback) {
        display(view, uri, null, callback);
    }

    public <T extends View> void display(final T view, final String uri, final DisplayOptions options,
            final ImageLoadCallback<T> callback) {
        // Called before the cache lookup, so even a memory hit gets onLoadStarted and then
        // onLoadCompleted, both on the calling thread.
        callback.onLoadStarted(view, uri, options);
        final Object load = new Object();
        // A new token per call; only the load holding the view's latest token may deliver.
        LATEST.put(view, load);
        // The key carries the decode size, so one URI at two sizes makes two entries, e.g.
        // a.jpg#200x200 and a.jpg#full.
        final String key = uri + "#" + sizeKey(options);
        // A null uri skips the memory cache; the worker then fails on it and the callback gets
        // onLoadFailed.
        Bitmap cached = memoryCacheEnabled && uri != null ? MEMORY.get(key) : null;
        if (cached != null) {
            callback.onLoadCompleted(view, uri, cached, options, ImageLoadFailure.MEMORY_CACHE);
            return;
        }
        // CopyOnWriteArrayList lets finished futures be removed while the loop walks the list.
        for (Future<?> task : tasks) {
            if (task.isDone()) {
                tasks.remove(task);
            }
        }
        tasks.add(executor().submit(new Runnable() {
            @Override
            public void run() {
                // Stays URI for local files and content URIs; only an http URI found on disk
                // becomes DISK_CACHE.
                ImageLoadFailure from = ImageLoadFailure.URI;
                Bitmap bitmap = null;
                try {
                    File file = localFile(uri);
                    if (file.exists()) {
                        from = uri.startsWith("http") ? ImageLoadFailure.DISK_CACHE : ImageLoadFailure.URI;
                        bitmap = decode(HttpUtils.readBytes(new FileInputStream(file)), options);
                    } else if (uri.startsWith("http")) {
                        byte[] data = download(uri);
                        // With the disk cache on, the bytes are written before decoding, and a
                        // failed write deletes the partial file so it is never read later as a
                        // cached picture.
                        if (diskCacheEnabled) {
                            diskDir.mkdirs();
                            FileOutputStream out = new FileOutputStream(file);
                            boolean written = false;
                            try {
                                out.write(data);
                                written = true;
                            } finally {
                                out.close();
                                if (!written) {
                                    file.delete();
                                }
                            }
                        }
                        bitmap = decode(data, options);
                    } else {
                        bitmap = decode(HttpUtils.readBytes(context.getContentResolver().openInputStream(Uri.parse(uri))), options);
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                final ImageLoadFailure source = from;
                // Cached even if a newer display call will drop this result, so the work still
                // serves later requests.
                if (result != null && memoryCacheEnabled) {
                    MEMORY.put(key, result);
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // A later display on the same view replaced the token, so this result is
                        // not shown.
                        if (LATEST.get(view) != load) {
                            return;
                        }
                        if (result != null) {
                            callback.onLoadCompleted(view, uri, result, options, source);
                        } else {
                            // Without a default bitmap the callback gets null, and the stock
                            // callback then leaves the view as it was.
                            callback.onLoadFailed(view, uri, defaultBitmap == null ? null
                                    : new BitmapDrawable(context.getResources(), defaultBitmap));
                        }
                    }
                });
            }
        }));
    }

    /** Drops the loads that have not finished yet. */
    public void cancel() {
        // Queued loads never start and running ones are interrupted; a load that has already
        // posted its result still delivers it.
        for (Future<?> task : tasks) {
            task.cancel(true);
        }
        tasks.clear();
    }

    public void clearCache() {
        // The memory cache is static, so this empties it for every loader, while only this
        // loader's disk folder is emptied.
        MEMORY.evictAll();
        File[] files = diskDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * synchronized so two threads calling display at once still build only one pool.
     */
    private synchronized ExecutorService executor() {
        if (executor == null) {
            // Equal core and max sizes with an unbounded queue mean at most threadCount loads run
            // and the rest wait; Math.max turns a zero or negative count into one thread. Idle
            // threads, core ones too, end after 30 seconds.
            ThreadPoolExecutor pool = new ThreadPoolExecutor(Math.max(1, threadCount), Math.max(1, threadCount),
                    30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
        }
        return executor;
    }

    /** A URL's file in the disk cache, or the local file a path names. */
    private File localFile(String uri) {
        if (uri.startsWith("http")) {
            // The name is the URL's hash in hex plus its length, e.g. a 20-character URL whose
            // hash is 255 becomes ff_20.
            return new File(diskDir, Integer.toHexString(uri.hashCode()) + "_" + uri.length());
        }
        return new File(uri.startsWith("file://") ? uri.substring(7) : uri);
    }

    private String sizeKey(DisplayOptions options) {
        // Chooses the size the same way decode does, so a cache key always matches the size the
        // picture was decoded to.
        int[] size = options != null && options.bitmapMaxSize != null ? options.bitmapMaxSize : maxSize;
        return size == null ? "full" : size[0] + "x" + size[1];
    }

    private Bitmap decode(byte[] data, DisplayOptions options) {
        int[] size = options != null && options.bitmapMaxSize != null ? options.bitmapMaxSize : maxSize;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        if (options != null) {
            decode.inPreferredConfig = options.bitmapConfig;
        }
        if (size != null) {
            decode.inJustDecodeBounds = true;
            // Reads only the dimensions, with no pixel memory.
            BitmapFactory.decodeByteArray(data, 0, data.length, decode);
            int sample = 1;
            // Doubles the sample while one more halving still leaves both sides at least the
            // target; e.g. 4000×3000 for 1000×1000: sample 2 gives 2000×1500, 4 would give 750
            // rows, so it stays 2.
            while (decode.outWidth / (sample * 2) >= size[0] && decode.outHeight / (sample * 2) >= size[1]) {
                sample *= 2;
            }
            decode.inSampleSize = sample;
            decode.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, decode);
    }

    private static byte[] download(String uri) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            // Any status but 200 becomes an IOException, so the load reports failure.
            if (conn.getResponseCode() != 200) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return HttpUtils.readBytes(conn.getInputStream());
        } finally {
            // Runs on both paths, so the connection is released after an error too.
            conn.disconnect();
        }
    }

}
