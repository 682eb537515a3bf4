/*
 * Draws a wheel of equal slices from a list of items and spins it to a chosen slice. The angle
 * field is the wheel's clockwise turn in degrees: onDraw offsets every slice by it, and
 * startLuckyWheelWithTargetIndex animates it from its current value to a target, redrawing each
 * frame and calling the listener when the animation ends. setData, with a non-empty list, and
 * setRound have to come before a spin, because the target depends on the item count and the number
 * of full turns.
 */
package spin.earnmoneyonline.freewheel.spintowincash.spinner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import spin.earnmoneyonline.freewheel.spintowincash.spinner.WheelViewData.WheelItem;

/**
 * A wheel of coloured slices under a fixed pointer at the top. Slice 1 starts under the pointer
 * and the others follow clockwise.
 */
public class WheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    List<WheelItem> data = new ArrayList<>();
    /**
     * Extra full turns per spin. A negative value is treated as 0 by the spin code.
     */
    int round;
    /**
     * Current clockwise rotation in degrees. It keeps growing across spins and is reduced modulo
     * 360 only when the next spin starts.
     */
    float angle;
    LuckyRoundItemSelectedListener listener;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF rect = new RectF();
    Path pointer = new Path();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<WheelItem> data) {
        this.data = data;
        invalidate();
    }

    /** Full turns made before the wheel stops. */
    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Turns clockwise until slice index (1-based) is under the pointer, then tells the listener. */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / data.size();
        float start = angle % 360;
        // The target puts slice index at the top. Example: 8 items give a sweep of 45, index 3
        // gives (360 - 90) % 360 = 270, and round 5 makes end 1800 + 270 = 2070. onDraw then
        // centres slice 3 at 2070 + 2 * 45 = 2160, a whole number of turns, which is under the
        // pointer.
        float end = Math.max(round, 0) * 360 + (360 - (index - 1) * sweep) % 360;
        // Keeps the wheel moving forward. With round 0 the target can lie at or behind the start:
        // start 300 with target 270 becomes 630, and start 0 with index 1 becomes one full turn of
        // 360.
        if (end <= start) {
            end += 360;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        // One second per full turn plus one extra second, whatever the distance actually covered;
        // round 5 gives 6000 ms.
        animator.setDuration((Math.max(round, 0) + 1) * 1000L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value and redraws, because onDraw takes the
                // rotation from this field alone.
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener receives the same 1-based index that was passed in, once the
                // animation has ended.
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for null or empty data, which also keeps the slice count from being
        // zero.
        if (data == null || data.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The pointer size is 1/16 of the shorter side, and the radius leaves that much margin so
        // the pointer fits above the rim. For a 320 by 400 view, pin is 20 and radius is 140.
        float pin = Math.min(getWidth(), getHeight()) / 16f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - pin;
        float sweep = 360f / data.size();
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(radius / 7);
        textPaint.setShadowLayer(3, 1, 1, Color.BLACK);
        for (int i = 0; i < data.size(); i++) {
            WheelItem item = data.get(i);
            // Slice i is centred at i * sweep clockwise from the top, before the wheel's turn.
            float centre = angle + i * sweep;
            paint.setColor(item.color);
            // drawArc measures from three o'clock, so subtracting 90 moves zero to the top, and
            // subtracting half a sweep centres the slice on its angle. With sweep 45 and centre 0,
            // the arc runs from -112.5 to -67.5.
            canvas.drawArc(rect, centre - 90 - sweep / 2, sweep, true, paint);
            canvas.save();
            // Rotating the canvas about the centre lets the label and icon be drawn straight above
            // the centre, and they land in the middle of the slice.
            canvas.rotate(centre, cx, cy);
            canvas.drawText(item.text == null ? "" : item.text, cx, cy - radius * 0.7f, textPaint);
            // An icon id of 0 means no icon. The drawable is looked up again on every draw.
            if (item.icon != 0) {
                Drawable icon = ContextCompat.getDrawable(getContext(), item.icon);
                int half = (int) (radius / 12);
                int top = (int) (cy - radius * 0.5f);
                icon.setBounds((int) cx - half, top - half, (int) cx + half, top + half);
                icon.draw(canvas);
            }
            canvas.restore();
        }
        paint.setColor(Color.WHITE);
        // The hub is drawn after the slices so it covers the point where they meet.
        canvas.drawCircle(cx, cy, radius / 8, paint);
        pointer.reset();
        // The triangle runs from pin above the rim to pin inside it and points down at the top
        // slice. It is drawn last so it stays on top of the slices.
        pointer.moveTo(cx - pin, cy - radius - pin);
        pointer.lineTo(cx + pin, cy - radius - pin);
        pointer.lineTo(cx, cy - radius + pin);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }
}
