/*
 * Rebuilds the host fragment's items from the city JSON array, one title-only BackgroundItem per
 * element, then binds a fresh adapter to its grid. Three elements with one lacking a title string
 * give two items.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityResponseListener implements com.android.volley.Response.Listener {

	public final CityFragment host;

	public CityResponseListener(CityFragment host) {
		this.host = host;
	}

	@Override
	public void onResponse(Object response) {
		// JsonArrayRequest delivers its JSONArray through the untyped Object parameter.
		JSONArray jArry = (JSONArray) response;

		if (host.items != null) host.items.clear();
		for (int i = 0; i < jArry.length(); i++) {
			try {
				JSONObject obj = jArry.getJSONObject(i);
				BackgroundItem item = new BackgroundItem();
				item.title = obj.getString("title");

				host.items.add(item);
			} catch (JSONException e) {
				e.printStackTrace();
				// a malformed entry is skipped
				continue;
			}
		}
		// Failures here, such as recyclerView already nulled by onDestroyView, are caught and
		// dropped.
		try {
			host.adapter = new BackgroundAdapter(host.getActivity(), host.backgroundSource, host.items);
			host.recyclerView.setLayoutManager(new GridLayoutManager(host.getActivity(), 3));
			host.recyclerView.setAdapter(host.adapter);
			host.adapter.notifyDataSetChanged();
			host.adapter.notifyItemChanged(0,host.items);

		} catch (Exception e) {
		}

	}
}
