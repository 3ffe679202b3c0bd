package com.facebook.drawee.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import f.e.b.d.c_2;
import f.e.b.e.a_2;
import f.e.b.e.d_2;
import f.e.c.i.b_2;

import java.util.List;

/**
 * View whose drawee hierarchy is built once, in its constructors, from the GenericDraweeHierarchy
 * XML attributes.
 */
public class GenericDraweeView extends DraweeView<a_2> {

  public GenericDraweeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    a(context, attrs);
  }

  public GenericDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    a(context, attrs);
  }

  public GenericDraweeView(Context context) {
    super(context);
    a(context, null);
  }

  /**
   * Reads the styled attributes into a hierarchy builder and installs the result with
   * setHierarchy. With null attrs every corner flag stays true and only builder defaults apply.
   */
  public void a(Context context, AttributeSet attrs) {
    b_2.b();
    b_2.b();
    Resources resources = context.getResources();
    f.e.b.e.b_2 builder = new f.e.b.e.b_2(resources);

    // These values are held in locals rather than written straight to the builder. Attributes
    // arrive in any order, and the radius, the corner flags and the rotate interval only make
    // sense once all of them have been read.
    int progressBarAutoRotateInterval = 0;
    int roundedCornerRadius = 0;
    // Corner flags start true and are combined with AND below, so one false flag on a corner,
    // physical or start/end, switches that corner off.
    boolean roundTopLeft = true;
    boolean roundTopRight = true;
    boolean roundBottomLeft = true;
    boolean roundBottomRight = true;

    boolean roundTopStart = true;
    boolean roundTopEnd = true;
    boolean roundBottomStart = true;
    boolean roundBottomEnd = true;
    if (attrs!=null) {
        TypedArray gdhAttrs =
            context.obtainStyledAttributes(attrs, f.e.b.a_2.GenericDraweeHierarchy);

        try {
            final int numAttrs = gdhAttrs.getIndexCount();
            for (int i = 0; i < numAttrs; i++) {
            int attr = gdhAttrs.getIndex(i);
            if (attr == f.e.b.a_2.GenericDraweeHierarchy_actualImageScaleType) {
                builder.l = b.v.b_2.a(gdhAttrs, attr);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_placeholderImage) {
                builder.d = b.v.b_2.a(context, gdhAttrs, attr);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_pressedStateOverlayImage) {
                builder.b(b.v.b_2.a(context, gdhAttrs, attr));
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_progressBarImage) {
                builder.c(b.v.b_2.a(context, gdhAttrs, attr));
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_fadeDuration) {
                builder.b = gdhAttrs.getInt(attr, 0);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_viewAspectRatio) {
                builder.c = gdhAttrs.getFloat(attr, 0);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_placeholderImageScaleType) {
                builder.e = b.v.b_2.a(gdhAttrs, attr);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_retryImage) {
                builder.f_3 = b.v.b_2.a(context, gdhAttrs, attr);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_retryImageScaleType) {
                builder.g = b.v.b_2.a(gdhAttrs, attr);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_failureImage) {
                builder.h = b.v.b_2.a(context, gdhAttrs, attr);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_failureImageScaleType) {
                builder.i = b.v.b_2.a(gdhAttrs, attr);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_progressBarImageScaleType) {
                builder.k = b.v.b_2.a(gdhAttrs, attr);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_progressBarAutoRotateInterval) {
                progressBarAutoRotateInterval =
                    gdhAttrs.getInteger(attr, progressBarAutoRotateInterval);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_backgroundImage) {
                builder.o = b.v.b_2.a(context, gdhAttrs, attr);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_overlayImage) {
                builder.a(b.v.b_2.a(context, gdhAttrs, attr));
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundAsCircle) {
                // The rounding params are created on first use and shared, so each rounding
                // attribute adds to the same object whatever its position in the XML.
                if (builder.r == null) {
                    builder.r = new d_2();
                }
                builder.r.b_4 = gdhAttrs.getBoolean(attr, false);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundedCornerRadius) {
                roundedCornerRadius = gdhAttrs.getDimensionPixelSize(attr, roundedCornerRadius);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundTopLeft) {
                roundTopLeft = gdhAttrs.getBoolean(attr, roundTopLeft);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundTopRight) {
                roundTopRight = gdhAttrs.getBoolean(attr, roundTopRight);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundBottomLeft) {
                roundBottomLeft = gdhAttrs.getBoolean(attr, roundBottomLeft);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundBottomRight) {
                roundBottomRight = gdhAttrs.getBoolean(attr, roundBottomRight);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundTopStart) {
                roundTopStart = gdhAttrs.getBoolean(attr, roundTopStart);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundTopEnd) {
                roundTopEnd = gdhAttrs.getBoolean(attr, roundTopEnd);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundBottomStart) {
                roundBottomStart = gdhAttrs.getBoolean(attr, roundBottomStart);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundBottomEnd) {
                roundBottomEnd = gdhAttrs.getBoolean(attr, roundBottomEnd);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundWithOverlayColor) {
                if (builder.r == null) {
                    builder.r = new d_2();
                }
                d_2 roundingParams = builder.r;
                roundingParams.d = gdhAttrs.getColor(attr, 0);
                // A round-with-overlay colour also switches the rounding mode to OVERLAY_COLOR.
                // Without the attribute the mode is left as the params default.
                roundingParams.a = d_2.a_2.OVERLAY_COLOR;
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundingBorderWidth) {
                if (builder.r == null) {
                    builder.r = new d_2();
                }
                builder.r.a(gdhAttrs.getDimensionPixelSize(attr, 0));
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundingBorderColor) {
                if (builder.r == null) {
                    builder.r = new d_2();
                }
                builder.r.f_3 = gdhAttrs.getColor(attr, 0);
            } else if (attr == f.e.b.a_2.GenericDraweeHierarchy_roundingBorderPadding) {
                if (builder.r == null) {
                    builder.r = new d_2();
                }
                builder.r.b(gdhAttrs.getDimensionPixelSize(attr, 0));
            }
            }
        } finally {
            // recycle sits in finally so the TypedArray is returned even if a getter throws
            // part-way through the loop.
            gdhAttrs.recycle();
            // Resolve start/end corners against the current layout direction.
            if (context.getResources()
                    .getConfiguration()
                    .getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL) {
                // In RTL, start is the right edge, so left corners pair with end and right corners
                // with start. Example: roundTopStart=false clears top-right here but top-left in
                // LTR.
                roundTopLeft = roundTopLeft && roundTopEnd;
                roundTopRight = roundTopRight && roundTopStart;
                roundBottomLeft = roundBottomLeft && roundBottomEnd;
                roundBottomRight = roundBottomRight && roundBottomStart;
            } else {
                roundTopLeft = roundTopLeft && roundTopStart;
                roundTopRight = roundTopRight && roundTopEnd;
                roundBottomLeft = roundBottomLeft && roundBottomStart;
                roundBottomRight = roundBottomRight && roundBottomEnd;
            }
        }
    }

    Drawable progressBarDrawable = builder.j;
    // The wrap waits until after the loop because the interval may be parsed before or after the
    // progress drawable. It is skipped when either is missing or the interval is zero or negative.
    if (progressBarDrawable != null && progressBarAutoRotateInterval > 0) {
      builder.c(new c_2(progressBarDrawable, progressBarAutoRotateInterval));
    }

    // Corner radii are applied only for a positive radius. A radius of 0 leaves any existing
    // rounding params untouched apart from what the loop set.
    if (roundedCornerRadius > 0) {
      if (builder.r == null) {
        builder.r = new d_2();
      }
      d_2 roundingParams = builder.r;
      float topLeftRadius = roundTopLeft ? roundedCornerRadius : 0;
      float topRightRadius = roundTopRight ? roundedCornerRadius : 0;
      float bottomRightRadius = roundBottomRight ? roundedCornerRadius : 0;
      float bottomLeftRadius = roundBottomLeft ? roundedCornerRadius : 0;
      if (roundingParams.c == null) {
        roundingParams.c = new float[8];
      }
      // Two entries per corner: top-left, top-right, bottom-right, bottom-left.
      float[] radii = roundingParams.c;
      // Each corner gets the same x and y radius. Example: radius 16 px with roundTopLeft=false
      // gives {0,0,16,16,16,16,16,16}.
      radii[1] = topLeftRadius;
      radii[0] = topLeftRadius;
      radii[3] = topRightRadius;
      radii[2] = topRightRadius;
      radii[5] = bottomRightRadius;
      radii[4] = bottomRightRadius;
      radii[7] = bottomLeftRadius;
      radii[6] = bottomLeftRadius;
    }

    b_2.b();
    setAspectRatio(builder.c);

    List<Drawable> foregroundsToDraw = builder.p;
    if (foregroundsToDraw != null) {
      for (Drawable foreground : foregroundsToDraw) {
        b.v.b_2.a(foreground);
      }
    }

    setHierarchy(new a_2(builder));

    b_2.b();
  }
}
