/*
 * Error callback for the Tshirts request; it keeps nothing and ignores every failure.
 */
package app.fentafen;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TshirtsErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is accepted but not kept.
     */
    public TshirtsErrorListener(TshirtsFragment tshirtsFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {}
}
