package app.editor.core.base.helper;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.vector.formal.tsuit.classfile.InterstitialAd;

/** A failed ad event is only logged; the ad screen carries on. */
public class AdEventErrorListener implements Response.ErrorListener {
    public InterstitialAd activity;

    public AdEventErrorListener(InterstitialAd activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("AdEvent", "" + error);
    }
}
