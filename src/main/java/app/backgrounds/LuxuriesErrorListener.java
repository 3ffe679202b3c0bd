/*
 * Receives failed loads and discards the error, leaving items and the grid unchanged.
 */
package app.backgrounds;

public class LuxuriesErrorListener implements com.android.volley.Response.ErrorListener {

    public LuxuriesErrorListener(LuxuriesBackgroundsFragment fragment) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
