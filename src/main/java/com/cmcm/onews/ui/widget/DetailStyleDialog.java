package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.util.NewsPreferences;

/**
 * The text size dialog of the article screen: picking a size stores it (NewsPreferences
 * select font, 0 small .. 3 extra large) and confirms to the screen.
 */
public class DetailStyleDialog implements ContentLoader {
    private static final String[] SIZES = {"A-", "A", "A+", "A++"};
    private final AlertDialog dialog;

    public DetailStyleDialog(final Activity activity, final DialogParams params) {
        int selected = NewsPreferences.getInstance(activity).getSelectFont();
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.onews__menu_style)
                .setSingleChoiceItems(SIZES, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        NewsPreferences.getInstance(activity).setSelectFont(which);
                        params.onConfirm();
                    }
                })
                .create();
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }
}
