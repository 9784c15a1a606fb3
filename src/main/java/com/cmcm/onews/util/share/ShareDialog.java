package com.cmcm.onews.util.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Hands a link to a share app: to the given package, or to the system chooser when none is given
 * or that app is missing.
 */
public class ShareDialog {

    public static void show(Context context, String pkg, String title, String url, String extra) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + " " + url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(pkg)) {
            intent.setPackage(pkg);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                intent.setPackage(null);
            }
        }
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Shares go out as plain intents, so no screen result is awaited. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
