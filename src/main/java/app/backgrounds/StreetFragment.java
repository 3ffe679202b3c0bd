/*
 * Shows street backgrounds as a three-column grid over items. onCreateView binds a
 * BackgroundAdapter to that list and, when a network is connected, queues a Volley JSON array
 * request. The request's response goes to CategoryListResponseListener and its errors to
 * CategoryErrorListener, each given this fragment. onDestroyView drops the view reference, and
 * onDestroy empties Glide's caches.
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

public class StreetFragment extends Fragment {
	/**
	 * The JSON array requested in onCreateView; it is also passed to the queue together with the
	 * request.
	 */
	public String jsonUrl = "https://content.example/application/backgrounds/bgjson/stree.json";
	public RecyclerView recyclerView;
	public BackgroundSource backgroundSource;
	public BackgroundAdapter adapter;
	/**
	 * The same list instance is handed to the adapter here, so whatever fills it is what the grid
	 * shows.
	 */
	public ArrayList<BackgroundItem> items = new ArrayList<>();

	/**
	 * Calls super, clears Glide's disk cache on a new thread and its memory on this one, then requests
	 * finalization and GC.
	 */
	@Override
	public void onDestroy() {

		super.onDestroy();
		try {
			// Taken here, as the fragment may be detached before the worker runs.
			final Context context = getActivity();
			// Glide requires clearDiskCache to run off the main thread, so it runs on this worker.
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						com.bumptech.glide.Glide.get(context).clearDiskCache();
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			});
			t.start();
			// clearMemory, by contrast, must run on the main thread, which onDestroy is called on.
			com.bumptech.glide.Glide.get(getActivity()).clearMemory();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.bg_recyclerview, container, false);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		backgroundSource = FormalSuitActivity.instance;

		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
		// Three spans per row: seven items lay out as rows of 3, 3 and 1.
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		adapter = new BackgroundAdapter(getActivity(), backgroundSource, items);
		recyclerView.setAdapter(adapter);

		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network counts as offline: no request is made and the grid shows whatever
		// items already holds.
		boolean isConnected = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
		if (isConnected) 
			VolleyQueue.getInstance(getActivity()).addToRequestQueue((new com.android.volley.toolbox.JsonArrayRequest(jsonUrl, new CategoryListResponseListener(StreetFragment.this), new CategoryErrorListener(StreetFragment.this))), jsonUrl);
		else {
			Toast.makeText(getActivity(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the destroyed view so that the fragment, which outlives it, no longer holds a
		// reference to it.
		this.recyclerView = null;
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
