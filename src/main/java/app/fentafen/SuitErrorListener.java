/*
 * Error callback for the Suit request; the fragment is not stored and failures are ignored.
 */
package app.fentafen;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SuitErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is accepted but not kept.
     */
    public SuitErrorListener(SuitFragment suitFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {}
}
