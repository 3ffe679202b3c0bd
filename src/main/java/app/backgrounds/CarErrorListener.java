/*
 * Error callback for the car request; keeps nothing and ignores every failure.
 */
package app.backgrounds;

public class CarErrorListener implements com.android.volley.Response.ErrorListener {
	public CarErrorListener(CarFragment carFragment) {
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {

	}

}
