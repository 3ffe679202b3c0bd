package app.editor.core.base.helper;

import android.util.Log;

import com.android.volley.Response;
import com.vector.formal.tsuit.classfile.InterstitialAd;

/** Takes the server's answer to an ad event; nothing depends on it, so it is only logged. */
public class AdEventResponseListener implements Response.Listener<String> {
    public InterstitialAd activity;

    public AdEventResponseListener(InterstitialAd activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("AdEvent", "" + response);
    }
}
