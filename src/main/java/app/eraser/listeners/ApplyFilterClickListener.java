/*
 * On click, renders the image with the GPU view's current filter applied, keeps it on the activity
 * and in shared editor state, then starts the activity's background save task.
 */
package app.eraser.listeners;

import android.view.View;

import com.vector.formal.tsuit.activity.FilterActivity;
import com.vector.formal.tsuit.common.EditorState;

/** Aplica o filtro atual e salva a imagem em segundo plano. */
public class ApplyFilterClickListener implements View.OnClickListener {
    public final FilterActivity activity;
    public ApplyFilterClickListener(FilterActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        FilterActivity a = activity;
        a.bitmap = a.gpuImageView.getGPUImage().getBitmapWithFilterApplied();
        EditorState.editedBitmap = a.bitmap;
        // The task is an inner class bound to this activity instance, and the empty array passes
        // it no arguments.
        a.new SaveImageTask().execute(new Void[0]);
    }
}
