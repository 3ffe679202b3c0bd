package app.common;

import android.content.Context;
import android.graphics.Bitmap;

import app.adapter.AssetAdapter;
import app.backgrounds.BackgroundSource;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Grid of the backgrounds bundled in assets/background. A tap decodes the background into
 * AppUtils.downloadedBitmap and calls callback.refresh(), as a downloaded background does.
 */
public class AssetGridAdapter extends AssetAdapter {
    public BackgroundSource callback;

    public AssetGridAdapter(Context context, BackgroundSource callback, ArrayList<String> names) {
        super(context, names);
        this.callback = callback;
        this.folder = "background/";
    }

    @Override
    public void picked(Bitmap bitmap) {
        AppUtils.downloadedBitmap = bitmap;
        callback.refresh();
    }
}
