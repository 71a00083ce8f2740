/*
 * Draws five stars in a row and fills the scored part in yellow over grey, clipping the fill so a
 * star can be partly filled. setStar rounds the score to whole or half stars and clamps it to 0 to
 * 5, and onDraw reads that score. While the bar is clickable, each touch sets the score from the
 * star under the finger. The star size is 14dp and the gap is 3dp, and these two values set the
 * measured size.
 */
package com.elrimex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五颗星的评分条：实心黄色为得分，灰色为未得分；可选显示半颗星，可点击评分.
 */
public class RatingBar extends View {

    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int starSize;
    private final int gap;
    private boolean mClickable = true;
    private boolean halfStar;
    /**
     * The score in stars, from 0 to 5, in steps of 1, or of 0.5 when half stars are on.
     */
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = (int) (14 * density);
        gap = (int) (3 * density);
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    /** 是否显示半颗星. */
    public void halfStar(boolean half) {
        // A score set earlier is not rounded again; only later setStar calls use the new step.
        halfStar = half;
        invalidate();
    }

    public void setStar(float star) {
        // Example: 3.3 becomes 3.5 with half stars (round(6.6) is 7, and 7 / 2 is 3.5) and becomes
        // 3 without them.
        float rounded = halfStar ? Math.round(star * 2) / 2f : Math.round(star);
        this.star = Math.max(0, Math.min(STARS, rounded));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural width is five stars plus four gaps, and the natural height is one star;
        // resolveSize lets an exact size or a smaller limit from the parent win.
        setMeasuredDimension(resolveSize(STARS * starSize + (STARS - 1) * gap, widthMeasureSpec),
                resolveSize(starSize, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable) {
            return super.onTouchEvent(event);
        }
        // 点到第几颗星（半颗时按星的左右半边）就评几分
        float x = Math.max(0, event.getX()) / (starSize + gap);
        setStar(halfStar ? (float) Math.ceil(x * 2) / 2f : (float) Math.ceil(x));
        // Returning true on every event, moves included, makes dragging update the score all the
        // way along.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STARS; i++) {
            float left = i * (starSize + gap);
            starPath(left);
            paint.setColor(0xffdddddd);
            canvas.drawPath(path, paint);
            // This is the part of star i that the score covers. With a score of 2.5, star 2 gets
            // 0.5 and its yellow is clipped to its left half.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + starSize * fill, starSize);
                paint.setColor(0xffffb400);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    private void starPath(float left) {
        path.reset();
        float r = starSize / 2f;
        for (int k = 0; k < 10; k++) {
            // Ten points alternate between the outer radius and 0.45 of it. They start at the top
            // (minus pi/2) and step 36 degrees, which traces a five-pointed star inside the star's
            // square.
            double a = Math.PI * k / 5 - Math.PI / 2;
            float len = k % 2 == 0 ? r : r * 0.45f;
            float px = left + r + (float) (len * Math.cos(a));
            float py = r + (float) (len * Math.sin(a));
            if (k == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
    }
}
