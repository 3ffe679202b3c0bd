/*
 * Shows a two-column grid of items loaded from a remote JSON catalog. When its view is created it
 * checks for an active connection. If connected, it sends a GET whose listener writes into items,
 * adapter and recyclerView. Without a connection it shows a toast and returns the view with an
 * empty grid. The public fields exist so that listener can reach them.
 */
package app.fentafen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vector.formal.tsuit.R;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.adapter.ItemAdapter;
import app.model.ItemModel;

import java.util.ArrayList;

public class IndoFragment extends Fragment {

    public RecyclerView recyclerView;
    public ItemAdapter adapter;
    /**
     * Filled only by IndoResponseListener; it starts empty and stays so until a response arrives.
     */
    public ArrayList<ItemModel> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline, container, false);
        recyclerView = view.findViewById(R.id.recyclergrid);
        ConnectivityManager connectivityManager = (ConnectivityManager)requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null with no active network, so the short-circuit check prevents
        // a null dereference.
        boolean isConnected = connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
        if (isConnected) {
            // Method 0 means GET in Volley; both listeners receive this fragment.
            StringRequest getReq = new StringRequest(0, "https://catalog.example/manphotosuit/indo.json", new IndoResponseListener(this), new IndoErrorListener(this));
            Volley.newRequestQueue(requireContext()).add(getReq);
        } else {
            Toast.makeText(getActivity(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
        }
        return view;
    }
}
