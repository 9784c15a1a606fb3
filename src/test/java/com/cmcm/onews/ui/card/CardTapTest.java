package com.cmcm.onews.ui.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.ui.NewsListAdapter3;
import com.cmcm.onews.ui.NewsOnePageDetailActivity;

import newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardTapTest {
    @Test
    public void tappingACardOpensTheScreenForItsContentType() throws Exception {
        NewsServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsSdk.INSTAMCE.initNet(activity);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NewsListAdapter3 adapter = new NewsListAdapter3(activity, true, false);
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.replaceItems(CardFactoryTest.cards(CardFactoryTest.item("0x02", ",\"url\":\"http://news.example/n1\"")));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsOnePageDetailActivity.class.getName(), opened.getComponent().getClassName());
    }
}
