/*
 * ViewPager whose swiping can be switched off. With pagingEnabled false, both touch hooks return
 * false, so the pager neither intercepts nor handles touches.
 */
package com.vector.formal.tsuit.filterlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

public boolean pagingEnabled = true;

public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        }

@Override
public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled)
        return super.onInterceptTouchEvent(ev);
        return false;
        }

@Override
public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled)
        return super.onTouchEvent(ev);
        return false;
        }

/**
 * Only touch handling is gated; setCurrentItem is not overridden, so pages can still change from
 * code.
 */
public void setPagingEnabled(boolean b) {
        pagingEnabled = b;
        }

}
