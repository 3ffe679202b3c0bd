package app.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vector.formal.tsuit.R;

import app.adapter.ItemAdapter;
import app.backgrounds.BackgroundSource;
import app.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Grid of the backgrounds bundled in assets/background. A tap decodes the background into
 * AppUtils.downloadedBitmap and calls callback.refresh(), as a downloaded background does.
 */
public class AssetGridAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    public Context context;
    public BackgroundSource callback;
    public ArrayList<String> names;

    public AssetGridAdapter(Context context, BackgroundSource callback, ArrayList<String> names) {
        this.context = context;
        this.callback = callback;
        this.names = names;
    }

    @Override
    public ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.bg_itemlayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ItemViewHolder holder, int position) {
        final String path = "background/" + names.get(position);
        Glide.with(context).load("file:///android_asset/" + path).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try (InputStream in = context.getAssets().open(path)) {
                    AppUtils.downloadedBitmap = BitmapFactory.decodeStream(in);
                    callback.refresh();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
