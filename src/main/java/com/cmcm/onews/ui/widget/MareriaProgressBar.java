/*
 * An ImageView whose image is a SpinnerDrawable, sized from the view's own measured bounds. Styled
 * attributes supply the color, radius, stroke width and arrow size. A -1 default marks a radius or
 * arrow size to be derived from the stroke width at layout time. Each layout pass pushes colors
 * and sizes into the drawable, sets it as the image again, and starts it if the view is visible.
 * Visibility changes and detaching from the window stop the drawable. Attaching stops it and
 * requests a layout, which starts it again if visible.
 */
package com.cmcm.onews.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cmcm.indianews_us.R;

public class MareriaProgressBar extends ImageView {

    private SpinnerDrawable spinnerDrawable;

    /**
     * This black default is replaced in initAttrs by a one-element array holding the configured
     * color.
     */
    private int[] colors = {
        Color.BLACK
    };
    private int color;
    private int radius;
    private int strokeWidth;
    private int arrowWidth;
    private int arrowHeight;
    private int size;

    public MareriaProgressBar(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public MareriaProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    public MareriaProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MareriaProgressBar, defStyle, 0);
        float density = this.getContext().getResources().getDisplayMetrics().density;

        // When the attribute is absent, this opaque blue is used, and the spinner then has exactly
        // one color.
        this.color = a.getColor(R.styleable.MareriaProgressBar_color, 0xff1976d2);/*面板默认color*/
        this.colors = new int[] {
            this.color
        };

        // -1 means unset; onLayout treats any radius of 0 or less as derived.
        this.radius = a.getDimensionPixelOffset(R.styleable.MareriaProgressBar_radius, -1);

        // Defaults to 3dp, so density 2 gives a 6px stroke.
        this.strokeWidth = a.getDimensionPixelOffset(R.styleable.MareriaProgressBar_strokeWidth, (int)(3 * density));

        this.arrowWidth = a.getDimensionPixelOffset(R.styleable.MareriaProgressBar_arrowWidth, -1);
        this.arrowHeight = a.getDimensionPixelOffset(R.styleable.MareriaProgressBar_arrowHeight, -1);

        a.recycle();

        // The drawable is built once and reused for the life of the view; the view passes itself
        // in.
        this.spinnerDrawable = new SpinnerDrawable(this.getContext(), this);
        super.setImageDrawable(this.spinnerDrawable);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float density = this.getContext().getResources().getDisplayMetrics().density;
        // Uses the smaller measured side. The fallback is 56dp, so
        // density 1.5 gives 84px.
        this.size = Math.min(this.getMeasuredWidth(), this.getMeasuredHeight());
        if (this.size <= 0) {
            this.size = (int)(density * 56);
        }

        this.spinnerDrawable.setColors(this.colors);
        // Derived values, for an 84px size and a 6px stroke: radius (84-12)/4 = 18, arrow width
        // 24, arrow height 12. The radius is derived when it is 0 or less, but the arrow sizes
        // only when below 0, so an explicit 0 arrow size is kept.
        this.spinnerDrawable.setSizes(this.size,
            this.size,
            this.radius <= 0 ? (this.size - 2 * this.strokeWidth) / 4 : this.radius,
            this.strokeWidth,
            this.arrowWidth < 0 ? 4 * this.strokeWidth : this.arrowWidth,
            this.arrowHeight < 0 ? 2 * this.strokeWidth : this.arrowHeight

        );

        // ImageView ignores setting the drawable it already holds, so clearing it first makes the
        // view re-read the drawable's new sizes.
        super.setImageDrawable(null);
        super.setImageDrawable(this.spinnerDrawable);

        // Restores full opacity on every layout pass.
        this.spinnerDrawable.setAlpha(255);

        if (this.getVisibility() == VISIBLE) {
            this.spinnerDrawable.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.spinnerDrawable != null) {
            // The second argument is false, so setVisible does not restart the drawable; starting
            // and stopping are done explicitly below.
            this.spinnerDrawable.setVisible(visibility == VISIBLE, false);
            if (visibility != VISIBLE) {
                this.spinnerDrawable.stop();
            } else {
                // A running spinner is stopped before start, so start is always called on a
                // stopped drawable.
                if (this.spinnerDrawable.isRunning()) {
                    this.spinnerDrawable.stop();
                }
                this.spinnerDrawable.start();
            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.spinnerDrawable != null) {
            // Stops on attach, then requestLayout leads to onLayout, which resizes the drawable
            // and starts it if the view is visible.
            this.spinnerDrawable.stop();
            this.spinnerDrawable.setVisible(this.getVisibility() == VISIBLE, false);
            this.requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.spinnerDrawable != null) {
            this.spinnerDrawable.stop();
            this.spinnerDrawable.setVisible(false, false);
        }
    }

    /**
     * Both this method and startSpinning check isRunning first, so repeated calls do not stop or
     * start twice.
     */
    public void stopSpinning() {
        if (this.spinnerDrawable != null && this.spinnerDrawable.isRunning()) {
            this.spinnerDrawable.stop();
        }
    }

    public void startSpinning() {
        if (this.spinnerDrawable != null && !this.spinnerDrawable.isRunning()) {
            this.spinnerDrawable.start();
        }
    }
}
