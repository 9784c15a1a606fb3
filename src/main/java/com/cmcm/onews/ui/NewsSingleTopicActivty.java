/*
 * Opens one topic's news list. start() checks its inputs and passes the scenario string and the
 * display name as extras. onCreate parses the scenario, titles the screen and adds a list fragment
 * for that scenario, keeping the parsed value in the field that getScenario returns.
 */
package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.fragment.NewsBaseListFragment;
import com.cmcm.onews.model.ONewsScenario;

/**
 * One topic opened by a deep link: the news list of the topic's scenario ("ss", a hex scenario
 * value) under the topic's name, with a close button.
 */
public class NewsSingleTopicActivty extends NewsBaseActivity {
    private ONewsScenario scenario;

    /** False when there is no scenario to show. */
    public static boolean start(Context context, String ss, String name) {
        // A null or empty ss is refused before any intent is built, so a false result tells the
        // caller that nothing opened.
        if (context == null || TextUtils.isEmpty(ss)) {
            return false;
        }
        Intent intent = new Intent(context, NewsSingleTopicActivty.class);
        intent.putExtra(":ss", ss);
        intent.putExtra(":name", name);
        // Only a non-activity context needs a new task; started from an activity, the screen joins
        // the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is parsed before the fragment is created, because both the fragment and getScenario
        // read the field.
        scenario = ONewsScenario.parse(getIntent().getStringExtra(":ss"));
        setContentView(R.layout.onews__activity_single_topic);
        ((TextView) findViewById(R.id.single_topic_title)).setText(getIntent().getStringExtra(":name"));
        findViewById(R.id.single_topic_close).setOnClickListener(new SingleTopicCloseListener(this));
        // A recreated activity gets its fragment back from the fragment manager, so adding it only
        // on a fresh start avoids a duplicate list.
        if (savedInstanceState == null) {
            NewsBaseListFragment fragment = NewsBaseListFragment.newInstance(scenario);
            fragment.setAllWaysVisibleToUser();
            getSupportFragmentManager().beginTransaction().add(R.id.single_topic_container, fragment).commit();
        }
    }

    @Override
    public ONewsScenario getScenario() {
        return scenario;
    }
}
