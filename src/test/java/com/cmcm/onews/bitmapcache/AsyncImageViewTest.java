package com.cmcm.onews.bitmapcache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.cmcm.onews.model.NewsItemHolder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import newsserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class AsyncImageViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        NewsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        NewsServer.stop();
    }

    /**
     * A loader left by an earlier test in this JVM may hold a batch whose delivery was dropped
     * with that test's main looper; this test's application gets its own.
     */
    public static void newImageCache() throws Exception {
        java.lang.reflect.Field instance = ImageCacheManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ImageCacheManager.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void imageFromTheServerIsShownAndCachedOnDisk() throws Exception {
        newImageCache();
        // The URL names the news host; the host setting sends it to the stand-in server.
        String url = "http://img.news.example/img/n101-1.png";
        AsyncImageView view = new AsyncImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(120, 80));
        view.layout(0, 0, 120, 80);
        view.loadImage(url, null);
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap() != null); i++) {
            Thread.sleep(50);
            // Volley hands the decoded image over after a short batching delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 0);
        assertTrue(ImageCacheManager.getInstance().isCached(url));
        assertTrue(NewsItemHolder.isImageReady(view));
    }
}
