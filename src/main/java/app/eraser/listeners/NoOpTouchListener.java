/*
 * Touch listener that ignores its activity and returns false for every event, so no touch is ever
 * consumed.
 */
package app.eraser.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener(FormalSuitEraserActivity activity) { }
    @Override public boolean onTouch(View v, MotionEvent event) { return false; }
}
