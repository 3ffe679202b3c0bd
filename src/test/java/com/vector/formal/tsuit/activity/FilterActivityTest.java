/*
 * Exercises the filter and save screen on a small grey picture that setUp places in
 * EditorState.editedBitmap. The tests cover picking a look from the list, moving the contrast
 * slider, saving to a JPEG with a media store row, keeping earlier saves, and receiving a picture
 * that another app shares or opens. Native graphics mode and a shadow that runs the real
 * MediaStore.Images.Media.getBitmap let the shown pixels be checked as real colors. In the save
 * tests, AsyncTask work runs inline, so its results exist once the looper is idled.
 */
package com.vector.formal.tsuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.device.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.util.reflector.Reflector.reflector;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FilterActivityTest.RealMediaBitmap.class)
public class FilterActivityTest {
    /**
     * A grey with distinct channels, red 100, green 120 and blue 140, so brightness and contrast
     * changes can be told apart per channel.
     */
    static final int GREY = Color.rgb(100, 120, 140);

    /** Robolectric's MediaStore.Images.Media.getBitmap gives a blank 100x100 picture; this runs the framework's own one. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            // @Direct makes the reflector call the framework's own method, bypassing this shadow,
            // so it does not call itself again.
            return reflector(Framework.class).getBitmap(cr, uri);
        }

        @ForType(MediaStore.Images.Media.class)
        interface Framework {
            @Static @Direct Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException;
        }
    }

    @Before
    public void setUp() {
        MediaStoreProvider.install();
        // The picture is 8x8, so the pixel at (4,4) read by shownPixel lies inside it.
        EditorState.editedBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        EditorState.editedBitmap.eraseColor(GREY);
    }

    static int shownPixel(FilterActivity a) {
        // The test expects the GPU image view to hold a plain ImageView as its first child,
        // showing the filtered bitmap.
        ImageView view = (ImageView) a.gpuImageView.getChildAt(0);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(4, 4);
    }

    @Test
    public void filterFromListChangesPicture() {
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class).setup().get();
        assertEquals(GREY, shownPixel(a));
        RecyclerView list = a.findViewById(R.id.recyclerViewFilter);
        // Idling lets the RecyclerView bind its view holders before position 1 is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is "Bright" in getFilterList, and its brightness of +0.2 lifts red above the
        // grey's 100.
        Button bright = (Button) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bright", bright.getText().toString());
        bright.performClick();
        assertTrue(Color.red(shownPixel(a)) > 100);
    }

    @Test
    public void sliderChangesPicture() {
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // The contrast button reveals its seek bar. isShown is true only when the bar and all its
        // parents are visible.
        a.findViewById(R.id.contastbutton).performClick();
        SeekBar contrast = a.findViewById(R.id.CSeekbar);
        assertTrue(contrast.isShown());
        // At full contrast each channel moves away from the middle: blue at 140 rises, and red at
        // 100 falls.
        contrast.setProgress(100);
        assertTrue(Color.blue(shownPixel(a)) > 140);
        assertTrue(Color.red(shownPixel(a)) < 100);
    }

    @Test
    public void saveWritesJpegAndMediaRowThenOpensSaveScreen() throws Exception {
        // Runs AsyncTask bodies at once on the calling thread, so the save finishes inside the
        // click and only the follow-up needs the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class).setup().get();
        a.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The folder held nothing before this test, so exactly one new file is expected.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Formal Suit").listFiles();
        assertEquals(1, saved.length);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved[0])) { in.read(head); }
        // 0xFF 0xD8 is the JPEG start-of-image marker, which shows the content is JPEG whatever
        // the file is called.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        // The row's _data column must hold the saved file's absolute path, and its mime_type
        // column must be image/jpeg.
        try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "mime_type"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(saved[0].getAbsolutePath(), c.getString(0));
            assertEquals("image/jpeg", c.getString(1));
        }
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void saveKeepsImagesSavedBefore() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File dir = new File(Environment.getExternalStorageDirectory(), "Formal Suit");
        dir.mkdirs();
        // Creates empty files Image-0 through Image-9998, so the save has to find the next free
        // name, Image-9999.
        for (int i = 0; i < 9999; i++) new File(dir, "Image-" + i + ".jpg").createNewFile();
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class).setup().get();
        a.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only Image-9999.jpg may have content. A save that reused an existing name would give
        // that file bytes and fail here.
        for (File f : dir.listFiles()) assertEquals(f.getName().equals("Image-9999.jpg"), f.length() > 0);
    }

    static Uri redImage() throws Exception {
        // A 6x5 picture, so the width check below tells it apart from the 8x8 grey one set in
        // setUp.
        Bitmap red = Bitmap.createBitmap(6, 5, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "in.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) { red.compress(Bitmap.CompressFormat.PNG, 100, out); }
        // The returned content Uri of the registered file is what a sending app would pass along.
        return MediaStoreProvider.addImage(RuntimeEnvironment.getApplication(), file);
    }

    @Test
    public void sharedImageArrives() throws Exception {
        // ACTION_SEND carries the picture as EXTRA_STREAM. The screen must load it into
        // editedBitmap, replacing the grey one, and stay open.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, redImage());
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class, send).setup().get();
        assertEquals(6, EditorState.editedBitmap.getWidth());
        assertEquals(Color.RED, shownPixel(a));
        assertFalse(a.isFinishing());
    }

    /** An image opened with the app (ACTION_VIEW with its data) is shown too, not only remembered as imageUri. */
    @Test
    public void viewedImageArrives() throws Exception {
        // ACTION_VIEW carries the picture as the Intent's data instead of an extra.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(redImage(), "image/png");
        FilterActivity a = Robolectric.buildActivity(FilterActivity.class, view).setup().get();
        assertEquals(Color.RED, shownPixel(a));
    }
}
