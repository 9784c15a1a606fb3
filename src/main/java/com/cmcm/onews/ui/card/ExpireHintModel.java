/*
 * Models the hint card that tells how long ago the channel's divider time lies, and forwards a tap
 * on it to an ExpireListener. getExpireText turns the elapsed time into hour or minute text, or
 * into the literal "Expired" that the view holder tests for. setViewHeight resizes the hint's
 * view.
 */
package com.cmcm.onews.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cmcm.indianews_us.R;
import com.cmcm.onews.model.NewsItem;
import com.cmcm.onews.model.ONewsScenario;
import com.cmcm.onews.util.NewsPreferences;

public class ExpireHintModel extends NewsItemHelper implements View.OnClickListener {

    private ExpireListener listener;

    public void setListener(ExpireListener listener) {
        this.listener = listener;
    }

    public void setScenario(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public void setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
    }

    public String getExpireText(Context context) {

        // The channel's divider time (epoch milliseconds) is stored when new cards arrive; each
        // unit step below truncates.
        long newsIn = NewsPreferences.getInstance(context).getDividerTime(getScenario().getCode());
        long now = System.currentTimeMillis();

        long seconds = (now - newsIn) / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;

        String expireText;
        // Twelve or more whole hours give "Expired"; 90 minutes gives 5400 seconds, 90 minutes and
        // 1 hour, so the hour text is built with 1.
        if (hours >= 12) {
            expireText = "Expired";
        } else if (hours >= 1) {
            expireText = String.format(context.getString(R.string.expire_colon_left_hour), String.valueOf(hours));
        } else {
            minutes = minutes % 60;
            if (minutes >= 1) {
                expireText = String.format(context.getString(R.string.expire_colon_left_minute), String.valueOf(minutes));
            } else {
                // Reached under one minute, and also when the divider time lies ahead of now,
                // since truncation then gives at most 0 hours and at most 0 minutes.
                expireText = context.getString(R.string.expire_lessthen_minute);
            }
        }
        return expireText;
    }

    public ExpireHintModel(NewsItem newsItem, ONewsScenario scenario) {
        super(newsItem, scenario);
        viewType = CardFactory.TYPE_EXPIRE_HINT;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onExpire();
        }
    }

    /**
     * Sets a new layout height only when it differs from the current height; WRAP_CONTENT is
     * negative, so it is always reapplied.
     */
    static void setViewHeight(View v, int height) {
        if (height != v.getHeight()) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = height;
            v.setLayoutParams(params);
        }
    }
}
