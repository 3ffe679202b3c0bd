/*
 * Runnable that, when run, sets the visibility of the seek container on the handler's activity
 * from a stored code.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

/** Oculta (0) ou mostra (1) o container do seek. */
public class SetVisibilityRunnable implements Runnable {
    public final FormalSuitEraserActivity.EraserHandler owner;
    public final int visibility;
    public SetVisibilityRunnable(FormalSuitEraserActivity.EraserHandler owner, int visibility) {
        this.owner = owner; this.visibility = visibility; }
    @Override public void run() {
        // A code of 0 gives GONE rather than INVISIBLE, so the container also gives up its layout
        // space. Codes other than 0 and 1 change nothing.
        if (visibility == 0) owner.activity.seekContainer.setVisibility(View.GONE);
        if (visibility == 1) owner.activity.seekContainer.setVisibility(View.VISIBLE);
    }
}
