/*
 * Fills a two-column grid from the file names in the app's bundled policesuit asset folder, with
 * no network request. The names are listed when the view is created. They are then passed, as a
 * modifiable ArrayList copy, to an AssetAdapter.
 */
package app.fentafen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.FormalFentaFenActivity;

import app.adapter.AssetAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class PoliceSuitFragment extends Fragment {

    public RecyclerView recyclerView;
    public String[] assetNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline, container, false);
        try {
            // AssetManager.list returns the entry names directly under that folder; an IOException
            // is only printed.
            assetNames = getActivity().getAssets().list("policesuit");
        } catch (IOException e) {
            e.printStackTrace();
        }
        recyclerView = view.findViewById(R.id.recyclergrid);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // For example, a folder holding three files gives three cells laid out in two rows of the
        // grid.
        AssetAdapter adapter = new AssetAdapter(FormalFentaFenActivity.instance, new ArrayList<>(Arrays.asList(assetNames)));
        recyclerView.setAdapter(adapter);
        return view;
    }
}
