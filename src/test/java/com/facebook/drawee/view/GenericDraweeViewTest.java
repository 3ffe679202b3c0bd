/*
 * Checks under Robolectric that a GenericDraweeView built only from XML attributes turns each one
 * into the matching hierarchy or view setting: placeholder, scale type, fade, aspect ratio, corner
 * radii and overlay rounding. The attribute set is made in code, so no layout file is involved.
 */
package com.facebook.drawee.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.AttributeSet;

import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.vector.formal.tsuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenericDraweeViewTest {

  @Test
  public void hierarchyIsBuiltFromXmlAttributes() {
    // Each value is the string a layout would hold, so the test also covers the parsing of a
    // drawable reference, an enum name, an integer, a float, a pixel dimension, a boolean and a
    // color literal.
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.placeholderImage, "@drawable/a")
        .addAttribute(R.attr.actualImageScaleType, "centerCrop")
        .addAttribute(R.attr.fadeDuration, "450")
        .addAttribute(R.attr.viewAspectRatio, "1.5")
        .addAttribute(R.attr.roundedCornerRadius, "16px")
        .addAttribute(R.attr.roundTopLeft, "false")
        .addAttribute(R.attr.roundWithOverlayColor, "#ff00ff00")
        .build();

    GenericDraweeView view =
        new GenericDraweeView(RuntimeEnvironment.getApplication(), attrs);

    GenericDraweeHierarchy hierarchy = view.getHierarchy();
    assertTrue(hierarchy.hasPlaceholderImage());
    assertEquals(ScalingUtils.ScaleType.CENTER_CROP, hierarchy.getActualImageScaleType());
    assertEquals(450, hierarchy.getFadeDuration());
    assertEquals(1.5f, view.getAspectRatio(), 0f);
    RoundingParams rounding = hierarchy.getRoundingParams();
    // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left. roundTopLeft
    // false zeroes only the first pair, and the other corners keep 16px.
    assertArrayEquals(new float[] {0, 0, 16, 16, 16, 16, 16, 16}, rounding.getCornersRadii(), 0f);
    assertEquals(0xff00ff00, rounding.getOverlayColor());
    // Setting an overlay color is what makes the rounding method OVERLAY_COLOR.
    assertEquals(RoundingParams.RoundingMethod.OVERLAY_COLOR, rounding.getRoundingMethod());
  }
}
