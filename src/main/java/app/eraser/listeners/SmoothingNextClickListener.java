/*
 * Ends the eraser step. The logic view's result bitmap is padded, cropped and rescaled back to the
 * stored image size, merged with the working bitmap and put in shared editor state, then the
 * smoothing screen replaces this one.
 */
package app.eraser.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;
import com.vector.formal.tsuit.activity.SmoothningActivity;
import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.utils.BitmapUtils;

/** Fecha abrindo outra tela (ponto de fluxo nao trivial). */
public class SmoothingNextClickListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public SmoothingNextClickListener(FormalSuitEraserActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // A null result means nothing to process, so the activity just closes with a right-slide
        // transition and opens no next screen.
        FormalSuitEraserActivity.previewBitmap = FormalSuitEraserActivity.logicView.getFinalBitmap();
        if (FormalSuitEraserActivity.previewBitmap != null) {
            // An OutOfMemoryError in any step is caught and printed, and the activity then stays
            // open.
            try {
                int paddingPx = BitmapUtils.dpToPx(activity, 42);
                // The target is the image size plus 42 dp on each side. With a padding of 126 px,
                // a 1000x800 image gives 1252x1052.
                FormalSuitEraserActivity.previewBitmap = BitmapUtils.resizeBitmap(FormalSuitEraserActivity.previewBitmap, FormalSuitEraserActivity.imageWidth + paddingPx + paddingPx, FormalSuitEraserActivity.imageHeight + paddingPx + paddingPx);
                // Crops that margin back off around the centre: 1252 - 2*126 = 1000 wide and 1052
                // - 252 = 800 high.
                FormalSuitEraserActivity.previewBitmap = Bitmap.createBitmap(FormalSuitEraserActivity.previewBitmap, paddingPx, paddingPx, FormalSuitEraserActivity.previewBitmap.getWidth() - (paddingPx + paddingPx), FormalSuitEraserActivity.previewBitmap.getHeight() - (paddingPx + paddingPx));
                // Forces exactly the stored image size, with filtering, whatever size the crop
                // produced.
                FormalSuitEraserActivity.previewBitmap = Bitmap.createScaledBitmap(FormalSuitEraserActivity.previewBitmap, FormalSuitEraserActivity.imageWidth, FormalSuitEraserActivity.imageHeight, true);
                FormalSuitEraserActivity.previewBitmap = BitmapUtils.combineBitmaps(FormalSuitEraserActivity.workingBitmap, FormalSuitEraserActivity.previewBitmap);
                EditorState.editedBitmap = FormalSuitEraserActivity.previewBitmap;
                Intent intent = new Intent(activity, SmoothningActivity.class);
                intent.addFlags(33554432);
                activity.startActivity(intent);
                activity.finish();
            } catch (OutOfMemoryError e) { e.printStackTrace(); }
        } else { activity.finish(); activity.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out); }
    }
}
