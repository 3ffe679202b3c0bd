package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

// Stand-in for the Google Mobile Ads NativeAd, for its Image type only.
public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
