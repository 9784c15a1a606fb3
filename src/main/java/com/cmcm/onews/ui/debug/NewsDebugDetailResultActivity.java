/*
 * Debug screen opened through start, which packs the content id and the text of the detail object
 * into two intent extras; onCreate reads both back into two text views.
 */
package com.cmcm.onews.ui.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cmcm.indianews_us.R;

/** Shows a content id and the detail result (the article's scenario, a video's raw item) it was started with. */
public class NewsDebugDetailResultActivity extends Activity {
    public static void start(Context context, String contentId, Object detail) {
        Intent intent = new Intent(context, NewsDebugDetailResultActivity.class);
        intent.putExtra(":contentid", contentId);
        // String.valueOf lets any object travel as a string extra and turns a null detail into the
        // text "null" instead of failing.
        intent.putExtra(":detail", String.valueOf(detail));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__activity_debug_result);
        ((TextView) findViewById(R.id.debug_content_id)).setText(getIntent().getStringExtra(":contentid"));
        ((TextView) findViewById(R.id.debug_detail_result)).setText(getIntent().getStringExtra(":detail"));
    }
}
