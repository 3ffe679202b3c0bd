/*
 * Hosts the background grid and fills it from a JSON list fetched over the network. onCreateView
 * builds a three-column RecyclerView with an adapter over the backgrounds list and takes its
 * BackgroundSource from FormalSuitActivity.instance. Only when a network is connected does it
 * queue a Volley JsonArrayRequest, whose listener refills the list and installs a new adapter;
 * otherwise it shows a toast and the grid stays empty. On teardown it drops the RecyclerView,
 * clears Glide's caches and asks for garbage collection.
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

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitActivity;

import app.network.VolleyQueue;

import java.util.ArrayList;

public class BackgroundFragment extends Fragment {
    public BackgroundSource mainCallback;
    public RecyclerView recyclerView;
    public BackgroundAdapter backgroundAdapter;
    /**
     * Address of the JSON array requested in onCreateView; it is also passed to VolleyQueue
     * together with the request.
     */
    public String jsonUrl = "https://bgstore.example/application/backgrounds/bgjson/architecture.json";
    /**
     * Shared by reference with every adapter built over it; BackgroundListResponseListener clears
     * and refills it in place.
     */
    public ArrayList<BackgroundItem> backgrounds = new ArrayList<>();

    // Clears the image caches and requests a garbage collection
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Taken here, as the fragment may be detached before the worker runs.
            final Context context = getActivity();
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Glide requires clearDiskCache to run off the main thread, hence the
                        // worker thread.
                        com.bumptech.glide.Glide.get(context).clearDiskCache();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            });

            t.start();

            // Glide requires clearMemory on the main thread; an exception here, such as when the
            // fragment has no activity, is caught and printed, and the collection requests below
            // still run.
            com.bumptech.glide.Glide.get(BackgroundFragment.this.getActivity()).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These calls only ask the runtime to finalize and collect; they need not free anything at
        // once.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bg_recyclerview, container, false);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Set before the adapter is built, because the adapter keeps the callback reference it is
        // given.
        mainCallback = FormalSuitActivity.instance;
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        backgroundAdapter = new BackgroundAdapter(getActivity(), mainCallback, backgrounds);
        recyclerView.setAdapter(backgroundAdapter);
        ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected()) {
            VolleyQueue.getInstance(getActivity()).addToRequestQueue(new com.android.volley.toolbox.JsonArrayRequest(jsonUrl, new BackgroundListResponseListener(this), new BackgroundErrorListener(this)), jsonUrl);
        } else
            Toast.makeText(getActivity(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
