/*
 * Sets and applies the logic view's threshold only when the user releases the seek bar. Progress
 * changes while dragging do nothing.
 */
package app.eraser.listeners;

import android.widget.SeekBar;

import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FormalSuitEraserActivity activity;
    public ThresholdSeekBarListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { }
    @Override public void onStartTrackingTouch(SeekBar seekBar) { }
    /**
     * The threshold is progress plus 10, so progress 0 gives 10 and 50 gives 60. This is skipped
     * while the view is null.
     */
    @Override public void onStopTrackingTouch(SeekBar seekBar) { if (FormalSuitEraserActivity.logicView != null) { FormalSuitEraserActivity.logicView.setThreshold(seekBar.getProgress() + 10); FormalSuitEraserActivity.logicView.applyThreshold(); } }
}
