package gallery.picker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vector.formal.tsuit.R;

import app.util.AppUtils;

import f.c.a.b_2;
import f.c.a.j_2;
import f.f.b.c.w.r;
import f.h.a.b.e_2;
import f.h.a.b.k.g_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnail grid. imagePaths is static, so every instance and PickImageClickListener read the list
 * passed to the most recent constructor.
 */
public  class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>{
    public Activity activity;
    public static List<String> imagePaths;
    public PickedImageAdapter pickedAdapter;
    public RecyclerView recyclerView;
    public f.h.a.b.d_2 imageLoader;

    public GalleryAdapter( Activity activity , List<String> imagePaths,List<Boolean>markers,RecyclerView recyclerView){
        this.imagePaths=imagePaths;
        this.activity=activity;
        this.recyclerView=recyclerView;

    }

    // Creates the item views and sets up the image loader
    @Override public GalleryViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        final File cacheDir = r.b(activity);

        // Runtime.maxMemory() is a long in bytes; for example, a 268,435,456-byte heap gives a
        // memory cache of 53,687,091 below.
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();
        f.h.a.b.c_2.b_2 defaultOptionsBuilder = new f.h.a.b.c_2.b_2();
        defaultOptionsBuilder.h = true;
        defaultOptionsBuilder.i = true;
        f.h.a.b.c_2 defaultOptions = defaultOptionsBuilder.a();
        e_2.b_2 configBuilder = new e_2.b_2(activity);
        configBuilder.b = 480;
        configBuilder.c = 800;
        configBuilder.w = defaultOptions;
        configBuilder.d = 480;
        configBuilder.e = 800;
        // These overlap checks only log a warning and never stop the build.
        if (configBuilder.g != null || configBuilder.h != null) {
            f.h.a.c.c_2.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        configBuilder.k = 3;
        configBuilder.a(3);
        configBuilder.a(g_2.FIFO);
        configBuilder.m = true;
        // Memory cache sized to a fifth of the maximum heap
        f.h.a.a.b.b.b_2 memoryCache = new f.h.a.a.b.b.b_2(maxMemory / 5);
        if (configBuilder.o != 0) {
            f.h.a.c.c_2.c("memoryCache() and memoryCacheSize() calls overlap each other");
        }
        configBuilder.r_2 = memoryCache;
        f.h.a.a.a.b.b_2 diskCache = new f.h.a.a.a.b.b_2(cacheDir);
        if (configBuilder.p > 0L || configBuilder.q > 0) {
            f.h.a.c.c_2.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        if (configBuilder.t != null) {
            f.h.a.c.c_2.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        configBuilder.s = diskCache;
        f.h.a.a.a.c.b_2 fileNameGenerator = new f.h.a.a.a.c.b_2();
        if (configBuilder.s != null) {
            f.h.a.c.c_2.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        configBuilder.t = fileNameGenerator;
        configBuilder.u = new f.h.a.b.n.a_2(activity);
        configBuilder.v = new f.h.a.b.l.a_2(false);
        configBuilder.w = new f.h.a.b.c_2.b_2().a();
        e_2 config = configBuilder.a();

        // The whole configuration is rebuilt and applied on each view creation, not once per
        // adapter.
        imageLoader = f.h.a.b.d_2.a();

        imageLoader.a(config);
        return new GalleryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false));
    }

    @Override public void onBindViewHolder(GalleryViewHolder holder, final int position) {

        // Thumbnails are square, a third of the screen width; a 1080 px wide screen gives 360 x
        // 360.
        holder.thumbView.getLayoutParams().width = AppUtils.getScreenWidth(activity) / 3;
        holder.thumbView.getLayoutParams().height = AppUtils.getScreenWidth(activity) / 3;

        String url = "file://" + imagePaths.get(position);
        f.h.a.b.d_2 loader = f.h.a.b.d_2.a();

        f.h.a.b.c_2.b_2 optionsBuilder = new f.h.a.b.c_2.b_2();
        optionsBuilder.a(true);
        optionsBuilder.j = f.h.a.b.k.d_2.EXACTLY_STRETCHED;
        optionsBuilder.h = true;
        optionsBuilder.a(Bitmap.Config.RGB_565);
        optionsBuilder.a = R.drawable.placeholder;
        f.h.a.b.c_2 options = optionsBuilder.a();

        // Load options are rebuilt on every bind, and the placeholder shows until the file loads.
        loader.a(url, holder.thumbView, options);

        // The listener keeps the position bound here; it stays valid because each position has its
        // own view type.
        holder.thumbView.setOnClickListener(new PickImageClickListener(this, position));

    }

    /**
     * Returning the position gives every row its own view type, so a holder is only ever reused
     * for the same position.
     */
    @Override public int getItemViewType(int position) {
        return position;
    }

    @Override public int getItemCount() {
        return imagePaths.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbView;

        public GalleryViewHolder(View v){
            super(v);
            thumbView=(ImageView)v.findViewById(R.id.iv_thumb);
            TextView durationView=(TextView)v.findViewById(R.id.tv_duration);
        }
    }

    /**
     * Shows picked paths with a delete button. PickImageClickListener passes Gallery.selectedPaths
     * in, so removals here change that shared selection too.
     */
    public class PickedImageAdapter extends RecyclerView.Adapter<PickedImageAdapter.PickedImageViewHolder> {
        public ArrayList<String> pickedPaths;
        public Context context;


        public PickedImageAdapter( Context context , ArrayList<String> pickedPaths ){
            this.pickedPaths = pickedPaths;
            this.context=context;
        }

        @Override public PickedImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PickedImageViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.pick_image_adapter, parent, false));
            }


        /**
         * The remove listener keeps this bind's position; the full refresh after a removal rebinds
         * rows with their new positions.
         */
        @Override public void onBindViewHolder(PickedImageViewHolder holder, final int position) {
            ((j_2) b_2.c(context)
                    .a(pickedPaths.get(position))
                    .b(R.drawable.placeholder))

            .a(holder.imageView);
                    holder.deleteView.setOnClickListener(new RemoveImageClickListener(this, position));
                }


        @Override public int getItemCount() {
            return pickedPaths.size();
        }

        public class PickedImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public RelativeLayout deleteView;

            public PickedImageViewHolder(View v){
                super(v);
                imageView=(ImageView)v.findViewById(R.id.imageView);
                deleteView=(RelativeLayout)v.findViewById(R.id.delete_img);

            }
        }


    }


}
