/*
 * Draws a circular progress ring with the percentage written in its centre. setProgress clamps the
 * value and requests a redraw. onDraw then paints a faint full circle, a blue arc proportional to
 * progress starting at 12 o'clock, and the "N%" text. One Paint and one RectF are reused across
 * draws, so onDraw allocates only the text string.
 */
package com.quavitec.motohud.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条: 底环 + 进度弧 + 中间百分比文字(下载进度)。
 */
public class RoundProgressBar extends View {

    private static final int RING_COLOR = Color.parseColor("#66FFFFFF");
    private static final int PROGRESS_COLOR = Color.parseColor("#1E90FF");
    private static final int TEXT_COLOR = Color.WHITE;
    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Stroke width is 3dp converted to pixels, e.g. 6px at density 2.
     */
    private final float ringWidth;
    private int progress = 0;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    /**
     * 设置进度(0 ~ 100), 可在非 UI 线程调用
     */
    public synchronized void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected, e.g. -5 becomes 0 and 130 becomes
        // 100.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > MAX) {
            progress = MAX;
        }
        this.progress = progress;
        // postInvalidate rather than invalidate, so the redraw is queued on the UI thread even
        // when called from a worker thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centre = Math.min(getWidth(), getHeight()) / 2f;
        // Subtracting half the stroke keeps the ring inside the view, e.g. 100x100 with a 6px
        // stroke gives radius 47.
        float radius = centre - ringWidth / 2;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(RING_COLOR);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);

        paint.setColor(PROGRESS_COLOR);
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        // Starts at -90 degrees (top) and sweeps clockwise, e.g. progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(TEXT_COLOR);
        paint.setTextSize(radius * 0.6f);
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so subtracting (ascent + descent) / 2 centres the glyphs vertically
        // on the view's middle.
        canvas.drawText(text, getWidth() / 2f - textWidth / 2, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
