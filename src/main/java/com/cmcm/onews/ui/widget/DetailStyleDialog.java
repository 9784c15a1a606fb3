package com.cmcm.onews.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.event.EventBusHolder;
import com.cmcm.onews.event.FontStyleChangedEvent;
import com.cmcm.onews.util.NewsPreferences;

/**
 * The text size dialog of the article screen: picking a size stores it (NewsPreferences
 * select font, 1 small .. 4 extra large, as the article page reads it), tells the open article
 * (FontStyleChangedEvent) and confirms to the screen.
 */
public class DetailStyleDialog implements ContentLoader {
    private static final String[] SIZES = {"A-", "A", "A+", "A++"};
    private final AlertDialog dialog;

    public DetailStyleDialog(final Activity activity, final DialogParams params) {
        int selected = NewsPreferences.getInstance(activity).getSelectFont() - 1;
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.onews__menu_style)
                .setSingleChoiceItems(SIZES, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        NewsPreferences.getInstance(activity).setSelectFont(which + 1);
                        EventBusHolder.getBus().post(new FontStyleChangedEvent(String.valueOf(which + 1)));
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
