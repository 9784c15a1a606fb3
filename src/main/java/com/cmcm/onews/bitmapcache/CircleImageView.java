/*
 * Image view that draws its bitmap clipped to a circle or rounded rectangle, with an optional
 * border and a fill overlay that shows while pressed. init reads shape, corner radius, colors,
 * border and press alpha from XML attributes, falling back to fixed defaults. onSizeChanged stores
 * the size that the circle math uses. onDraw draws the image, then the overlay, then the border,
 * so the border ends up on top. onTouchEvent only changes the overlay alpha and requests a redraw.
 */
package com.cmcm.onews.bitmapcache;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cmcm.indianews_us.R;

public class CircleImageView extends AsyncImageView {
    /**
     * Overlay paint in the fill color. Its alpha is the only press state: 0 when idle and
     * pressedAlpha while held.
     */
    private Paint paint;
    /**
     * Set only in onSizeChanged. Circle center and radius come from these fields, while rounded
     * rectangles read getWidth and getHeight.
     */
    private int width;
    private int height;
    /**
     * Alpha from 0 to 255; the default of 64 gives an overlay at about a quarter opacity.
     */
    private int pressedAlpha;
    private int fillColor;
    private int cornerRadius;
    /**
     * 0 draws a circle and 1 a rounded rectangle. Any other value clips the image and border as a
     * rounded rectangle but draws no overlay.
     */
    private int shape;
    private int borderWidth;
    private int borderColor;
    private int defaultTint = -1;
    private int defaultFillColor = -6381922;
    private int defaultPressColor = -14442754;
    private int defaultBorderColor = -65536;

    public CircleImageView(Context context) {
        super(context);
        this.init(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // These defaults apply when no attributes are given or an attribute is missing; the corner
        // radius of 16 is in pixels.
        this.pressedAlpha = 64;
        this.fillColor = this.defaultFillColor;
        this.cornerRadius = 16;
        this.shape = 1;
        this.borderWidth = 0;
        this.borderColor = this.defaultBorderColor;
        TypedArray a;
        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
            this.fillColor = a.getColor(R.styleable.CircleImageView_fillColor, this.fillColor);
            this.pressedAlpha = a.getInteger(R.styleable.CircleImageView_pressAlpha, this.pressedAlpha);
            this.cornerRadius = a.getDimensionPixelSize(R.styleable.CircleImageView_cornerRadius, this.cornerRadius);
            this.shape = a.getInteger(R.styleable.CircleImageView_shape, this.shape);
            this.borderWidth = a.getDimensionPixelOffset(R.styleable.CircleImageView_borderWidth, this.borderWidth);
            this.borderColor = a.getColor(R.styleable.CircleImageView_borderColor, this.borderColor);
            // The typed array must be recycled once all values are read.
            a.recycle();
        }
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.fillColor);
        // Alpha is set after the color because setColor also takes the color's own alpha, which
        // would show the overlay before any press.
        this.paint.setAlpha(0);
        // setFlags replaces all flags, so only anti-aliasing stays set.
        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Being clickable makes the base view accept the whole gesture, so the up or cancel event
        // that clears the overlay is delivered here.
        this.setClickable(true);
        this.setDrawingCacheEnabled(true);
        this.setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so nothing is drawn when there is no drawable or the size is
        // zero.
        Drawable drawable = this.getDrawable();
        if (drawable != null && this.getWidth() != 0 && this.getHeight() != 0) {
            // Precondition: the drawable must be a BitmapDrawable, or this cast throws
            // ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            this.drawImage(canvas, bitmap);
            this.drawFill(canvas);
            this.drawBorder(canvas);
        }

    }

    private void drawImage(Canvas canvas, Bitmap originBitmap) {
        if (canvas != null && originBitmap != null && !originBitmap.isRecycled()) {
            int w = originBitmap.getWidth();
            int h = originBitmap.getHeight();
            Paint clipModePaint = new Paint();
            clipModePaint.setColor(Color.WHITE);
            clipModePaint.setAntiAlias(true);
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            // The layer isolates the mask. The white shape is drawn first, then SRC_IN keeps
            // bitmap pixels only inside it, and restore composites the result onto the view.
            canvas.saveLayer(0.0F, 0.0F, (float) this.width, (float) this.height, (Paint) null, Canvas.ALL_SAVE_FLAG);
            if (this.shape == 0) {
                // The radius is half the width, so in a 100 by 60 view the circle has radius 50
                // and is cut flat by the 60-pixel layer bottom.
                canvas.drawCircle((float) (this.width / 2), (float) (this.height / 2), (float) (this.width / 2), clipModePaint);
            } else {
                RectF rectBG = new RectF(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
                canvas.drawRoundRect(rectBG, (float) this.cornerRadius, (float) this.cornerRadius, clipModePaint);
            }

            clipModePaint.setXfermode(xfermode);
            Matrix scaleMatrix = new Matrix();
            // Each axis is scaled separately, so aspect ratio is not kept. A 200 by 100 bitmap in
            // a 100 by 100 view scales by 0.5 and 1.0 and comes out squeezed horizontally.
            float scaleWidth = (float) this.getWidth() / (float) w;
            float scaleHeight = (float) this.getHeight() / (float) h;
            scaleMatrix.postScale(scaleWidth, scaleHeight);
            Bitmap scaledBitmap = Bitmap.createBitmap(originBitmap, 0, 0, w, h, scaleMatrix, true);
            canvas.drawBitmap(scaledBitmap, 0.0F, 0.0F, clipModePaint);
            canvas.restore();
        }
    }

    private void drawFill(Canvas canvas) {
        if (canvas != null) {
            // The overlay uses the image's shape, so the press tint stays inside the clipped
            // picture.
            if (this.shape == 0) {
                canvas.drawCircle((float) (this.width / 2), (float) (this.height / 2), (float) (this.width / 2), this.paint);
            } else if (this.shape == 1) {
                RectF rectBG = new RectF(0.0F, 0.0F, (float) this.width, (float) this.height);
                canvas.drawRoundRect(rectBG, (float) this.cornerRadius, (float) this.cornerRadius, this.paint);
            }
        }

    }

    private void drawBorder(Canvas canvas) {
        // The stroke is centered on the outline, so about half of borderWidth falls outside the
        // view bounds and is cut off.
        if (canvas != null && this.borderWidth > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setStrokeWidth((float) this.borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(this.borderColor);
            borderPaint.setAntiAlias(true);
            if (this.shape == 0) {
                canvas.drawCircle((float) (this.width / 2), (float) (this.height / 2), (float) (this.width / 2), borderPaint);
            } else {
                RectF rectBG = new RectF(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight());
                canvas.drawRoundRect(rectBG, (float) this.cornerRadius, (float) this.cornerRadius, borderPaint);
            }

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The overlay shows on press and clears on release or cancel.
        // Any other action only redraws and keeps the current alpha.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.paint.setAlpha(this.pressedAlpha);
                this.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.paint.setAlpha(0);
                this.invalidate();
                break;
            default:
                this.invalidate();
        }

        // The base handler still runs, so clicks and long presses behave as usual.
        return super.onTouchEvent(event);
    }
}
