/*
 * Removes a picked image at its bound position and rebinds the whole strip.
 */
package gallery.picker;

import android.view.View;
import android.widget.Toast;

public class RemoveImageClickListener implements View.OnClickListener {
    public final GalleryAdapter.PickedImageAdapter holder;
    public final int position;
    public RemoveImageClickListener(GalleryAdapter.PickedImageAdapter holder, int position) {
        this.holder = holder;
        this.position= position;
    }
    @Override
    public void onClick(View v) {
        try {
            // When pickedPaths is Gallery.selectedPaths, this also frees the single pick slot; a
            // stale position, such as a second quick tap, throws IndexOutOfBoundsException, and
            // its message is shown as a toast.
            holder.pickedPaths.remove(position);
            holder.notifyDataSetChanged();
        } catch (Exception e) {
            Toast.makeText(holder.context, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
