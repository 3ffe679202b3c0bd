/*
 * Draws a corner panel over an image view. When enabled, it paints
 * FormalSuitEraserActivity.sourceBitmap at the top-left or top-right corner, fills a circle over
 * it with the caller's mask paint, and marks the centre with a square or circle using the border
 * paint. It finishes with a scaled frame bitmap on top. init fixes the screen width and the 150 dp
 * panel geometry once per view. configure supplies the paints and flags and requests a redraw, and
 * until it enables drawing with a non-null mask paint, onDraw adds nothing to the image view's own
 * drawing.
 */
package com.vector.formal.tsuit.classfile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

import com.vector.formal.tsuit.utils.BitmapUtils;

public class ShaderView
        extends AppCompatImageView
{

    /**
     * Screen width in pixels; it is the right edge when the panel sits on the right side.
     */
    public int viewWidth;
    public int bitmapSize;
    /**
     * A 75 dp radius against the 150 dp panel, so a circle centred at (radius, radius) spans the
     * panel square.
     */
    public int radius;

    /**
     * Half the side of the square marker, or the radius of the round marker, in pixels.
     */
    public int borderSize;

    public boolean square = false;
    public boolean drawEnabled = false;
    public boolean leftSide = false;

    public Paint maskPaint = null;
    public Paint borderPaint;

    public Bitmap circleBitmap;

    public ShaderView(Context context) {
        super(context);
        init(context);

    }

    public ShaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void init(Context context)
    {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        viewWidth = displayMetrics.widthPixels;

        bitmapSize = BitmapUtils.dpToPx(context, 150);
        radius = BitmapUtils.dpToPx(context, 75);

        circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle1);
        // Scaled to exactly bitmapSize by bitmapSize to match the panel it is drawn over.
        circleBitmap = Bitmap.createScaledBitmap(circleBitmap, bitmapSize, bitmapSize, true);

    }

    /**
     * Stores the given paint references and flags, then invalidates so the next onDraw uses them;
     * passing drawEnabled false or a null shaderPaint turns the panel off.
     */
    public void configure(Paint shaderPaint, Paint borderPaint, int borderSize, boolean drawEnabled, boolean leftSide, boolean square)
    {

        this.drawEnabled = drawEnabled;
        this.leftSide = leftSide;
        this.square = square;

        this.maskPaint = shaderPaint;
        this.borderPaint = borderPaint;

        this.borderSize = borderSize;

        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas)
    {

        super.onDraw(canvas);

        if(drawEnabled && maskPaint != null) {

            if(leftSide) {

                // Drawn unscaled with its top-left at the panel corner; it must be non-null
                // whenever drawing is enabled.
                canvas.drawBitmap(FormalSuitEraserActivity.sourceBitmap, 0f, 0f, null);

                canvas.drawCircle(radius, radius, radius, maskPaint);

                // Both markers are centred on the panel centre; borderSize 10 gives a 20-pixel
                // square from radius-10 to radius+10, or a circle of radius 10.
                if(square)
                    canvas.drawRect(radius - borderSize, radius - borderSize, radius + borderSize, radius + borderSize, borderPaint);
                else
                    canvas.drawCircle(radius, radius, borderSize, borderPaint);

                // The frame is drawn last so it sits over the circle and the marker.
                canvas.drawBitmap(circleBitmap, 0f, 0f, null);

            }
            else {

                // On the right side every x position is measured back from viewWidth: with
                // viewWidth 1080 and bitmapSize 450, the panel starts at x 630 and the circle
                // centre sits at 1080-225 = 855.
                canvas.drawBitmap(FormalSuitEraserActivity.sourceBitmap, viewWidth - bitmapSize, 0f, null);

                canvas.drawCircle(viewWidth - radius, radius, radius, maskPaint);

                if(square)
                    canvas.drawRect(viewWidth - radius - borderSize, radius - borderSize, viewWidth - radius + borderSize, radius + borderSize, borderPaint);
                else
                    canvas.drawCircle(viewWidth - radius, radius, borderSize, borderPaint);

                canvas.drawBitmap(circleBitmap, viewWidth - bitmapSize, 0f, null);

            }

        }

    }

}
