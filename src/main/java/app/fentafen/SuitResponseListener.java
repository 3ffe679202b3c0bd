/*
 * Reads the Suit response as a JSON array and turns each element's title into an ItemModel in the
 * fragment's list. It then sets a new ItemAdapter and a two-column grid layout on the fragment's
 * recyclerView.
 */
package app.fentafen;

import androidx.recyclerview.widget.GridLayoutManager;

import com.vector.formal.tsuit.activity.FormalFentaFenActivity;

import com.android.volley.Response;

import app.adapter.ItemAdapter;
import app.model.ItemModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuitResponseListener implements Response.Listener {

    public final SuitFragment fragment;
    public SuitResponseListener(SuitFragment suitFragment) {
        fragment = suitFragment;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // StringRequest supplies a String, so the cast holds; a non-array body throws and
            // nothing after runs.
            final JSONArray arr = new JSONArray((String) response);
            // Clearing first makes each response replace the list; e.g. four elements give four
            // items in two grid rows.
            fragment.items.clear();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                ItemModel item = new ItemModel();
                // A missing title throws, leaving a partial list and no new adapter attached.
                item.title = (obj.getString("title"));
                fragment.items.add(item);
            }
            fragment.adapter = new ItemAdapter(FormalFentaFenActivity.instance, fragment.items);
            fragment.recyclerView.setLayoutManager(new GridLayoutManager(fragment.requireContext(), 2));
            fragment.recyclerView.setAdapter(fragment.adapter);
            // notify the adapter that its data changed
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
