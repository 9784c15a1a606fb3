package com.cmcm.onews.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.fragment.NewsEditTabFragment;

/**
 * The channel editor: NewsEditTabFragment under a bar with a close button.
 */
public class NewsEditTabActivity extends NewsBaseActivity {

    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, NewsEditTabActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onews__activity_edittab);
        findViewById(R.id.edit_tab_close).setOnClickListener(new EditTabCloseListener(this));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.edit_tab_container, NewsEditTabFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    /** The editor saves on detach; it goes first, so the feed finds the new order when it resumes. */
    @Override
    public void finish() {
        Fragment editor = getSupportFragmentManager().findFragmentById(R.id.edit_tab_container);
        if (editor != null) {
            getSupportFragmentManager().beginTransaction().remove(editor).commitNowAllowingStateLoss();
        }
        super.finish();
    }
}
