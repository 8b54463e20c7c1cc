/*
 * Draws the progress as a green arc clockwise from the top, in proportion to progress out of
 * MAX_PROGRESS. setProgress, setCancel and onDraw share three fields: progress, cancel and ended.
 * setProgress clamps the value, shows the ring again after a cancel and redraws. It also fires the
 * listener when progress becomes full. The ended latch stops repeated full values from firing the
 * listener again; only a setProgress below MAX_PROGRESS clears it.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring around the record button that fills as a take goes on. Progress counts 100 ms ticks, so the
 * ring is full at {@link #MAX_PROGRESS} (10 s); reaching it calls the
 * {@link OnProgressEndListener} once. {@link #setCancel}(true) empties the ring until the next
 * {@link #setProgress}.
 */
public class VideoProgressBar extends View {
    public static final int MAX_PROGRESS = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private boolean cancel;
    /**
     * Latched on the first full setProgress so that later calls with 100 or more do not call the
     * listener again. setCancel does not touch it.
     */
    private boolean ended;
    private OnProgressEndListener onProgressEndListener;

    public VideoProgressBar(Context context) {
        this(context, null);
    }

    public VideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Four density-independent pixels turned into screen pixels: at density 2 the stroke is 8
        // px wide.
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#22AC38"));
    }

    public void setOnProgressEndListener(OnProgressEndListener onProgressEndListener) {
        this.onProgressEndListener = onProgressEndListener;
    }

    public void setProgress(int progress) {
        // Values above the maximum are clamped, so setProgress(150) stores 100 and still counts as
        // the end. Values below are stored unchanged.
        this.progress = Math.min(progress, MAX_PROGRESS);
        cancel = false;
        invalidate();
        if (this.progress == MAX_PROGRESS && !ended) {
            ended = true;
            if (onProgressEndListener != null) {
                onProgressEndListener.onProgressEndListener();
            }
        } else if (this.progress < MAX_PROGRESS) {
            ended = false;
        }
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
        if (cancel) {
            progress = 0;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A cancelled ring or zero progress draws nothing, leaving the view empty.
        if (cancel || progress == 0) {
            return;
        }
        float half = paint.getStrokeWidth() / 2;
        // The oval is inset by half the stroke so the line is not clipped at the view's edges: an
        // 8 px stroke in a 200 px view gives the oval 4..196.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        // -90 degrees is twelve o'clock. Progress 25 sweeps 360 * 25 / 100 = 90 degrees, a quarter
        // ring ending at three o'clock.
        canvas.drawArc(oval, -90, 360f * progress / MAX_PROGRESS, false, paint);
    }

    public interface OnProgressEndListener {
        void onProgressEndListener();
    }
}
