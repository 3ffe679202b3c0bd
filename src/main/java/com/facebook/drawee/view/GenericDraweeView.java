/*
 * Builds a Fresco GenericDraweeHierarchy from the XML attributes a view is inflated with, then
 * installs it on the view. Each constructor passes its arguments to DraweeView and then calls
 * inflateHierarchy, which copies plain image and scale-type attributes straight into a
 * GenericDraweeHierarchyBuilder. Settings that depend on more than one attribute are first
 * gathered into locals: the progress-bar rotation interval, the corner radius and eight corner
 * flags. They are applied only after the attribute loop ends, because attributes can arrive in any
 * order. The helpers drawable and scaleType turn raw TypedArray entries into a Drawable or a
 * ScalingUtils.ScaleType.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.common.internal.Preconditions;
import com.facebook.drawee.R;
import com.facebook.drawee.drawable.AutoRotateDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.systrace.FrescoSystrace;

import java.util.List;

public class GenericDraweeView extends DraweeView<GenericDraweeHierarchy> {

  public GenericDraweeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inflateHierarchy(context, attrs);
  }

  public GenericDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateHierarchy(context, attrs);
  }

  public GenericDraweeView(Context context) {
    super(context);
    // With no AttributeSet, the attribute loop is skipped, so the builder keeps its defaults and
    // no corner radius is applied.
    inflateHierarchy(context, null);
  }

  /**
   * The method is public, so it can be called again; each call builds a new hierarchy and replaces
   * the current one through setHierarchy.
   */
  public void inflateHierarchy(Context context, AttributeSet attrs) {
    FrescoSystrace.isTracing();
    FrescoSystrace.isTracing();
    Resources resources = context.getResources();
    GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(resources);

    // These are kept as locals rather than set on the builder at once: the rotation needs the
    // progress image, and the radius needs every corner flag, and either may be read later in the
    // loop.
    int progressBarAutoRotateInterval = 0;
    int roundedCornerRadius = 0;
    // Each corner starts enabled, and a physical corner ends up rounded only if both its
    // left/right flag and its matching start/end flag stay true.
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
            context.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy);

        try {
            // getIndexCount counts only the attributes actually present in the XML, so any
            // attribute left out keeps the builder's default.
            final int numAttrs = gdhAttrs.getIndexCount();
            for (int i = 0; i < numAttrs; i++) {
            int attr = gdhAttrs.getIndex(i);
            if (attr == R.styleable.GenericDraweeHierarchy_actualImageScaleType) {
                builder.setActualImageScaleType(scaleType(gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_placeholderImage) {
                builder.setPlaceholderImage(drawable(context, gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_pressedStateOverlayImage) {
                builder.setPressedStateOverlay(drawable(context, gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_progressBarImage) {
                builder.setProgressBarImage(drawable(context, gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_fadeDuration) {
                builder.setFadeDuration(gdhAttrs.getInt(attr, 0));
            } else if (attr == R.styleable.GenericDraweeHierarchy_viewAspectRatio) {
                builder.setDesiredAspectRatio(gdhAttrs.getFloat(attr, 0));
            } else if (attr == R.styleable.GenericDraweeHierarchy_placeholderImageScaleType) {
                builder.setPlaceholderImageScaleType(scaleType(gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_retryImage) {
                builder.setRetryImage(drawable(context, gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_retryImageScaleType) {
                builder.setRetryImageScaleType(scaleType(gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_failureImage) {
                builder.setFailureImage(drawable(context, gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_failureImageScaleType) {
                builder.setFailureImageScaleType(scaleType(gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_progressBarImageScaleType) {
                builder.setProgressBarImageScaleType(scaleType(gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_progressBarAutoRotateInterval) {
                // The interval is only recorded here; wrapping the progress image happens after
                // the loop, because the progressBarImage attribute may come later.
                progressBarAutoRotateInterval =
                    gdhAttrs.getInteger(attr, progressBarAutoRotateInterval);
            } else if (attr == R.styleable.GenericDraweeHierarchy_backgroundImage) {
                builder.setBackground(drawable(context, gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_overlayImage) {
                builder.setOverlay(drawable(context, gdhAttrs, attr));
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundAsCircle) {
                // RoundingParams is created on first use, so every rounding attribute works
                // whichever of them appears first and they all add to the same object.
                if (builder.getRoundingParams() == null) {
                    builder.setRoundingParams(new RoundingParams());
                }
                builder.getRoundingParams().setRoundAsCircle(gdhAttrs.getBoolean(attr, false));
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundedCornerRadius) {
                // The radius is read as a whole number of pixels and is used only if it ends up
                // greater than 0.
                roundedCornerRadius = gdhAttrs.getDimensionPixelSize(attr, roundedCornerRadius);
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundTopLeft) {
                roundTopLeft = gdhAttrs.getBoolean(attr, roundTopLeft);
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundTopRight) {
                roundTopRight = gdhAttrs.getBoolean(attr, roundTopRight);
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundBottomLeft) {
                roundBottomLeft = gdhAttrs.getBoolean(attr, roundBottomLeft);
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundBottomRight) {
                roundBottomRight = gdhAttrs.getBoolean(attr, roundBottomRight);
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundTopStart) {
                roundTopStart = gdhAttrs.getBoolean(attr, roundTopStart);
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundTopEnd) {
                roundTopEnd = gdhAttrs.getBoolean(attr, roundTopEnd);
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundBottomStart) {
                roundBottomStart = gdhAttrs.getBoolean(attr, roundBottomStart);
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundBottomEnd) {
                roundBottomEnd = gdhAttrs.getBoolean(attr, roundBottomEnd);
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundWithOverlayColor) {
                if (builder.getRoundingParams() == null) {
                    builder.setRoundingParams(new RoundingParams());
                }
                RoundingParams roundingParams = builder.getRoundingParams();
                roundingParams.setOverlayColor(gdhAttrs.getColor(attr, 0));
                // Setting an overlay color also switches the rounding method to OVERLAY_COLOR, so
                // the two settings always come together.
                roundingParams.setRoundingMethod(RoundingParams.RoundingMethod.OVERLAY_COLOR);
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundingBorderWidth) {
                if (builder.getRoundingParams() == null) {
                    builder.setRoundingParams(new RoundingParams());
                }
                builder.getRoundingParams().setBorderWidth(gdhAttrs.getDimensionPixelSize(attr, 0));
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundingBorderColor) {
                if (builder.getRoundingParams() == null) {
                    builder.setRoundingParams(new RoundingParams());
                }
                builder.getRoundingParams().setBorderColor(gdhAttrs.getColor(attr, 0));
            } else if (attr == R.styleable.GenericDraweeHierarchy_roundingBorderPadding) {
                if (builder.getRoundingParams() == null) {
                    builder.setRoundingParams(new RoundingParams());
                }
                builder.getRoundingParams().setPadding(gdhAttrs.getDimensionPixelSize(attr, 0));
            }
            }
        } finally {
            // The recycle is in the finally block so the TypedArray is returned even if a getter
            // throws; the direction merge below then runs in both cases.
            gdhAttrs.recycle();
            // Resolve start/end corners against the current layout direction.
            if (context.getResources()
                    .getConfiguration()
                    .getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL) {
                // In RTL, start is the right edge and end is the left. For example,
                // roundTopStart=false makes roundTopRight false, and roundTopLeft then depends on
                // roundTopEnd.
                roundTopLeft = roundTopLeft && roundTopEnd;
                roundTopRight = roundTopRight && roundTopStart;
                roundBottomLeft = roundBottomLeft && roundBottomEnd;
                roundBottomRight = roundBottomRight && roundBottomStart;
            } else {
                // In LTR, start maps to the left edge and end to the right, so roundTopStart=false
                // clears the top-left corner.
                roundTopLeft = roundTopLeft && roundTopStart;
                roundTopRight = roundTopRight && roundTopEnd;
                roundBottomLeft = roundBottomLeft && roundBottomStart;
                roundBottomRight = roundBottomRight && roundBottomEnd;
            }
        }
    }

    Drawable progressBarDrawable = builder.getProgressBarImage();
    // The image is wrapped only when both a progress image and a positive interval are set; an
    // interval of 0, or a missing image, leaves the image as it is.
    if (progressBarDrawable != null && progressBarAutoRotateInterval > 0) {
      builder.setProgressBarImage(new AutoRotateDrawable(progressBarDrawable, progressBarAutoRotateInterval));
    }

    // A radius of 0 skips corner setup entirely, so the corner flags have no effect unless a
    // radius is given.
    if (roundedCornerRadius > 0) {
      if (builder.getRoundingParams() == null) {
        builder.setRoundingParams(new RoundingParams());
      }
      RoundingParams roundingParams = builder.getRoundingParams();
      float topLeftRadius = roundTopLeft ? roundedCornerRadius : 0;
      float topRightRadius = roundTopRight ? roundedCornerRadius : 0;
      float bottomRightRadius = roundBottomRight ? roundedCornerRadius : 0;
      float bottomLeftRadius = roundBottomLeft ? roundedCornerRadius : 0;
      // An existing radii array is reused and overwritten; a new one is allocated only when none
      // is set yet.
      if (roundingParams.getCornersRadii() == null) {
        roundingParams.setCornersRadii(new float[8]);
      }
      // Two entries per corner: top-left, top-right, bottom-right, bottom-left.
      float[] radii = roundingParams.getCornersRadii();
      // Example: radius 16 with only roundTopStart=false in LTR gives radii
      // {0,0,16,16,16,16,16,16}, because each corner's x and y entries receive the same value.
      radii[1] = topLeftRadius;
      radii[0] = topLeftRadius;
      radii[3] = topRightRadius;
      radii[2] = topRightRadius;
      radii[5] = bottomRightRadius;
      radii[4] = bottomRightRadius;
      radii[7] = bottomLeftRadius;
      radii[6] = bottomLeftRadius;
    }

    FrescoSystrace.isTracing();
    // The aspect ratio comes from viewAspectRatio when that attribute is present; otherwise the
    // builder's own default is used.
    setAspectRatio(builder.getDesiredAspectRatio());

    List<Drawable> foregroundsToDraw = builder.getOverlays();
    if (foregroundsToDraw != null) {
      // Each overlay is checked to be non-null before the build, so a null entry fails here
      // instead of inside the hierarchy.
      for (Drawable foreground : foregroundsToDraw) {
        Preconditions.checkNotNull(foreground);
      }
    }

    // The hierarchy is built only after every builder change above, including the wrapped progress
    // image and the corner radii.
    setHierarchy(builder.build());

    FrescoSystrace.isTracing();
  }

  /** The drawable an attribute names, or null if it names none. */
  private static Drawable drawable(Context context, TypedArray attrs, int attr) {
    // getResourceId returns 0 when the attribute is not a resource reference, and that case yields
    // null instead of a lookup.
    int resId = attrs.getResourceId(attr, 0);
    return resId == 0 ? null : context.getDrawable(resId);
  }

  /** The scale type of an attribute's enum value (fitXY 0 .. fitBottomStart 8); none (-1) gives null. */
  private static ScalingUtils.ScaleType scaleType(TypedArray attrs, int attr) {
    // The position of each entry in this array is the attribute's enum value, so reordering the
    // array would map XML values to the wrong scale type.
    ScalingUtils.ScaleType[] types = {ScalingUtils.ScaleType.FIT_XY, ScalingUtils.ScaleType.FIT_START,
        ScalingUtils.ScaleType.FIT_CENTER, ScalingUtils.ScaleType.FIT_END, ScalingUtils.ScaleType.CENTER,
        ScalingUtils.ScaleType.CENTER_INSIDE, ScalingUtils.ScaleType.CENTER_CROP,
        ScalingUtils.ScaleType.FOCUS_CROP, ScalingUtils.ScaleType.FIT_BOTTOM_START};
    int value = attrs.getInt(attr, -1);
    return value < 0 ? null : types[value];
  }
}
