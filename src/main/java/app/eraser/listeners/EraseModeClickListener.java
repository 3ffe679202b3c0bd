/*
 * Switches the eraser screen to erase mode 1. It highlights the erase button, re-enables touch on
 * the logic view, clears the layout touch handler that zoom mode installs, then redraws.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class EraseModeClickListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public EraseModeClickListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.updateToolSelection(R.id.erase_btn_lay); FormalSuitEraserActivity.logicView.setTouchEnabled(true); activity.mainLayout.setOnTouchListener(null); FormalSuitEraserActivity.logicView.setMODE(1); FormalSuitEraserActivity.logicView.invalidate(); }
}
