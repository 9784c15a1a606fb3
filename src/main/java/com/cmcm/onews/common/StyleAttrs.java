package com.cmcm.onews.common;

import com.cmcm.indianews_us.R;

/** Styleable attributes under the names the code uses; each value is R's. */
public final class StyleAttrs {
    public static final int[] CircleImageView = R.styleable.CircleImageView;
    public static final int CircleImageView_borderColor = R.styleable.CircleImageView_borderColor;
    public static final int CircleImageView_borderWidth = R.styleable.CircleImageView_borderWidth;
    public static final int CircleImageView_cornerRadius = R.styleable.CircleImageView_cornerRadius;
    public static final int CircleImageView_fillColor = R.styleable.CircleImageView_fillColor;
    public static final int CircleImageView_pressAlpha = R.styleable.CircleImageView_pressAlpha;
    public static final int CircleImageView_shape = R.styleable.CircleImageView_shape;
    public static final int[] MareriaProgressBar = R.styleable.MareriaProgressBar;
    public static final int MareriaProgressBar_arrowHeight = R.styleable.MareriaProgressBar_arrowHeight;
    public static final int MareriaProgressBar_arrowWidth = R.styleable.MareriaProgressBar_arrowWidth;
    public static final int MareriaProgressBar_color = R.styleable.MareriaProgressBar_color;
    public static final int MareriaProgressBar_radius = R.styleable.MareriaProgressBar_radius;
    public static final int MareriaProgressBar_strokeWidth = R.styleable.MareriaProgressBar_strokeWidth;
}
