/*
 * Turns inside-cut mode on in the logic view, shows the offset seek bar container and clears
 * animations on both cut buttons. HideEraserOverlayListener does the same with the mode off.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class ShowEraserOverlayListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public ShowEraserOverlayListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        activity.offsetSeekContainer.setVisibility(View.VISIBLE);
        FormalSuitEraserActivity.logicView.setInsideCutMode(true);
        activity.insideCutLayout.clearAnimation();
        activity.outsideCutLayout.clearAnimation();
    }
}
