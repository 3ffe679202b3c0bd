/*
 * Switches to restore mode 4. It highlights the restore button, re-enables touch on the logic
 * view, clears the zoom touch handler on the main layout, then redraws.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class RestoreModeClickListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public RestoreModeClickListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.updateToolSelection(R.id.restore_btn_lay); FormalSuitEraserActivity.logicView.setTouchEnabled(true); activity.mainLayout.setOnTouchListener(null); FormalSuitEraserActivity.logicView.setMODE(4); FormalSuitEraserActivity.logicView.invalidate(); }
}
