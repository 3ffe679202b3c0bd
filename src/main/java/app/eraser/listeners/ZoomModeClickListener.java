/*
 * Switches to zoom mode 0. Touch on the logic view is turned off and a new MainTouchListener takes
 * touches on the main layout; the erase, auto, lasso and restore listeners remove that handler
 * again.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;
import app.eraser.util.MainTouchListener;

public class ZoomModeClickListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public ZoomModeClickListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { FormalSuitEraserActivity.logicView.setTouchEnabled(false); MainTouchListener mainTouchListener1 = new MainTouchListener(); activity.mainLayout.setOnTouchListener(mainTouchListener1); activity.updateToolSelection(R.id.zoom_btn_lay); FormalSuitEraserActivity.logicView.setMODE(0); FormalSuitEraserActivity.logicView.invalidate(); }
}
