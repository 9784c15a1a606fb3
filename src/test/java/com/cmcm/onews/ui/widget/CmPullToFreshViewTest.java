/*
 * Checks the pull-to-refresh container: how far a drag must go to trigger a refresh, and that a
 * second refreshTo adds no refresh. It also checks that showing the tip brings the content back to
 * rest, after which a new refresh can start. build assembles the view in code around one clickable
 * child, a header and a listener that records each direction, then attaches it to an activity.
 * drag feeds a synthetic touch gesture and idles the looper so animations end before the asserts.
 */
package com.cmcm.onews.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CmPullToFreshViewTest {
    /**
     * Each onRefresh call adds its direction, so the list size counts refreshes.
     */
    private final List<ScrollDirection> refreshes = new ArrayList<ScrollDirection>();
    private CmPullToFreshView pull;
    private View content;

    private void build() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        pull = new CmPullToFreshView(activity);
        content = new View(activity);
        content.setClickable(true);
        pull.addView(content);
        // Called directly because no inflater runs it for a view built in code.
        pull.onFinishInflate();
        pull.setHeaderView(new FreshTopView(activity));
        pull.setLoadMoreListener(new OnRefreshListener() {
            @Override
            public void onRefresh(ScrollDirection direction) {
                refreshes.add(direction);
            }
        });
        activity.setContentView(pull);
        // Lets layout run, so getHeight has a value for the drags.
        idle(100);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends one down at y 20, then ten moves 16 ms apart that each add a tenth of distance, then
     * an up at y 20 + distance at 200 ms. For example, distance 100 gives moves at 30, 40, ...
     * 120.
     */
    private void drag(float distance) {
        long t = SystemClock.uptimeMillis();
        float x = 50;
        float y = 20;
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + distance * i / 10, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + distance, 0));
        idle(500);
    }

    @Test
    public void onlyAPullPastTheThresholdRefreshesAndAShortOneGoesBack() {
        build();
        // A tenth of the height stays under the threshold, so there is no refresh and the content
        // springs back to translation 0.
        drag(pull.getHeight() * 0.1f);
        assertTrue(refreshes.isEmpty());
        assertEquals(0f, content.getTranslationY(), 0.01f);

        // Nine tenths passes the threshold, giving one upward refresh, and the content stays
        // pulled down while refreshing.
        drag(pull.getHeight() * 0.9f);
        assertEquals(1, refreshes.size());
        assertEquals(ScrollDirection.UP, refreshes.get(0));
        assertTrue(content.getTranslationY() > 0);
    }

    @Test
    public void refreshToRefreshesOnceAndTheTipReturnsTheListToRest() {
        build();
        pull.refreshTo(ScrollDirection.UP);
        idle(500);
        // A second refreshTo, while the first has not been ended, adds nothing.
        pull.refreshTo(ScrollDirection.UP);
        idle(500);
        assertEquals(1, refreshes.size());

        // The tip plus 2000 ms of looper time returns the content to 0, after which refreshTo
        // fires again.
        pull.showRefreshTip("3 new");
        idle(2000);
        assertEquals(0f, content.getTranslationY(), 0.01f);
        pull.refreshTo(ScrollDirection.UP);
        idle(500);
        assertEquals(2, refreshes.size());
    }
}
