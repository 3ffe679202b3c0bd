/*
 * Adds a tapped gallery image to the picked list, one pick at a time. If Gallery.selectedPaths
 * already holds an entry, it shows a toast. Otherwise it appends the tapped path, builds a
 * PickedImageAdapter over that same list, and puts it in the adapter's RecyclerView with a
 * horizontal layout.
 */
package gallery.picker;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.media_gallery.Gallery;

public class PickImageClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;
    public PickImageClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position= position;
    }
    @Override
    public void onClick(View v) {

        // Any existing pick blocks another, so this listener never leaves more than one path in
        // the list.
        if (Gallery.selectedPaths.size() >= 1) {
            Toast.makeText(adapter.activity, adapter.activity.getResources().getString(R.string.galleryimgone), Toast.LENGTH_SHORT).show();
        } else {
            Gallery.selectedPaths.add(GalleryAdapter.imagePaths.get(position));
            adapter.pickedAdapter = adapter.new PickedImageAdapter(adapter.activity, Gallery.selectedPaths);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(adapter.activity);

            adapter.recyclerView.setLayoutManager(new LinearLayoutManager(adapter.activity, LinearLayoutManager.HORIZONTAL, false));
            adapter.recyclerView.setAdapter(adapter.pickedAdapter);
            adapter.pickedAdapter.notifyDataSetChanged();
        }
    }
}
