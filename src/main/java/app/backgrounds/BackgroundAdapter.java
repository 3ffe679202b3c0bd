/*
 * Shows a grid of remote background images and downloads the one the user taps. onBindViewHolder
 * hands each BackgroundItem's title to Glide as the image source, with the launcher icon as
 * placeholder and error image. It also attaches a BackgroundClickListener, which starts a
 * BackgroundImageTask. That task shows a progress dialog and fetches and decodes the image off the
 * main thread. It then stores the bitmap in AppUtils.downloadedBitmap, dismisses the dialog and
 * calls refresh on the BackgroundSource callback; both context and callback come from the outer
 * adapter.
 */
package app.backgrounds;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vector.formal.tsuit.R;

import app.util.AppUtils;

import com.bumptech.glide.RequestBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so both share one list; a null list
     * gives zero items.
     */
    public ArrayList<BackgroundItem> backgrounds = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public BackgroundSource callback;

    public BackgroundAdapter(Context context, BackgroundSource callback, ArrayList<BackgroundItem> backgrounds) {
        this.context = context;
        this.backgrounds = backgrounds;
        this.callback = callback;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BackgroundViewHolder(inflater.inflate(R.layout.bg_itemlayout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, final int i) {

        // Each bind overwrites the shared AppUtils.selectedItem, so it holds whichever item was
        // bound most recently.
        AppUtils.selectedItem = backgrounds.get(i);
        RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).load(AppUtils.selectedItem.title);
        requestBuilder.thumbnail(0.1f);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.centerCrop()).placeholder(R.mipmap.ic_launcher))
                .error(R.mipmap.ic_launcher)).skipMemoryCache(false)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(holder.imageView);
        // The position is captured at bind time, and the listener looks the item up again in
        // backgrounds when clicked.
        holder.itemView.setOnClickListener(new BackgroundClickListener(this, i));

    }

    @Override
    public int getItemCount()
    {
        return (backgrounds != null) ? backgrounds.size() : 0;
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BackgroundViewHolder(View view) {
            super(view);
            // Each new holder sets the calling thread's StrictMode policy to permit everything, so
            // disk and network calls on that thread raise no StrictMode violation.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            imageView = (ImageView) view.findViewById(R.id.customeimageview);
        }
    }

    public class BackgroundImageTask extends AsyncTask<String, Void, Bitmap> {

        public ProgressDialog progressDialog;


        @Override
        protected Bitmap doInBackground(String... args) {
            String address = args[0];
            Bitmap bitmap = null;

            try {
                URL url = new URL(address);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, and an IOException also
                // leaves bitmap null, so onPostExecute may store null.
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {

            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);

            // Runs on the main thread; the bitmap is stored before refresh so the callback can
            // read it.
            AppUtils.downloadedBitmap = bitmap;
            progressDialog.dismiss();
            callback.refresh();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Background Downloading...");
            progressDialog.setMessage("Please Wait...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
    }
}
