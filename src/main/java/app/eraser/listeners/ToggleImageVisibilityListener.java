/*
 * Flips the shared imageHidden flag, shows or hides the suit image to match, and updates the hide
 * button's icon.
 */
package app.eraser.listeners;

import android.view.View;
import android.widget.ImageView;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitEraserActivity;
import com.vector.formal.tsuit.common.EditorState;

public class ToggleImageVisibilityListener implements View.OnClickListener {
    public final FormalSuitEraserActivity activity;
    public ToggleImageVisibilityListener(FormalSuitEraserActivity activity) { this.activity = activity; }
    /**
     * The shared flag picks the branch. A hidden image is shown again with the hide_unpress icon;
     * otherwise the image becomes GONE and the show_press icon is used.
     */
    @Override public void onClick(View v) { ImageView icon; int resId; if (EditorState.imageHidden) { EditorState.imageHidden = false; activity.suitImage.setVisibility(View.VISIBLE); icon = activity.hideIcon; resId = R.drawable.hide_unpress; } else { EditorState.imageHidden = true; activity.suitImage.setVisibility(View.GONE); icon = activity.hideIcon; resId = R.drawable.show_press; } icon.setImageResource(resId); }
}
