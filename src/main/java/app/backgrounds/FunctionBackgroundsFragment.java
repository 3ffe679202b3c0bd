/*
 * Shows a three-column grid of backgrounds from a second remote JSON array, following the same
 * flow as the other network tab. onCreateView installs an adapter over the empty items list. When
 * a connected network is reported, it queues a JsonArrayRequest answered by FunctionLoadListener
 * or FunctionErrorListener. Because that request is queued last, the listener always sees
 * recyclerView, adapter and suitConfig already set. onDestroyView releases the grid, and onDestroy
 * clears Glide's disk and memory caches before asking for garbage collection.
 */
package app.backgrounds;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.VolleyQueue;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitActivity;

import java.util.ArrayList;

public class FunctionBackgroundsFragment extends Fragment {
    public RecyclerView recyclerView;
    public BackgroundSource suitConfig;
    public BackgroundAdapter adapter;
    /**
     * Address of this tab's JSON array; the same string is passed as the second argument to
     * addToRequestQueue.
     */
    public String jsonUrl = "https://content.example/application/backgrounds/bgjson/function.json";

    /**
     * Shared with FunctionLoadListener, which clears it and appends one item per titled entry;
     * until then the grid has zero cells.
     */
    public ArrayList<BackgroundItem> items = new ArrayList<>();

    /**
     * Results delivered to this fragment are ignored.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View inflate = layoutInflater.inflate(R.layout.bg_recyclerview, viewGroup, false);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        suitConfig = FormalSuitActivity.instance;
        this.recyclerView = inflate.findViewById(R.id.recyclerview);
        // Three columns, the same span that FunctionLoadListener sets when it rebuilds the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.adapter = new BackgroundAdapter(getActivity(), this.suitConfig, this.items);
        this.recyclerView.setAdapter(this.adapter);
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, or one not connected, only a toast is shown and the grid stays
        // empty for this view.
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
            // The error listener receives this fragment but does nothing with it.
            VolleyQueue.getInstance(getActivity()).addToRequestQueue(new com.android.volley.toolbox.JsonArrayRequest(jsonUrl, new FunctionLoadListener(this), new FunctionErrorListener(this)), jsonUrl);
        } else {
            Toast.makeText(getActivity(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
        }
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clear caches: one call on a worker thread, one on this thread
        try {
            // Exceptions on this worker are not caught by the enclosing try; the sleep delays only
            // the worker, not this thread. The context is taken here, as the fragment may be
            // detached before the worker runs.
            Context context = getActivity();
            new Thread(() -> {
                try {
                    com.bumptech.glide.Glide.get(context).clearDiskCache();
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
            com.bumptech.glide.Glide.get(getActivity()).clearMemory();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // These finalize and collect calls are only requests; the runtime may run them later or
        // not at all.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this is null, a late response makes FunctionLoadListener fail inside its try block,
        // and that failure is ignored.
        recyclerView = null;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
