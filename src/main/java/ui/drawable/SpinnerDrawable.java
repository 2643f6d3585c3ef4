/*
 * Loading spinner made of two 270-degree wedges that swing in opposite directions around the
 * centre, plus a dot sliding from the right toward the centre while fading. Four endlessly
 * repeating 650 ms animators write circleX, pulseAlpha, firstRotation and secondRotation, then
 * invalidate. drawFrame reads those fields each frame. The dot's path is fixed from the bounds
 * when createAnimators runs, so later bounds changes do not alter it.
 */
package ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class SpinnerDrawable extends BaseAnimatedDrawable {

    public float circleX;
    public int pulseAlpha;
    public float firstRotation;
    public float secondRotation;

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();

        // Integer division: a width of 110 gives 10, so the dot runs from x 100 to 55.
        float size = getBoundsWidth() / 11;
        final ValueAnimator animator1 = ValueAnimator.ofFloat(getBoundsWidth() - size, getBoundsWidth() / 2);
        animator1.setDuration(650);
        animator1.setInterpolator(new LinearInterpolator());
        animator1.setRepeatCount(ValueAnimator.INFINITE);
        listeners.put(animator1, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                circleX = (float) valueAnimator.getAnimatedValue();
                invalidateSelf();
            }
        });

        // Keeps the default interpolator, unlike the linear one above, so the fade eases in and
        // out.
        final ValueAnimator animator2 = ValueAnimator.ofInt(255, 122);
        animator2.setDuration(650);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        listeners.put(animator2, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                pulseAlpha = (int) valueAnimator.getAnimatedValue();
                invalidateSelf();
            }
        });

        // Goes 0 to 45 degrees and back within each cycle, so the wedge swings out and returns
        // once per 650 ms.
        final ValueAnimator animator3 = ValueAnimator.ofFloat(0, 45, 0);
        animator3.setDuration(650);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        listeners.put(animator3, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                firstRotation = (float) valueAnimator.getAnimatedValue();
                invalidateSelf();
            }
        });

        final ValueAnimator animator4 = ValueAnimator.ofFloat(0, -45, 0);
        animator4.setDuration(650);
        animator4.setRepeatCount(ValueAnimator.INFINITE);
        listeners.put(animator4, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                secondRotation = (float) valueAnimator.getAnimatedValue();
                invalidateSelf();
            }
        });

        animators.add(animator1);
        animators.add(animator2);
        animators.add(animator3);
        animators.add(animator4);

        return animators;
    }

    @Override
    public void drawFrame(Canvas canvas, Paint paint) {
        // Divided as integers before widening, so an odd width of 111 centres at 55.
        float cX = getBoundsWidth() / 2;
        float cY = boundsRect.height() / 2;

        canvas.save();
        canvas.translate(cX, cY);
        canvas.rotate(firstRotation);
        paint.setAlpha(alpha);
        // The oval is centred with half-extents cX/1.7 and cY/1.7, about 32.4 for a 110-pixel
        // square. A 270-degree sweep with useCenter leaves a quarter-circle gap.
        canvas.drawArc(new RectF(-cX / 1.7f, -cY / 1.7f, cX / 1.7f, cY / 1.7f), 0, 270, true, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(cX, cY);
        canvas.rotate(secondRotation);
        paint.setAlpha(alpha);
        canvas.drawArc(new RectF(-cX / 1.7f, -cY / 1.7f, cX / 1.7f, cY / 1.7f), 90, 270, true, paint);
        canvas.restore();

        float radius = getBoundsWidth() / 11;
        // Scales the pulse by the drawable alpha: pulse 200 at alpha 128 gives 200*128/255 = 100.
        paint.setAlpha(pulseAlpha * alpha / 255);
        // circleX is 0 until the first update, so a frame drawn before then puts the dot at the
        // left edge.
        canvas.drawCircle(circleX, boundsRect.height() / 2, radius, paint);
    }
}
