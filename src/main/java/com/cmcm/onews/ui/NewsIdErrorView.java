/*
 * Inflates the news_id_error layout into itself, centers its content, and exposes the error text
 * view and a visibility setter.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;

public class NewsIdErrorView extends RelativeLayout {
    private TextView errorText;

    /**
     * Delegates to the two-argument constructor, which inflates the layout.
     */
    public NewsIdErrorView(Context context) {
        this(context, null);
    }

    public NewsIdErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children directly to this view.
        LayoutInflater.from(context).inflate(R.layout.news_id_error, this);
        errorText = (TextView) findViewById(R.id.errorText);
        setGravity(Gravity.CENTER);
    }

    public void setErrorVisibility(int visibility) {
        // setVisibility is skipped when the value is unchanged.
        if (visibility != getVisibility()) {
            setVisibility(visibility);
        }
    }

    public TextView getErrorText() {
        return errorText;
    }
}
