/*
 * Draws a progress ring in two layers: a faint full-circle track, and over it a round-capped arc
 * that starts at 12 o'clock and sweeps clockwise. setProgress clamps the value into 0..MAX and
 * requests a redraw, and onDraw turns the stored value into the arc's sweep.
 */
package com.pelrimex.xianqdj.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with progress (0..1000, the range ProgressTask counts through). setProgress
 * may be called from a worker thread: it redraws through postInvalidate.
 */
public class CompletedView extends View {

    public static final int MAX = 1000;

    /**
     * Volatile because a worker thread writes this value and the UI thread reads it in onDraw.
     */
    public volatile int progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp converted to pixels, so the ring keeps the same width on every screen density.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FFFF8A00"));
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 1200 is stored as 1000 and -5 as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting the oval by half the stroke keeps the stroke inside the view; otherwise the
        // outer half would be clipped at the edges.
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees is the top of the circle. The float 360f avoids integer division: progress
        // 250 gives 360 × 250 / 1000 = 90 degrees, a quarter of the ring.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
    }
}
