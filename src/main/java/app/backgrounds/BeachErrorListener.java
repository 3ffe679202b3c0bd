/*
 * Error callback for the beach request; it keeps nothing and ignores every failure.
 */
package app.backgrounds;

public class BeachErrorListener implements com.android.volley.Response.ErrorListener {
	public BeachErrorListener(BeachFragment beachFragment) {
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {

	}

}
