/*
 * Toggles the brush on the shared static logic view and swaps the brush button's background
 * between its pressed and unpressed images to match.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class BrushToggleClickListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public BrushToggleClickListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    /**
     * Does nothing while the logic view does not exist yet; otherwise it flips the flag, sets the
     * matching background and redraws so the change shows at once.
     */
    @Override public void onClick(View v) { if (FormalSuitEraserActivity.logicView == null) return; if (FormalSuitEraserActivity.logicView.isBrushEnabled()) { FormalSuitEraserActivity.logicView.setBrushEnabled(false); FormalSuitEraserActivity.logicView.invalidate(); activity.brushButton.setBackgroundResource(R.drawable.brush_unpress); } else { FormalSuitEraserActivity.logicView.setBrushEnabled(true); activity.brushButton.setBackgroundResource(R.drawable.brush_press); FormalSuitEraserActivity.logicView.invalidate(); } }
}
