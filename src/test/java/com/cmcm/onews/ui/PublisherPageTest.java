/*
 * Builds a publisher NewsItem from JSON, opens it through NewsSdk.openNews and runs the
 * NewsOpenCmsActivity that this starts against the NewsServer. The test then checks the header
 * name, the list size and the no-more toast. The polling loop waits on the toast, because it is
 * set only when the load-more request gets its answer.
 */
package com.cmcm.onews.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

import newsserver.NewsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A publisher item opens its publisher's page, which lists that publisher's news from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PublisherPageTest {
    @After
    public void stopServer() {
        // Runs whether the test passed or failed, so the server does not outlive this class.
        NewsServer.stop();
    }

    @Test
    public void publisherItemOpensThePublisherPageWithItsNews() throws Exception {
        NewsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The opencms object carries the publisher's id, name and icon, and the page's header is
        // expected to show opencms_name.
        NewsItem item = NewsItem.fromJson(new JSONObject().put("contentid", "n701").put("ctype", "0x2000")
                .put("title", "Green Valley Times").put("opencms", new JSONObject().put("opencms_id", "cms01")
                        .put("opencms_name", "Green Valley Times").put("opencms_icon", "/img/cms01.png")));

        // openNews starts the page from the application context, so the intent is read from the
        // application's shadow.
        NewsSdk.INSTAMCE.openNews(app, ONewsScenario.ofCode((byte) 32), item, 2);
        Intent started = shadowOf(app).getNextStartedActivity();
        NewsOpenCmsActivity page = Robolectric.buildActivity(NewsOpenCmsActivity.class, started).setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.opencms_recycler);
        TextView name = (TextView) page.findViewById(R.id.opencms_head_name);
        TextView toast = (TextView) page.findViewById(R.id.news_bottom_toast_text);
        // At most 50 rounds of a 100 ms sleep and a main-looper idle, about five seconds. The loop
        // ends silently, and the assertions below report any shortfall.
        for (int i = 0; i < 50 && toast.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The header name matches the item's opencms_name.
        assertEquals("Green Valley Times", name.getText().toString());
        // The publisher's three news and the load-more row.
        assertEquals(4, list.getAdapter().getItemCount());
        // The load-more row asked for the page after the third news: there is none.
        assertEquals(page.getString(R.string.onews__load_more_no_more), toast.getText().toString());
    }
}
