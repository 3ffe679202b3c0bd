/*
 * Click listener that sends a tap to the eraser activity's back handling, so the close button acts
 * like the back key.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class CloseClickListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public CloseClickListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.onBackPressed(); }
}
