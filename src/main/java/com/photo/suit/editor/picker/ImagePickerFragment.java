package com.photo.suit.editor.picker;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vector.formal.tsuit.R;

import app.adapter.ItemAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Dialog listing the device's images from the media store in a grid of the bundle's spanCount.
 * Its window is as wide as the screen and the bundle's peekHeight high.
 * A tap hands the image's file Uri to the host's OnImageSelectedListener and closes the dialog.
 */
public class ImagePickerFragment extends DialogFragment {
    public ArrayList<String> paths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), requireArguments().getInt("spanCount", 3)));
        recyclerView.setAdapter(new RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
            public ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemAdapter.ItemViewHolder(inflater.inflate(R.layout.bg_itemlayout, parent, false));
            }

            public void onBindViewHolder(ItemAdapter.ItemViewHolder holder, int position) {
                final File file = new File(paths.get(position));
                Glide.with(ImagePickerFragment.this).load(file).into(holder.imageView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ((OnImageSelectedListener) requireActivity()).onImageSelected(Uri.fromFile(file));
                        dismiss();
                    }
                });
            }

            public int getItemCount() {
                return paths.size();
            }
        });
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, requireArguments().getInt("peekHeight"));
    }

    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }
}
