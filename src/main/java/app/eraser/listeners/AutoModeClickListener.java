/*
 * Switches the eraser screen to auto mode 2. It highlights the auto button, re-enables touch on
 * the logic view, removes the layout touch handler that zoom mode installs, then redraws.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class AutoModeClickListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public AutoModeClickListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.updateToolSelection(R.id.auto_btn_lay); FormalSuitEraserActivity.logicView.setTouchEnabled(true); activity.mainLayout.setOnTouchListener(null); FormalSuitEraserActivity.logicView.setMODE(2); FormalSuitEraserActivity.logicView.invalidate(); }
}
