/*
 * Robolectric tests of two widgets. CustomTextView must take its typeface from the static
 * FontCache, loading fonts/RobotoLight.ttf once and sharing that object across instances.
 * CustomViewPager with paging disabled must neither scroll nor change page on a drag. Every touch
 * event must still reach the page under the finger.
 */
package com.vector.formal.tsuit.filterlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.PagerAdapter;

import app.editor.core.base.font.FontCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomWidgetsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void textViewsShareTheFontLoadedOnceIntoFontCache() {
    // The cache is static, so it is cleared first; otherwise a font left by an earlier test would
    // let the checks pass without this view loading it.
    FontCache.typefaces.clear();
    CustomTextView first = new CustomTextView(context);
    CustomTextView second = new CustomTextView(context);

    assertNotNull(FontCache.typefaces.get("fonts/RobotoLight.ttf"));
    // assertSame checks identity, so both views must hold the one cached Typeface object rather
    // than each loading their own.
    assertSame(FontCache.typefaces.get("fonts/RobotoLight.ttf"), first.getTypeface());
    assertSame(first.getTypeface(), second.getTypeface());
  }

  @Test
  public void pagerWithPagingDisabledDoesNotSwipeButChildGetsTouches() {
    CustomViewPager pager =
        new CustomViewPager(context, Robolectric.buildAttributeSet().build());
    List<Integer> childActions = new ArrayList<>();
    pager.setAdapter(new PagerAdapter() {
      @Override public int getCount() { return 2; }
      @Override public boolean isViewFromObject(View v, Object o) { return v == o; }
      @Override public Object instantiateItem(ViewGroup container, int position) {
        View page = new View(context);
        // Records each action the page receives. The || true keeps the listener returning true, so
        // the page claims the DOWN and keeps getting the MOVE and UP that follow.
        page.setOnTouchListener((v, e) -> childActions.add(e.getActionMasked()) || true);
        container.addView(page);
        return page;
      }
    });
    pager.setPagingEnabled(false);
    // Attaching the pager to an activity and idling the looper lets it lay out and create its
    // pages, so the touches land on a real child.
    Robolectric.buildActivity(Activity.class).setup().get().setContentView(pager);
    shadowOf(Looper.getMainLooper()).idle();

    long t = SystemClock.uptimeMillis();
    // A leftward drag from x 300 to x 20 at a steady y of 200, 280 px in all, is far past the
    // touch slop.
    pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
    pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 200, 0));
    pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, 200, 0));
    pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, 200, 0));

    assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
        MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP), childActions);
    // Scroll offset 0 and current item 0 show the pager neither moved nor switched pages.
    assertEquals(0, pager.getScrollX());
    assertEquals(0, pager.getCurrentItem());
  }
}
