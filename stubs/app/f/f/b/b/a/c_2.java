package f.f.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f.f.b.b.g.a.h4;
import f.f.b.b.g.a.ue2;

// Stand-in for the Google Mobile Ads AdLoader (shrunk name): a load hands the loaded listener
// one native ad with no content, on the main thread.
public class c_2 {
    public final ue2 builder;

    public c_2(Context context, ue2 builder) {
        this.builder = builder;
    }

    public void a(d_2 request) {
        if (builder.loaded == null) return;
        new Handler(Looper.getMainLooper()).post(() -> builder.loaded.a.a(new h4()));
    }
}
