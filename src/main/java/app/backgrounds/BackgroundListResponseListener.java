/*
 * Turns the Volley JSON array of backgrounds into BackgroundItem objects and shows them. It clears
 * the fragment's backgrounds list and appends one item for each element that has a title string.
 * It then builds a new BackgroundAdapter over that list and sets it, with a fresh three-column
 * grid, on the fragment's RecyclerView.
 */
package app.backgrounds;

import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundListResponseListener implements com.android.volley.Response.Listener {
    public final BackgroundFragment fragment;
    public BackgroundListResponseListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        // The cast relies on the request being a JsonArrayRequest, as BackgroundFragment creates
        // it.
        JSONArray array = (JSONArray) response;
        if (fragment.backgrounds != null) {
            fragment.backgrounds.clear();
        }

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                BackgroundItem item = new BackgroundItem();
                item.title = object.getString("title");
                fragment.backgrounds.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed entry is skipped; the new adapter gets the others.
                continue;
            }
        }
        // Any exception here, such as a null recyclerView after onDestroyView, is swallowed, so a
        // late response fills the list without showing it.
        try{
            fragment.backgroundAdapter = new BackgroundAdapter(fragment.getActivity(), fragment.mainCallback, fragment.backgrounds);
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
            fragment.recyclerView.setAdapter(fragment.backgroundAdapter);
            fragment.backgroundAdapter.notifyDataSetChanged();
            fragment.backgroundAdapter.notifyItemChanged(0, fragment.backgrounds);
        }catch(Exception ex){

        }
    }
}
