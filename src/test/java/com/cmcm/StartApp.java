/*
 * Runs the app in Robolectric from the launcher to the feed and records what each screen shows.
 * NewsServer is started once before the class and stopped after it. The test builds MainActivity,
 * advances the main looper so the splash settles, taps English, and drains BackgroundThread so the
 * work queued there runs. It then builds the next activity from the recorded intent and idles both
 * loopers. show prints the visible texts of each of the two screens and writes a PNG of each into
 * target/.
 */
package com.cmcm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.newsindia.MainActivity;
import com.cmcm.onews.util.BackgroundThread;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import newsserver.NewsServer;

/**
 * Starts the app as Android would (the Application, then the launcher) with the stand-in server
 * running, goes through the splash and the language choice to the feed, prints the texts on each
 * screen and saves a PNG of it under target/. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("stand-in news server: " + NewsServer.start());
    }

    @AfterClass
    public static void stopServer() {
        NewsServer.stop();
    }

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds of simulated time let work the splash posted to the main looper run before
        // the screen is captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        show(main, "splash");

        main.findViewById(R.id.choose_language_en).performClick();
        // The click queues work on BackgroundThread; idling its looper runs that work before the
        // next started activity is read.
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("English chosen; next screen: " + next.getComponent().getClassName());

        // The screen class is taken from the intent rather than named here, so the test follows
        // whichever activity the launcher starts.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity news = Robolectric.buildActivity(screen, next).setup().get();
        // Main, then background, then main again lets work handed from one thread to the other and
        // back finish before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(BackgroundThread.getHandler().getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(news, "feed");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("==== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        // The decor view was laid out during setup, so its size is the configured 360x640 dp
        // screen at xhdpi, that is 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-" + name + ".png");
        // mkdirs, so the write works when target/ does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped with all its children, so only what is on
        // screen is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews print nothing; buttons and edit fields are TextViews too and print their
        // text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
