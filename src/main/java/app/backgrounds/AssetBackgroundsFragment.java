/*
 * Shows the entries bundled under the app's "background" asset folder in a three-column grid, with
 * no network access. onCreateView lists that folder once, copies the names into a list and hands
 * it, with the activity's shared BackgroundSource, to AssetGridAdapter. onDestroyView drops the
 * grid reference and onDestroy clears Glide's caches; each then asks the runtime to finalize and
 * collect garbage.
 */
package app.backgrounds;

import android.content.Context;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AssetGridAdapter;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalSuitActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class AssetBackgroundsFragment extends Fragment {
    public RecyclerView recyclerView;
    public BackgroundSource suitConfig;
    public String[] assetNames;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View inflate = layoutInflater.inflate(R.layout.bg_recyclerview, viewGroup, false);
        // Relaxes this thread's StrictMode policy to permit every operation, so disk or network
        // work on the main thread is not flagged from here on.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        this.suitConfig = FormalSuitActivity.instance;
        try {
            // Names come back relative to the folder, so an asset stored as background/x.jpg is
            // listed as x.jpg.
            this.assetNames = requireContext().getAssets().list("background");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.recyclerView = inflate.findViewById(R.id.recyclerview);
        // With three columns, ten names fill four rows, the last row holding one cell.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        this.recyclerView.setAdapter(new AssetGridAdapter(getActivity(), this.suitConfig, new ArrayList<>(Arrays.asList(this.assetNames))));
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
        // These calls only ask the runtime to finalize and collect; none of them guarantees that
        // memory is freed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the grid of the destroyed view is released here
        // rather than kept until onDestroy.
        this.recyclerView = null;
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
}
