package com.vector.formal.tsuit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.common.EditorState;

import app.suit.photo.editor.common.GalleryAdapter;

import java.io.File;

/**
 * "My Creations": a grid of the pictures FilterActivity saved. A tap opens DisplayImageActivity
 * at that picture.
 */
public class CreationActivity extends AppCompatActivity {
    /** The saved pictures, listed again each time the screen opens. */
    public static File[] savedImages = new File[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The folder FilterActivity's SaveImageTask writes to.
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
        File[] files = dir.listFiles();
        savedImages = files != null ? files : new File[0];

        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(new GalleryAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditorState.currentPosition = position;
                startActivity(new Intent(CreationActivity.this, DisplayImageActivity.class));
                // DisplayImageActivity opens a new grid when it is left.
                finish();
            }
        });
        setContentView(gridView);
    }
}
