/*
 * Walks the saved-pictures flow: files written to the save folder and registered with the fake
 * media store fill CreationActivity's grid. A click opens DisplayImageActivity at that position,
 * and its share and delete buttons act on the picture shown. Each screen is built from the Intent
 * the previous one started, so the test checks both the Intents and the resulting views.
 */
package com.vector.formal.tsuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.device.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {

    static GridView grid(CreationActivity activity) {
        // The grid is taken as the first child of the content frame, not found by id, so this
        // depends on the grid being the layout root.
        return (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void gridOpensPagerWhichSharesAndDeletesTheShownPicture() throws Exception {
        MediaStoreProvider.install();
        // The folder FilterActivity's SaveImageTask writes to.
        File dir = new File(Environment.getExternalStorageDirectory(), "Formal Suit");
        dir.mkdirs();
        // Both files are real 4x4 JPEGs, and each gets a media store row that points at its path.
        for (String name : new String[]{"Image-1.jpg", "Image-2.jpg"}) {
            File f = new File(dir, name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            MediaStoreProvider.addImage(org.robolectric.RuntimeEnvironment.getApplication(), f);
        }
        CreationActivity creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
        GridView grid = grid(creations);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 picks the second picture. The view is passed as null, and only the position
        // and id are given.
        grid.performItemClick(null, 1, 1);
        // The clicked index is recorded in shared state, and the pager below opens on page 1.
        assertEquals(1, EditorState.currentPosition);
        Intent show = shadowOf(creations).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), show.getComponent().getClassName());

        DisplayImageActivity pager = Robolectric.buildActivity(DisplayImageActivity.class, show).setup().get();
        // Gives the pager main-looper time to settle before its current item is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(2, pager.viewPager.getAdapter().getCount());
        // savedImages is the static array the grid was built from, so index 1 is the file on the
        // shown page.
        File shown = CreationActivity.savedImages[1];

        pager.findViewById(R.id.ShareIn).performClick();
        // Share starts a chooser. The real send Intent sits inside it under EXTRA_INTENT, with the
        // file's Uri as the stream.
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(shown), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Delete removes both the file and its media store row, leaving only the first picture. It
        // then starts CreationActivity and finishes the pager.
        pager.findViewById(R.id.DeleteIn).performClick();
        assertFalse(shown.exists());
        try (Cursor c = pager.getContentResolver().query(MediaStoreProvider.IMAGES, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(CreationActivity.savedImages[0].getPath(), c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA)));
        }
        Intent back = shadowOf(pager).getNextStartedActivity();
        assertEquals(CreationActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(pager.isFinishing());
        // A newly built CreationActivity shows one picture, so the grid is read again from
        // storage.
        assertEquals(1, grid(Robolectric.buildActivity(CreationActivity.class, back).setup().get()).getAdapter().getCount());
    }
}
