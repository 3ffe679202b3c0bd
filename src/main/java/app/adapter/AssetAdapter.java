package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.common.EditorState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Grid of the suits bundled in assets/policesuit. A tap decodes the suit into
 * EditorState.selectedSuitBitmap and returns RESULT_OK to the suit screen.
 */
public class AssetAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
    public Context context;
    public ArrayList<String> names;
    public String folder = "policesuit/";

    public AssetAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter.ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.bg_itemlayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ItemViewHolder holder, int position) {
        final String path = folder + names.get(position);
        Glide.with(context).load("file:///android_asset/" + path).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try (InputStream in = context.getAssets().open(path)) {
                    picked(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Hands the tapped suit back to the suit screen. */
    public void picked(Bitmap bitmap) {
        EditorState.selectedSuitBitmap = bitmap;
        ((Activity) context).setResult(Activity.RESULT_OK);
        ((Activity) context).finish();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }
}
