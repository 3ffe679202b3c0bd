/*
 * Checks that FitWidthRelativeLayout keeps the exact width it is given and derives its height from
 * the aspectRatio attribute.
 */
package com.vector.formal.tsuit.galleryfragment.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.vector.formal.tsuit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FitWidthRelativeLayoutTest {

  @Test
  public void heightIsWidthOverAspectRatioAttribute() {
    FitWidthRelativeLayout layout = new FitWidthRelativeLayout(
        RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().addAttribute(R.attr.aspectRatio, "1.5").build());

    // An exact width of 1080 px with an unconstrained height and a ratio of 1.5 must measure 1080
    // × 720, since 1080 / 1.5 = 720.
    layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

    assertEquals(1080, layout.getMeasuredWidth());
    assertEquals(720, layout.getMeasuredHeight());
  }
}
