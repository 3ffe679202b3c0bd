/*
 * Fills the luxuries tab from a successful JSON array response. onResponse empties the fragment's
 * items list and appends a BackgroundItem for each element whose title can be read. It then swaps
 * in a new BackgroundAdapter over that list with a fresh three-column layout and notifies it of
 * the change.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LuxuriesLoadListener implements com.android.volley.Response.Listener {

    public final LuxuriesBackgroundsFragment fragment;

    public LuxuriesLoadListener(LuxuriesBackgroundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {

        // Responses to the JsonArrayRequest built by the fragment arrive as a JSONArray, so this
        // cast matches them.
        JSONArray jsonArray = (JSONArray) obj;
        if (fragment.items != null) {
            fragment.items.clear();
        }
        // An empty array leaves items empty, so the rebuilt grid has zero cells; four valid
        // elements give one full row of three and a second row with one cell.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BackgroundItem item = new BackgroundItem();
                item.title = jsonObject.getString("title");
                fragment.items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed entry is skipped; the grid is rebuilt from the others.
                continue;
            }
        }
        // The view may already be gone; failures here are ignored
        try {
            fragment.adapter = new BackgroundAdapter(fragment.getActivity(), fragment.suitConfig, fragment.items);
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.notifyItemChanged(0, fragment.items);
        } catch (Exception e) {
        }
    }
}
