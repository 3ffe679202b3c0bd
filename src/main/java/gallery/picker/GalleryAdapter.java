/*
 * Shows a grid of local images to pick from, plus a strip of the picked ones. GalleryAdapter binds
 * each path in the static imagePaths list into a square cell through Universal Image Loader. It
 * attaches a PickImageClickListener, which adds the path to Gallery.selectedPaths and swaps the
 * given RecyclerView over to an inner PickedImageAdapter. That adapter shows the picked paths
 * through Glide and wires each delete button to a RemoveImageClickListener. The loader is
 * configured in onCreateViewHolder, so setup comes before any bind calls displayImage.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public  class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>{
    public Activity activity;
    /**
     * Static, so each constructor call replaces it for every instance; PickImageClickListener
     * reads it through the class.
     */
    public static List<String> imagePaths;
    public PickedImageAdapter pickedAdapter;
    public RecyclerView recyclerView;
    public ImageLoader imageLoader;

    /**
     * recyclerView is the view whose adapter PickImageClickListener later replaces with the
     * picked-image strip.
     */
    public GalleryAdapter( Activity activity , List<String> imagePaths,List<Boolean>markers,RecyclerView recyclerView){
        this.imagePaths=imagePaths;
        this.activity=activity;
        this.recyclerView=recyclerView;

    }

    // Creates the item views and sets up the image loader
    @Override public GalleryViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        final File cacheDir = StorageUtils.getCacheDirectory(activity);

        // maxMemory is the heap limit in bytes; for example, a 256 MiB limit gives the cache below
        // 53,687,091 bytes.
        final long maxMemory = Runtime.getRuntime().maxMemory();
        DisplayImageOptions.Builder defaultOptionsBuilder = new DisplayImageOptions.Builder();
        defaultOptionsBuilder.cacheInMemory(true);
        defaultOptionsBuilder.cacheOnDisk(true);
        DisplayImageOptions defaultOptions = defaultOptionsBuilder.build();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(activity);
        // Cached images are capped at 480 by 800 pixels; the null argument means no processing
        // before saving to disk.
        configBuilder.memoryCacheExtraOptions(480, 800);
        configBuilder.defaultDisplayImageOptions(defaultOptions);
        configBuilder.diskCacheExtraOptions(480, 800, null);
        // Three loader threads at priority 3, below Java's normal 5, take tasks first in, first
        // out.
        configBuilder.threadPoolSize(3);
        configBuilder.threadPriority(3);
        configBuilder.tasksProcessingOrder(QueueProcessingType.FIFO);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        // Memory cache sized to a fifth of the maximum heap
        LruMemoryCache memoryCache = new LruMemoryCache((int) (maxMemory / 5));
        configBuilder.memoryCache(memoryCache);
        UnlimitedDiskCache diskCache = new UnlimitedDiskCache(cacheDir);
        configBuilder.diskCache(diskCache);
        // Cache files sit in the app cache directory with no size limit and are named from each
        // URI's hash code.
        HashCodeFileNameGenerator fileNameGenerator = new HashCodeFileNameGenerator();
        configBuilder.diskCacheFileNameGenerator(fileNameGenerator);
        configBuilder.imageDownloader(new BaseImageDownloader(activity));
        configBuilder.imageDecoder(new BaseImageDecoder(false));
        // Set last, so these options take effect over the earlier defaults; each bind passes its
        // own caching options anyway.
        configBuilder.defaultDisplayImageOptions(new DisplayImageOptions.Builder().build());
        ImageLoaderConfiguration config = configBuilder.build();

        // ImageLoader is a process-wide singleton, and init has effect only the first time, so
        // later holders reuse the first configuration.
        imageLoader = ImageLoader.getInstance();

        imageLoader.init(config);
        return new GalleryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_image, parent, false));
    }

    @Override public void onBindViewHolder(GalleryViewHolder holder, final int position) {

        // Width and height are both a third of the screen width, so cells are square; for example,
        // a 1080-pixel-wide screen gives 360.
        holder.thumbView.getLayoutParams().width = AppUtils.getScreenWidth(activity) / 3;
        holder.thumbView.getLayoutParams().height = AppUtils.getScreenWidth(activity) / 3;

        String url = "file://" + imagePaths.get(position);
        ImageLoader loader = ImageLoader.getInstance();

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        optionsBuilder.cacheInMemory(true);
        // RGB_565 stores two bytes per pixel instead of four and drops alpha, halving thumbnail
        // memory.
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.showImageOnLoading(R.drawable.placeholder);
        DisplayImageOptions options = optionsBuilder.build();

        loader.displayImage(url, holder.thumbView, options);

        holder.thumbView.setOnClickListener(new PickImageClickListener(this, position));

    }

    /**
     * Each position is its own view type, so holders are reused only for the same position, and
     * onCreateViewHolder, with its loader setup, runs for each new position.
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
     * Inner class, so it needs an enclosing GalleryAdapter; pickedPaths is held by reference and
     * is Gallery.selectedPaths itself when PickImageClickListener builds it.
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


        @Override public void onBindViewHolder(PickedImageViewHolder holder, final int position) {
            ((RequestBuilder) Glide.with(context)
                    .load(pickedPaths.get(position))
                    .placeholder(R.drawable.placeholder))

            .into(holder.imageView);
                    // The position is fixed at bind time; notifyDataSetChanged after a removal
                    // rebinds every row with current positions.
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
