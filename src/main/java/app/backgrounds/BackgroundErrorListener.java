/*
 * Handles Volley errors from the background list request by doing nothing, so a failed load leaves
 * the grid as it was.
 */
package app.backgrounds;

public class BackgroundErrorListener implements com.android.volley.Response.ErrorListener {
    public BackgroundErrorListener(BackgroundFragment fragment) {
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
