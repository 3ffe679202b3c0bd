/*
 * Maps the offset seek bar's progress to the logic view's offset and redraws on every change,
 * whether the user or code moved it.
 */
package app.eraser.listeners;

import android.widget.SeekBar;

import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;

public class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FormalSuitEraserActivity activity;
    public OffsetSeekBarListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    /**
     * The offset is progress minus 150, so progress 150 gives 0 and 100 gives -50. Nothing happens
     * while the view is null.
     */
    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) { if (FormalSuitEraserActivity.logicView != null) { FormalSuitEraserActivity.logicView.setOffset(progress - 150); FormalSuitEraserActivity.logicView.invalidate(); } }
    @Override public void onStartTrackingTouch(SeekBar seekBar) { }
    @Override public void onStopTrackingTouch(SeekBar seekBar) { }
}
