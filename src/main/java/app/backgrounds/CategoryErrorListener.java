/*
 * Handles Volley errors from the StreetFragment request by doing nothing, so the grid stays as it
 * was.
 */
package app.backgrounds;

public class CategoryErrorListener implements com.android.volley.Response.ErrorListener {
    public CategoryErrorListener(StreetFragment streetFragment) {
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
