/*
 * Receives failed loads and discards the error, leaving items and the grid unchanged.
 */
package app.backgrounds;

public class FunctionErrorListener implements com.android.volley.Response.ErrorListener {

    public FunctionErrorListener(FunctionBackgroundsFragment fragment) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyError) {
    }
}
