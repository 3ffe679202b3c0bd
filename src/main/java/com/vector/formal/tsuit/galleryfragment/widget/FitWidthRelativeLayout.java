/*
 * Sizes a RelativeLayout from a width-to-height ratio read from the AspectRatioView styleable, and
 * onMeasure applies that ratio only when it is positive.
 */
package com.vector.formal.tsuit.galleryfragment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.vector.formal.tsuit.R;

/**
 * A RelativeLayout that sets its height from its width and the
 * aspect ratio given in its attributes.
 */
public class FitWidthRelativeLayout extends RelativeLayout {
    public float aspectRatio;

    public FitWidthRelativeLayout(Context context) {
        super(context);
    }

    public FitWidthRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styled = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.AspectRatioView, 0, 0);
        try {
            // Only this constructor reads the attribute. The other two leave aspectRatio at 0, so
            // onMeasure measures normally unless the public field is set later.
            aspectRatio = styled.getFloat(0, 0);
        } finally {
            styled.recycle();
        }
    }

    public FitWidthRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.aspectRatio > 0) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            // Height is the given width divided by the ratio, so a width of 1080 with a ratio of
            // 1.5 gives 720. Both sizes are then forced EXACTLY for the second measure pass.
            int h = Math.round((float) MeasureSpec.getSize(widthMeasureSpec) / this.aspectRatio);
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
