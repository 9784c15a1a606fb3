package com.cmcm.onews.bitmapcache;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.cmcm.onews.common.Logger;
import com.cmcm.onews.report.Tracer;
import com.cmcm.onews.util.UrlResolver;

import org.apache.http.impl.client.HttpClientBuilder;

import java.io.File;

/**
 * A facade for initialization and usage of image loading routine.
 */
public class ImageCacheManager {
    private static volatile ImageCacheManager instance = null;
    private static Context appContext;
    private static int cacheSize = 0;

    private RequestQueue requestQueue;
    ImageLoader imageLoader;
    PendingBitmapCache imageCache;
    private Handler mainHandler;

    private Tracer tracer = new Tracer("volley_tracer");
    private ImageLoader.ImageListener defaultListener = new LoggingResponseListener(this);

    /**
     * ImageCacheManager.init must be called before the first getInstance, because construction
     * reads appContext.
     */
    private ImageCacheManager() {
        initCacheSize(appContext);
    }

    public static ImageCacheManager getInstance() {
        if (instance == null) {
            synchronized (ImageCacheManager.class) {
                if (instance == null) {
                    instance = new ImageCacheManager();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private synchronized void initRequestQueue(Context context, ImageLoader.ImageCache imageCache) {
        // Disk images go to the external icon cache when available, else cm_image_cache under the
        // app cache dir. If neither exists this returns early and imageLoader stays null.
        String cacheDir = StorageUtil.getIconCacheDir();
        File diskCacheDir = null;
        if (!TextUtils.isEmpty(cacheDir))
        {
            diskCacheDir = new File(cacheDir);
        }
        else
        {
            diskCacheDir = getCacheDirectory(context);
            if (diskCacheDir == null )
                return;
        }

        // Becomes "<package>/<versionCode>", or stays volley/0 if the lookup fails. Only the
        // HttpClientStack path uses it.
        String userAgent = "volley/0";
        try {
            String packageName = context.getPackageName();
            PackageInfo info
                    = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {}

        HttpStack stack;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Image hosts follow the host setting like every other URL.
            stack = new HurlStack(UrlResolver.getInstance()::resolve);
        } else {
            stack = new HttpClientStack(HttpClientBuilder.create().setUserAgent(userAgent).build());
        }
        // Instantiate the RequestQueue with the cache and network.
        CacheNetwork network = new CacheNetwork(this, stack);
        // The disk cache limit is 104857600 bytes, which is 100 MiB.
        requestQueue = new RequestQueue(
                new DiskBasedCache(diskCacheDir, 104857600),
                network);
        requestQueue.start();

        imageLoader = new ImageLoader( requestQueue, imageCache );
    }

    private synchronized void initCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is in megabytes, and an eighth of it is taken in bytes. 64 MB gives 64
        // * 1048576 / 8 = 8388608 bytes.
        int maxMem = am.getMemoryClass() * 1048576 / 8;
        // A preset size is kept only if it is non-zero and within that limit.
        cacheSize = ( cacheSize != 0 && cacheSize <= maxMem ) ? cacheSize : maxMem;
        if( Logger.DEBUG )
            Logger.logImage( " * CACHE SIZE : " + cacheSize );

        imageCache = new PendingBitmapCache( this, cacheSize );
        initRequestQueue(context, imageCache );
    }

    private File getCacheDirectory(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null)
            return null;
        File appCachePath = new File(cacheDir.getAbsolutePath() + "/cm_image_cache/");
        if (!appCachePath.exists()) {
            appCachePath.mkdirs();
        }
        return appCachePath;
    }

    public synchronized DiskBasedCache getDiskCache()
    {
        return (DiskBasedCache) requestQueue.getCache();
    }

    /**
     * check if the a requested image file is cached on disk
     *
     * @param url url of the requested image.
     * @return <b>true</b> if the image file was successfully loaded/cached;
     * <br/>
     * <b>false</b> if the image is not cached, yet.
     */
    public synchronized boolean isCached( String url ) {
        // Returns false for an empty url or when there is no disk cache.
        return ( TextUtils.isEmpty( url ) || null == getDiskCache() )
                ? false
                : getDiskCache().getFileForKey(url).exists();
    }

    /**
     * get cached file's local path.
     *
     * @param url url of the requested image.
     * @return filepath of the file Or "" if not cached yet.
     */
    public synchronized String getCachedPath( String url ) {
        if ( TextUtils.isEmpty( url ) || null == getDiskCache() )
            return "";
        File file = getDiskCache().getFileForKey(url);
        return (file != null && file.exists()) ? file.getAbsolutePath() : "";
    }

    /**
     * retrieve ImageLoader object.
     *
     * @return an ImageLoader object.
     */
    public synchronized ImageLoader getImageLoader() {
        // imageLoader is null when initRequestQueue found no cache directory.
        if (null == imageLoader)
            throw new IllegalStateException( "ImageLoader not initialized" );

        return imageLoader;
    }

    /** The memory cache behind the image loader. */
    public ImageLoader.ImageCache getImageCache() {
        return imageCache;
    }

    /**
     * load image from url to cache.<br />
     * image will be loaded whether or not to be requested by an ImageView.
     *
     * @param url url of the image.
     * @return an ImageContainer which holds info of the loading state.
     */
    public synchronized ImageLoader.ImageContainer loadDefault(String url) {
        return load( url, defaultListener );
    }

    public synchronized ImageLoader.ImageContainer load(String url, ImageLoader.ImageListener imageListener) {
        return load( url, imageListener, Request.Priority.LOW );
    }

    public synchronized ImageLoader.ImageContainer load(String url, ImageLoader.ImageListener imageListener, Request.Priority priority) {
        ImageLoader.ImageContainer container = null;
        if ( null != url ) {
            // Off the main thread the load is posted there, so this returns null. Marking the url
            // pending must come before the load call.
            if (isMainThread()) {
                imageCache.markPending(url);
                container = getImageLoader().get(url, imageListener);
            } else {
                // The handler is created on the first load that arrives off the main thread.
                if (null == mainHandler) mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new DeferredImageLoad(this, url, imageListener, priority));
            }
        }

        return container;
    }

    /**
     * load an image from url and display into a passed-in ImageView.
     *
     * @param imageView used to display the image. must be given.
     * @param url url of the image.
     */
    public synchronized void displayImage(ImageView imageView, String url) {
        // A null url or view is ignored without error.
        if( null != url && null != imageView )
            getImageLoader().get( url, new ImageViewResponseListener( this, imageView ) );
    }

    /**
     * load an image from url and display into a passed-in ImageView.
     *
     * @param imageView used to display the image. must be given.
     * @param url url of the image.
     * @param callback callback invoked when error occurs.
     */
    public synchronized void displayImage(ImageView imageView, String url, ErrorListener callback) {
        if( null != url && null != imageView )
            getImageLoader().get( url, new ImageViewCallbackListener( this, imageView, callback ) );
    }

    public boolean isMainThread() { return Looper.myLooper() == Looper.getMainLooper(); }

    /**
     * PendingBitmapCache compares these keys with the keys given to putBitmap, so the format must
     * match. For "a.png", 0, 0, CENTER_INSIDE (ordinal 7) the key is "#W0#H0#S7a.png".
     */
    static String buildCacheKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        return new StringBuilder(url.length() + 12).append("#W").append(maxWidth)
                .append("#H").append(maxHeight).append("#S").append(scaleType.ordinal()).append(url).toString();
    }
}
