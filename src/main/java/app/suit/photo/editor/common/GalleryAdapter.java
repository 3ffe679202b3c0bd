package app.suit.photo.editor.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vector.formal.tsuit.activity.CreationActivity;

/** Grid of the saved creations listed in CreationActivity.savedImages. */
public class GalleryAdapter extends BaseAdapter {
    public Context context;

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return CreationActivity.savedImages.length;
    }

    @Override
    public Object getItem(int position) {
        return CreationActivity.savedImages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(context).load(CreationActivity.savedImages[position]).into(imageView);
        return imageView;
    }
}
