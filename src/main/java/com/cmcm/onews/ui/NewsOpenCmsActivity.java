/*
 * Shows a news item's publisher page. open() packs the item as content values plus a from code
 * into an intent, and onCreate unpacks them and hands them to a NewsOpenCmsFragment inside the
 * slide-to-close layout. The fixed scenario is shared by the fragment and getScenario.
 */
package com.cmcm.onews.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.common.NewsSdk;
import com.cmcm.onews.fragment.NewsOpenCmsFragment;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;

/**
 * The publisher ("OpenCMS") page of an item's writer: the publisher's news (NewsOpenCmsFragment),
 * closed with a swipe from the left edge.
 */
public class NewsOpenCmsActivity extends NewsSlideActivity {
    /**
     * One fixed scenario for every instance; the fragment and getScenario both read this same
     * value.
     */
    private final ONewsScenario scenario = ONewsScenario.ofCode((byte) 32);

    /** Opens the page of the item's publisher from the app context; from tells where from. */
    public static void open(NewsItem news, int from) {
        // The SDK's stored context is not an activity, so the new-task flag added below is
        // required to start a screen from it.
        Context context = NewsSdk.INSTAMCE.getContext();
        // With no context or no item there is nothing to open, and the call returns without any
        // sign.
        if (context == null || news == null) {
            return;
        }
        Intent intent = new Intent(context, NewsOpenCmsActivity.class);
        intent.putExtra(":news", news.toContentValues());
        intent.putExtra(":from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentValues values = getIntent().getParcelableExtra(":news");
        NewsItem news = values != null ? NewsItem.fromContentValues(values) : null;
        // The field's current value is the default, so a missing extra leaves it unchanged.
        from = getIntent().getIntExtra(":from", from);
        setContentView(R.layout.onews__activity_opencms);
        // This must follow setContentView, which is where NewsSlideActivity creates slideHelper;
        // before that call the field is still null.
        slideHelper.setOnSlideListener(new OpenCmsTransitionListener(this));
        // Only a fresh start adds the fragment; after recreation the fragment manager restores it,
        // and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.onews_opencms_container, NewsOpenCmsFragment.newInstance(scenario, news, from))
                    .commit();
        }
    }

    @Override
    public ONewsScenario getScenario() {
        return scenario;
    }

    void finishPage() {
        finish();
    }
}
