/*
 * Error callback for the city request; it keeps nothing and ignores every failure.
 */
package app.backgrounds;

public class CityErrorListener implements com.android.volley.Response.ErrorListener {
	public CityErrorListener(CityFragment cityFragment) {
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {

	}

}
