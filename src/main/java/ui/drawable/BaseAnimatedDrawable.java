/*
 * Base for drawables driven by value animators. Subclasses build the animators, register each
 * update listener in the listeners map and draw through drawFrame with a shared white, filled,
 * anti-aliased paint. start creates the animators once, attaches the stored listeners and starts
 * them; stop removes the listeners and ends the animators, so the next start re-attaches them.
 * Subclasses may read the bounds in createAnimators, so bounds should be set before the first
 * start.
 */
package ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseAnimatedDrawable extends Drawable implements Animatable {

    public boolean started;
    public ArrayList<ValueAnimator> animators;
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners = new HashMap<>();
    /**
     * Stored here and applied by the subclass when it draws.
     */
    public int alpha = 255;
    public static final Rect emptyBounds = new Rect();
    /**
     * A shared empty rect until the first bounds change, so widths read 0 before then.
     */
    public Rect boundsRect = emptyBounds;
    public Paint paint;

    public BaseAnimatedDrawable() {
        super();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public abstract ArrayList<ValueAnimator> createAnimators();
    public abstract void drawFrame(Canvas canvas, Paint paint);

    @Override
    public void setAlpha(int i) {
        alpha = i;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!started) {
            animators = createAnimators();
            started = true;
        }

        // The first animator's started state stands for all of them, so calling start again while
        // they run does nothing.
        if (animators != null && (animators.isEmpty() || !animators.get(0).isStarted())) {
            for (int i = 0; i < animators.size(); i++) {
                ValueAnimator animator = animators.get(i);
                ValueAnimator.AnimatorUpdateListener listener = listeners.get(animator);
                if (listener != null) {
                    animator.addUpdateListener(listener);
                }
                animator.start();
            }
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            // Reports the first animator alone; an empty list gives false.
            return animator.isRunning();
        }
        return false;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Copied, so later changes to the caller's rect do not move the drawing.
        boundsRect = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        drawFrame(canvas, paint);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getBoundsWidth() {
        return boundsRect.width();
    }
}
