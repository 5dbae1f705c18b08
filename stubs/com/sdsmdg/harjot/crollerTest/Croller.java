/*
 * Unlike the library, it reads none of its own layout attributes, so its colours and sizes are
 * fixed.
 */
package com.sdsmdg.harjot.crollerTest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import v5.a_2;

/**
 * Stand-in for the Croller dial library (not served here): a dial made from the layout, with a
 * progress of 0..100 from 0 that turning it around its centre or setProgress sets, both telling the
 * change listener. Drawn as a plain circle with an arc for the progress and its word, the
 * content description.
 */
public class Croller extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private a_2 listener;
    private int progress;

    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCrollerChangeListener(a_2 listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Clamped to a fixed 0..100, where the library uses its configured minimum and maximum.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
        if (listener != null) {
            listener.a(this, this.progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.b(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clockwise angle from the top of the dial: a full turn is 100.
                double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
                        getHeight() / 2f - event.getY()));
                setProgress((int) Math.round((angle + 360) % 360 / 3.6));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.c(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float stroke = Math.min(cx, cy) / 6, radius = Math.min(cx, cy) - stroke;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF37474F);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFF4FC3F7);
        canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 3);
        // Shows the content description as its text, where the library shows its label.
        canvas.drawText(String.valueOf(getContentDescription()), cx, cy + radius / 9, paint);
    }
}
