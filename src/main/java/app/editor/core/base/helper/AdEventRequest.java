package app.editor.core.base.helper;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.vector.formal.tsuit.classfile.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

/** Posts one ad event: the ad's id and the event value ("1" tap, "2" shown). */
public class AdEventRequest extends StringRequest {
    public int adId;
    public String val;

    public AdEventRequest(InterstitialAd activity, int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, int adId, String val) {
        super(method, url, listener, errorListener);
        this.adId = adId;
        this.val = val;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("ad_id", String.valueOf(adId));
        params.put("val", val);
        return params;
    }
}
