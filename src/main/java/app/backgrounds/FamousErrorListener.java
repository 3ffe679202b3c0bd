/*
 * Receives failed loads and discards the error, leaving items and the grid unchanged.
 */
package app.backgrounds;

public class FamousErrorListener implements com.android.volley.Response.ErrorListener {

    public FamousErrorListener(FamousBackgroundsFragment fragment) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
