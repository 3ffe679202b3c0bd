/*
 * Error callback for the Indo request; the fragment is not stored and failures are ignored.
 */
package app.fentafen;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class IndoErrorListener implements Response.ErrorListener {

    /**
     * The fragment argument is accepted but not kept.
     */
    public IndoErrorListener(IndoFragment indoFragment) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {}
}
