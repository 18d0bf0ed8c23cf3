/*
 * Custom view that draws a light grey full ring with an orange arc on top for the share of
 * progress within max. Each setter stores its value and invalidates, so onDraw repaints from
 * getPercent.
 */
package com.wx.weilidai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc sweeps progress / max of the full circle, starting at the top.
 */
public class CircularProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float circleWidth = 6f;
    private int progress;
    private int max = 100;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCircleWidth(float circleWidth) {
        this.circleWidth = circleWidth;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /**
     * 0 to 100; 0 while the total is not known.
     */
    public int getPercent() {
        // Progress is capped at max and multiplied as a long before dividing: 50 of 200 gives 25,
        // and 300 of 200 gives 100.
        return max > 0 ? (int) (Math.min(progress, max) * 100L / max) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = circleWidth / 2;
        // The oval is inset by half the stroke width on every side so the whole stroke stays
        // inside the view bounds.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStrokeWidth(circleWidth);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0xFF, 0x8C, 0x00));
        // -90 degrees is the top of the ring; at 25 percent the arc sweeps 90 degrees clockwise
        // from there.
        canvas.drawArc(oval, -90, 360f * getPercent() / 100, false, paint);
    }
}
