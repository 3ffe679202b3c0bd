/*
 * Turns inside-cut mode off on the logic view, shows the offset seek bar container and stops any
 * animation on both cut buttons. ShowEraserOverlayListener does the same with the mode on.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class HideEraserOverlayListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public HideEraserOverlayListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.offsetSeekContainer.setVisibility(View.VISIBLE); FormalSuitEraserActivity.logicView.setInsideCutMode(false); activity.insideCutLayout.clearAnimation(); activity.outsideCutLayout.clearAnimation(); }
}
