package app.editor.core.base.helper;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.vector.formal.tsuit.classfile.InterstitialAd;

/** Closes the ad screen when the ad image cannot be loaded; a loaded image is left to Glide. */
public class AdImageRequestListener implements RequestListener<Drawable> {
    public InterstitialAd activity;

    public AdImageRequestListener(InterstitialAd activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        activity.finish();
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
