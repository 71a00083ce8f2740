/*
 * Sizes an ImageView to the aspect ratio of whatever drawable it is given, using the screen width
 * as the target width. setImageResource loads the drawable and passes it through setImageDrawable.
 * That method reads the intrinsic width and height, taking them from the second layer of a
 * TransitionDrawable. It then either rewrites the layout params or sets the measured size
 * directly, and finally hands the drawable to the superclass.
 */
package com.elrimex.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 若是TransitionDrawable那么必须cast to BitmapDrawable
 * <p/>
 * setImageDrawable方法能够自适应Drawable类型
 */
public class AutoHeightImageView extends ImageView {

    /**
     * Target width in pixels, read once from the display width at construction. Every drawable
     * with layout params present is stretched to this width.
     */
    private int mImageWidth;

    public AutoHeightImageView(Context context) {
        this(context, null);
    }

    public AutoHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void setImageResource(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // Only a non-null drawable is forwarded, so a failed lookup leaves the current image in
        // place.
        if (drawable != null) {
            setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable == null) {
            super.setImageDrawable(null);
        } else {
            ViewGroup.LayoutParams lp = getLayoutParams();
            float ratioWidth = 0;
            float ratioHeight = 0;
            if (drawable instanceof BitmapDrawable) {
                ratioWidth = ((BitmapDrawable) drawable).getIntrinsicWidth();
                ratioHeight = ((BitmapDrawable) drawable).getIntrinsicHeight();
            } else if (drawable instanceof TransitionDrawable) {
                // Layer index 1 is used as the image being faded in, and it must be a
                // BitmapDrawable for the cast to succeed.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) ((TransitionDrawable) drawable).getDrawable(1);
                ratioWidth = bitmapDrawable.getIntrinsicWidth();
                ratioHeight = bitmapDrawable.getIntrinsicHeight();
            } else {
                ratioWidth = drawable.getIntrinsicWidth();
                ratioHeight = drawable.getIntrinsicHeight();
            }

            // With no layout params, the size comes from the current measured width: measured 540
            // with a 1080x720 drawable gives a ratio of 0.5 and a height of 360.
            if (lp == null) {
                int width = getMeasuredWidth();
                float ratio = width * 1.0f / ratioWidth;
                int height = (int) (ratioHeight * ratio);
                setMeasuredDimension(width, height);
            } else {
                // Height keeps the drawable's aspect ratio at the screen width: a 1080-pixel
                // screen with a 400x300 drawable gives 1080*300/400 = 810.
                lp.height = (int) (mImageWidth * ratioHeight / ratioWidth);
                lp.width = mImageWidth;
                setLayoutParams(lp);
            }
            super.setImageDrawable(drawable);
        }
    }

}
