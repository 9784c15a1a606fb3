/*
 * Opens the sign-in screen with a type extra, defaulting to 1, and keeps one OverSeasLoginFragment
 * in the content container, reusing it when the activity is recreated. Bus events reach the
 * fragment through onEventMessage unless the activity is finishing.
 */
package com.cmcm.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.onews.event.NewsEvent;
import com.cmcm.onews.ui.NewsSlideActivity;

/**
 * The sign-in screen: holds OverSeasLoginFragment and hands it the bus events. type tells where it
 * was opened from (3: the settings tab, 4: the account screen).
 */
public class LoginActivity extends NewsSlideActivity {
    static final String EXTRA_TYPE = "login_type";
    private int type;
    private OverSeasLoginFragment loginFragment;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // After recreation the restored fragment is found here and reused, so a second one is not
        // added on top.
        loginFragment = (OverSeasLoginFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (loginFragment == null) {
            loginFragment = new OverSeasLoginFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, loginFragment).commit();
        }
    }

    @Override
    protected void onEventMessage(NewsEvent event) {
        super.onEventMessage(event);
        // Events that arrive while the activity is finishing are not passed on to the fragment.
        if (!isFinishing()) {
            loginFragment.onEventInUiThread(event);
        }
    }

    public int getType() {
        return type;
    }
}
