/*
 * Sets the logic view's brush radius from the seek bar's progress and redraws on every change.
 */
package app.eraser.listeners;

import android.widget.SeekBar;

import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FormalSuitEraserActivity activity;
    public RadiusSeekBarListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    /**
     * The radius is progress plus 2, so progress 0 still gives radius 2 and progress 30 gives 32.
     * Nothing happens while the view is null.
     */
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { if (FormalSuitEraserActivity.logicView != null) { FormalSuitEraserActivity.logicView.setRadius(progress + 2); FormalSuitEraserActivity.logicView.invalidate(); } }
    @Override public void onStartTrackingTouch(SeekBar seekBar) { }
    @Override public void onStopTrackingTouch(SeekBar seekBar) { }
}
