/*
 * Shows a text that is cut to maxCollapsedLines lines when it runs longer, and opens or shuts on a
 * tap on the text. setContent and setPlainText set the text and flag a relayout. The next
 * onMeasure measures the full text once and records its height. If collapsed, it measures again
 * with the line cap and records the collapsed height. onClick flips the state, stores it in the
 * caller's SparseBooleanArray under the row's position, and animates toward the recorded target
 * height, intercepting touches while animating is set.
 */
package com.cmcm.onews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmcm.indianews_us.R;

/**
 * A comment text that shows at most maxCollapsedLines until tapped; the collapsed state of each
 * list position is kept in the array given to setContent, so recycled rows keep it.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    TextView textView;
    /**
     * Starts collapsed, the same default setContent reads from the array for an unset position.
     */
    boolean collapsed = true;
    boolean animating;
    int animationDuration = 300;
    int textMarginBottom;
    OnExpandStateChangeListener expandStateListener;
    private int maxCollapsedLines = 8;
    /**
     * Set by setText and cleared by the first onMeasure after it, so the two-pass measure runs
     * once per text change and not on every layout pass.
     */
    private boolean relayout;
    /**
     * Height of the whole view with the line cap; the target height of a collapse.
     */
    private int collapsedHeight;
    /**
     * The text view's measured height with no line cap.
     */
    private int textHeightWithMaxLines;
    /**
     * Owned by the caller and shared by all rows; true means collapsed.
     */
    private SparseBooleanArray collapsedStatus;
    private int position;
    private boolean plain;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    /** Shows text collapsed or expanded as the array holds for position (collapsed if unset). */
    public void setContent(String text, SparseBooleanArray status, int position) {
        collapsedStatus = status;
        this.position = position;
        plain = false;
        // With a null array the text always starts collapsed, and taps are not remembered.
        collapsed = status == null || status.get(position, true);
        // A recycled row may still hold a finished animation kept by setFillAfter, which must not
        // carry over to the new text.
        clearAnimation();
        if (getLayoutParams() != null) {
            // Back to wrap-content so the new text sets the height rather than an earlier fixed
            // one.
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        setText(text);
    }

    /** Official comments take the official colour. */
    public void setOfficial(boolean official) {
        textView.setTextColor(getResources().getColor(official ? R.color.official : R.color.source));
    }

    /** Text shown whole, without the collapse. */
    public void setPlainText(String text) {
        collapsed = false;
        // plain makes onMeasure skip the collapse and drop the tap listener.
        plain = true;
        setText(text);
    }

    private void setText(CharSequence text) {
        relayout = true;
        textView.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        collapsed = !collapsed;
        if (collapsedStatus != null) {
            // Stored under this row's position so a recycled view shows the same state when the
            // row comes back.
            collapsedStatus.put(position, collapsed);
        }
        animating = true;
        // Expanding adds the hidden part of the text: view 300, text view 240 at the cap, full
        // text 480 gives 300 + 480 - 240 = 540.
        ExpandCollapseAnimation animation = collapsed
                ? new ExpandCollapseAnimation(this, this, getHeight(), collapsedHeight)
                : new ExpandCollapseAnimation(this, this, getHeight(),
                        getHeight() + textHeightWithMaxLines - textView.getHeight());
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandableTextAnimationListener(this));
        clearAnimation();
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the animation runs, touches stop here and do not reach the text.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A GONE view keeps relayout set, so the two-pass measure runs once it is shown.
        if (!relayout || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        // The cap is lifted first so the line count and height are those of the whole text.
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a long text takes taps; a short one leaves them to the row.
        boolean collapsible = !plain && textView.getLineCount() > maxCollapsedLines;
        textView.setOnClickListener(collapsible ? this : null);
        textView.setClickable(collapsible);
        if (!collapsible) {
            // A short text keeps the uncapped measure just made.
            return;
        }
        textHeightWithMaxLines = textView.getMeasuredHeight();
        if (collapsed) {
            textView.setMaxLines(maxCollapsedLines);
        }
        // Measured again so the view's height reflects the capped text.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            post(new ExpandableTextMeasureTask(this));
            // Recorded only when collapsed; a row that starts expanded keeps the earlier value,
            // which is 0 on a new view.
            collapsedHeight = getMeasuredHeight();
        }
    }
}
