/*
 * Lists picture folders, each row pairing a title with a thumbnail that Glide loads from a local
 * file path. titles and paths are parallel lists indexed by adapter position. Only titles sets the
 * item count, so paths needs at least as many entries or binding throws.
 */
package gallery.picker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vector.formal.tsuit.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public  class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder>{
    public List<String> titles;
    public List<String> paths;
    public Activity activity;

    /**
     * Both lists are kept by reference, so changes the caller makes later show up after a notify
     * call.
     */
    public FolderAdapter(Activity activity, List<String> titles, List<String> paths ){
        this.titles = titles;
        this.paths= paths;
        this.activity=activity;
    }

    @Override public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_folder, parent, false));
    }

    @Override public void onBindViewHolder(FolderViewHolder holder, int position) {
        holder.titleView.setText(titles.get(position));
        ((RequestBuilder) Glide.with(activity)
                .load("file://" + paths.get(position))
                .centerCrop())
                .into(holder.thumbView);
    }

    @Override public int getItemCount() {
        return titles.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public ImageView thumbView;

        public FolderViewHolder(View v){
            super(v);
            titleView = (TextView) v.findViewById(R.id.tv_title);
            TextView countView = (TextView) v.findViewById(R.id.tv_count);
            thumbView = (ImageView) v.findViewById(R.id.iv_thumb);
        }
    }
}
