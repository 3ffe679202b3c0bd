/*
 * Switches to lasso mode 3. It shows the offset seek bar, highlights the lasso button, re-enables
 * touch on the logic view, drops any zoom touch handler on the layout, then redraws.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class LassoModeClickListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public LassoModeClickListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.offsetSeekContainer.setVisibility(View.VISIBLE); activity.updateToolSelection(R.id.lasso_btn_lay); FormalSuitEraserActivity.logicView.setTouchEnabled(true); activity.mainLayout.setOnTouchListener(null); FormalSuitEraserActivity.logicView.setMODE(3); FormalSuitEraserActivity.logicView.invalidate(); }
}
