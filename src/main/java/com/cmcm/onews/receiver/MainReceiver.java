/*
 * Forwards every broadcast it receives, with its context and intent unchanged, to the handleIntent
 * method of the NewsSdk.INSTAMCE singleton, with no filtering here.
 */
package com.cmcm.onews.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cmcm.onews.common.NewsSdk;

public class MainReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NewsSdk.INSTAMCE.handleIntent(context, intent);
    }
}
