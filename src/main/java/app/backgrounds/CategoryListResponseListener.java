/*
 * Fills a StreetFragment's items list from a Volley JSON array and shows it in a new
 * BackgroundAdapter. Each element contributes its title string as one BackgroundItem. The adapter
 * is then rebuilt with the fragment's BackgroundSource and set with a three-column grid, so taps
 * start the same image download as in BackgroundFragment.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListResponseListener implements com.android.volley.Response.Listener {

    public final StreetFragment fragment;

    public CategoryListResponseListener(StreetFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onResponse(Object response) {

        JSONArray array = (JSONArray) response;
        // items must not be null: the check guards only the clear, while the add below needs the
        // list, and a NullPointerException there is not caught.
        if (fragment.items != null) {
            fragment.items.clear();
        }

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                BackgroundItem item = new BackgroundItem();
                item.title = object.getString("title");
                fragment.items.add(item);

            } catch (JSONException e) {
                e.printStackTrace();

                // A malformed entry is skipped, and the others stay in items.
                continue;
            }
        }
        try{
            fragment.adapter = new BackgroundAdapter(fragment.getActivity(), fragment.backgroundSource, fragment.items);
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.notifyItemChanged(0, fragment.items);
        }catch(Exception ex){
        }
    }
}
