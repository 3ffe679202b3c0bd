/*
 * Error callback for the Kurta request; it keeps nothing and ignores every failure.
 */
package app.fentafen;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class KurtaErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is accepted but not kept.
     */
    public KurtaErrorListener(KurtaFragment kurtaFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {}
}
