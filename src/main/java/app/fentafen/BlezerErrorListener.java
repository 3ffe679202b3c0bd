/*
 * Error callback for the Blezer request; it stores nothing and takes no action on any failure.
 */
package app.fentafen;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class BlezerErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is accepted but not kept.
     */
    public BlezerErrorListener(BlezerFragment blezerFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {}
}
