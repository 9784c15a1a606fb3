/*
 * Hands its launching intent to the notification click handler and finishes within onCreate, so no
 * content is ever set.
 */
package com.cmcm.picks;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.cmcm.picks.internal.notification.NotificationClickHandler;

public class NotiActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        NotificationClickHandler.handle(getApplicationContext(), getIntent());
        finish();
    }
}
