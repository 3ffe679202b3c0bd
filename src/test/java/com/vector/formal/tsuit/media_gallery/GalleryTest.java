/*
 * Robolectric tests, with native graphics, of the media_gallery picker. setUp installs
 * MediaStoreProvider and writes three green PNGs under Pictures, in Holiday and Camera folders,
 * each registered with a date added. It also adds a row for a file that does not exist. The
 * helpers start Gallery with a Class extra, force a 320×400 layout so RecyclerView rows exist, and
 * tap folders or thumbnails. The tests cover folder listing, drilling into a folder, back
 * navigation, the single-image limit and an empty select. They also cover where select leads: mode
 * C loads the picture and opens FilterActivity, and mode A hands the path to CroppActivity.
 */
package com.vector.formal.tsuit.media_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.activity.CroppActivity;
import com.vector.formal.tsuit.activity.FilterActivity;
import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.device.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * Kept so that tests can compare listed and selected paths against the files written in setUp.
     */
    private File holidayOld, holidayNew, cameraShot;

    @Before
    public void setUp() throws Exception {
        // Runs before the inserts below, which all target MediaStoreProvider.IMAGES.
        MediaStoreProvider.install();
        // EditorState is static, so it is cleared here. This stops one test's loaded picture from
        // satisfying another's check, and lets the crop test expect null.
        EditorState.editedBitmap = null;
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Dates added of 1, 2 and 3 make holidayNew the newest, so Holiday is listed first with it
        // as its cover, followed by Camera. Widths of 100, 200 and 300 tell the decoded files
        // apart.
        holidayOld = image(new File(pictures, "Holiday/old.png"), 100, 1);
        cameraShot = image(new File(pictures, "Camera/shot.png"), 200, 2);
        holidayNew = image(new File(pictures, "Holiday/new.png"), 300, 3);
        // A row whose file is gone from disk is never listed.
        add(new File(pictures, "Gone/missing.png"), 4);
    }

    /**
     * Creates the parent folders, writes a solid green PNG of width×150 pixels, then registers the
     * file with its date added.
     */
    private File image(File file, int width, long dateAdded) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add(file, dateAdded);
        return file;
    }

    /**
     * Only the path and date-added columns are set, so the folder names the tests expect can come
     * only from the path.
     */
    private void add(File file, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStoreProvider.IMAGES, values);
    }

    /**
     * The Class extra picks what select does (A crop, C filter). Idling afterwards lets posted
     * work finish before the assertions, such as the stub AdLoader's native ad.
     */
    private Gallery start(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery.class).putExtra("Class", mode);
        Gallery gallery = Robolectric.buildActivity(Gallery.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    /**
     * RecyclerView creates rows only during layout, so each lookup measures and lays out at
     * 320×400 first. This gives findViewByPosition children to return.
     */
    private static RecyclerView list(Gallery gallery, int id) {
        RecyclerView view = gallery.findViewById(id);
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 400);
        return view;
    }

    // Taps a folder the way a finger does: down and up on the folder grid.
    private static void tapFolder(Gallery gallery, int position) {
        RecyclerView folders = list(gallery, R.id.rv_images);
        View child = folders.getLayoutManager().findViewByPosition(position);
        // Aims at the row's centre so that down and up both land inside it. The 50 ms gap keeps
        // the gesture a tap rather than a long press.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        folders.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        folders.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the thumbnail in the given row of the open folder's image list, then idles the main
     * looper.
     */
    private static void pick(Gallery gallery, int position) {
        list(gallery, R.id.rv_detail).getLayoutManager().findViewByPosition(position)
                .findViewById(R.id.iv_thumb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsFoldersWithNewestCoverThenTheTappedFoldersImages() {
        Gallery gallery = start("C");
        RecyclerView folders = list(gallery, R.id.rv_images);
        // Two folders, not three: the row whose file is missing from disk is dropped.
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("Holiday", ((TextView) folders.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tv_title)).getText().toString());
        assertEquals(holidayNew.getAbsolutePath(), gallery.imagePaths.get(0));
        assertEquals(cameraShot.getAbsolutePath(), gallery.imagePaths.get(1));
        // The native ad slot must hold exactly one UnifiedNativeAdView, filled from the empty ad
        // the stub AdLoader posts.
        FrameLayout ad = gallery.findViewById(R.id.native_container);
        assertEquals(1, ad.getChildCount());
        assertTrue(ad.getChildAt(0) instanceof UnifiedNativeAdView);

        // Opening Holiday swaps the lists. The folder grid hides, the image list shows the
        // folder's two files newest first, and the title shows the folder name.
        tapFolder(gallery, 0);
        assertEquals("Holiday", ((TextView) gallery.findViewById(R.id.tb_title)).getText().toString());
        assertEquals(View.GONE, folders.getVisibility());
        RecyclerView images = list(gallery, R.id.rv_detail);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(holidayNew.getAbsolutePath(), gallery.displayedPaths.get(0));
        assertEquals(holidayOld.getAbsolutePath(), gallery.displayedPaths.get(1));

        // The first back returns to the folder grid without finishing; only the second back
        // finishes the activity.
        gallery.onBackPressed();
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(View.GONE, images.getVisibility());
        assertFalse(gallery.isFinishing());
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void picksOneImageRefusesASecondAndRemovesIt() {
        Gallery gallery = start("C");
        tapFolder(gallery, 0);
        // Row 1 of Holiday is the older file. Picking it fills both the selection strip and the
        // static Gallery.selectedPaths.
        pick(gallery, 1);
        RecyclerView strip = list(gallery, R.id.recyclerView);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals(holidayOld.getAbsolutePath(), Gallery.selectedPaths.get(0));

        // A second pick is refused with a toast and leaves the one selection unchanged.
        pick(gallery, 0);
        assertEquals("You can select only one image", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Gallery.selectedPaths.size());

        // The delete icon in the strip row must empty both the static list and the strip's
        // adapter.
        list(gallery, R.id.recyclerView).getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.delete_img).performClick();
        assertEquals(0, Gallery.selectedPaths.size());
        assertEquals(0, strip.getAdapter().getItemCount());
    }

    @Test
    public void selectWithNothingPickedOnlyToasts() {
        Gallery gallery = start("C");
        // Select with nothing chosen only toasts and starts no activity.
        gallery.findViewById(R.id.select).performClick();
        assertEquals("Please select at least one image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void selectInFilterModeLoadsThePictureAndOpensTheFilterScreen() {
        Gallery gallery = start("C");
        // Folder 1 is Camera, whose only image is the 200 px wide shot.
        tapFolder(gallery, 1);
        pick(gallery, 0);
        gallery.findViewById(R.id.select).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), next.getComponent().getClassName());
        // Mode C must decode the file into EditorState.editedBitmap, checked by its width and a
        // green centre pixel at (100, 75).
        assertEquals(200, EditorState.editedBitmap.getWidth());
        assertEquals(Color.GREEN, EditorState.editedBitmap.getPixel(100, 75));
    }

    @Test
    public void selectInCropModeOpensCropWithThePath() {
        Gallery gallery = start("A");
        tapFolder(gallery, 1);
        pick(gallery, 0);
        gallery.findViewById(R.id.select).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CroppActivity.class.getName(), next.getComponent().getClassName());
        // Mode A passes the file path as the intent data and loads no bitmap, so editedBitmap
        // stays as setUp left it.
        assertEquals(Uri.parse(cameraShot.getAbsolutePath()), next.getData());
        assertNull(EditorState.editedBitmap);
    }
}
