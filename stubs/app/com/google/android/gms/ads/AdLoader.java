package com.google.android.gms.ads;

import android.content.Context;

// Stand-in for the Google Mobile Ads AdLoader (see f.f.b.b.a.c_2).
public class AdLoader extends f.f.b.b.a.c_2 {
    public AdLoader(Context context, f.f.b.b.g.a.ue2 builder) { super(context, builder); }

    public void loadAd(AdRequest request) { a(request); }
}
