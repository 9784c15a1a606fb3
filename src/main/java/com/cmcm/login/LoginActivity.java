package com.cmcm.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cmcm.onews.ui.NewsSlideActivity;

/**
 * The sign-in screen; type tells where it was opened from (3: the settings tab, 4: the account
 * screen).
 */
public class LoginActivity extends NewsSlideActivity {
    static final String EXTRA_TYPE = "login_type";
    private int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
    }

    public int getType() {
        return type;
    }
}
