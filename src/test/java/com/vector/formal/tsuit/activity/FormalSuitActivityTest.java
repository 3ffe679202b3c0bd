/*
 * Exercises the suit editor screen under Robolectric with native graphics, checking real pixels
 * rather than mocks. setUp resets the static EditorState, AppUtils and Constants fields that the
 * screens share, starts a ContentServer that answers the URLs each test registers, and builds
 * FormalSuitActivity. Tests click the screen's buttons, feed results back with receiveResult and
 * read centre pixels through shown(). Suit and background lists are driven through their
 * fragments' RecyclerViews with tapFirst, and asynchronous loads are awaited with waitFor rather
 * than fixed delays.
 */
package com.vector.formal.tsuit.activity;

import static org.junit.Assert.*;
import static com.vector.formal.tsuit.activity.SplashActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.device.ContentServer;
import com.vector.formal.tsuit.device.MediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.backgrounds.AssetBackgroundsFragment;
import app.backgrounds.BeachFragment;
import app.fentafen.PoliceSuitFragment;
import app.fentafen.SuitFragment;
import app.photo.suit.core.common.Constants;
import app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormalSuitActivityTest {
    /**
     * Two distinct solid colours: PICTURE fills the edited picture set in setUp and SERVED fills
     * every image the server hands out, so one pixel tells which source reached a view.
     */
    static final int PICTURE = Color.rgb(0, 200, 0), SERVED = Color.rgb(250, 120, 0);
    ContentServer server;
    FormalSuitActivity activity;

    @Before
    public void setUp() throws Exception {
        // These fields are static and outlive each test, so they are reset before the activity is
        // built; otherwise a previous test's picture, hidden flag or chosen suit could decide what
        // this one sees.
        EditorState.editedBitmap = solid(PICTURE, 60, 40);
        EditorState.suitHidden = false;
        EditorState.selectedSuitBitmap = null;
        // Cleared so that the wait in backgroundPanelSetsAssetAndServedBackground can only pass on
        // a bitmap downloaded during that test.
        AppUtils.downloadedBitmap = null;
        Constants.openMode = 0;
        server = ContentServer.start(null);
        activity = Robolectric.buildActivity(FormalSuitActivity.class).setup().get();
        // Runs main-looper work posted with delays of up to one second during creation, so the
        // screen is laid out and loaded before any test touches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    @After
    public void tearDown() {
        // setUp starts a fresh server for every test, so each one is stopped here.
        server.stop();
    }

    static Bitmap solid(int color, int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /**
     * Encodes a 64 by 64 solid square as lossless PNG, so the decoded pixels keep the exact colour
     * that is compared later.
     */
    static byte[] png(int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        solid(color, 64, 64).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Reads the centre pixel of the bitmap an ImageView shows; for a 60 by 40 bitmap that is (30,
     * 20). It throws ClassCastException if the drawable is not a BitmapDrawable.
     */
    static int shown(ImageView view) {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Returns the first fragment of the given type among those added directly to the activity's
     * support fragment manager, or null if there is none; child fragments nested inside them are
     * not searched.
     */
    static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * A grid fills its rows only after layout, and possibly after an asynchronous load, so it
     * waits for a first child before clicking it.
     */
    static void tapFirst(RecyclerView grid) throws InterruptedException {
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
    }

    @Test
    public void suitListReturnsAssetAndServedSuit() throws Exception {
        // The catalog's title field carries the image URL, so this single entry points at the PNG
        // registered on the next line.
        server.put("https://catalog.example/manphotosuit/suit.json", "[{\"title\":\"https://catalog.example/s/suit.png\"}]")
                .put("https://catalog.example/s/suit.png", png(SERVED));
        ImageView suit = activity.findViewById(R.id.suitimage);

        // The suit list must be opened with startActivityForResult and request code 555, so that
        // its result comes back to this screen.
        activity.findViewById(R.id.suit_btn_rel).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent started = forResult.intent;
        assertEquals(FormalFentaFenActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(555, forResult.requestCode);

        // The list activity is built from the same Intent the editor started, as the system would
        // launch it.
        FormalFentaFenActivity list = Robolectric.buildActivity(FormalFentaFenActivity.class, started).setup().get();
        tapFirst(fragment(list, PoliceSuitFragment.class).recyclerView);
        // This is checked straight after the tap with no wait, because choosing an asset suit
        // finishes the list synchronously with RESULT_OK.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The result data is null, so the editor must pick up the chosen suit without reading
        // extras from the returned Intent.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(Color.rgb(20, 20, 20), shown(suit));

        FormalFentaFenActivity served = Robolectric.buildActivity(FormalFentaFenActivity.class, started).setup().get();
        // A served suit is fetched before the list closes, so the test waits for finishing instead
        // of asserting it at once.
        tapFirst(fragment(served, SuitFragment.class).recyclerView);
        waitFor(served::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(served).getResultCode());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(SERVED, shown(suit));
    }

    @Test
    public void malformedCatalogEntryKeepsEntriesBeforeIt() throws Exception {
        // Of the four entries, the third has no title and the fourth's title is not a URL. Only
        // the two before the malformed entry are expected, so parsing stops at the first bad entry
        // and everything after it is dropped.
        server.put("https://catalog.example/manphotosuit/suit.json",
                "[{\"title\":\"https://catalog.example/a.png\"},{\"title\":\"https://catalog.example/b.png\"},{\"name\":1},{\"title\":\"c\"}]");
        FormalFentaFenActivity list = Robolectric.buildActivity(FormalFentaFenActivity.class).setup().get();
        SuitFragment suits = fragment(list, SuitFragment.class);
        // Checking the size as soon as the list is non-empty assumes the parsed entries are added
        // in one go.
        waitFor(() -> !suits.items.isEmpty());
        assertEquals(2, suits.items.size());
        assertEquals("https://catalog.example/b.png", suits.items.get(1).title);
    }

    @Test
    public void sizeSliderScalesSuit() {
        // Worked case: a progress of 25 is expected to scale the suit image to 1.25 on both axes.
        activity.sizeSeekBar.setProgress(25);
        assertEquals(1.25f, activity.findViewById(R.id.suitimage).getScaleX(), 0.001f);
        assertEquals(1.25f, activity.findViewById(R.id.suitimage).getScaleY(), 0.001f);
    }

    @Test
    public void backgroundPanelSetsAssetAndServedBackground() throws Exception {
        server.put("https://content.example/application/backgrounds/bgjson/beach.json", "[{\"title\":\"https://content.example/b/beach.png\"}]")
                .put("https://content.example/b/beach.png", png(SERVED));
        ImageView background = activity.findViewById(R.id.tbg_img);

        // The panel is added by a fragment transaction, which commits on the main looper, so the
        // looper is idled before the fragment is looked up by its tag.
        activity.findViewById(R.id.bg_btn_lay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("myStickerFragmentTag"));
        tapFirst(fragment(activity, AssetBackgroundsFragment.class).recyclerView);
        assertEquals(Color.rgb(200, 60, 60), shown(background));

        tapFirst(fragment(activity, BeachFragment.class).recyclerView);
        // Tapping a served background fills the static AppUtils.downloadedBitmap asynchronously.
        // The wait checks its colour, so a blank or partly filled bitmap does not end it early.
        waitFor(() -> AppUtils.downloadedBitmap != null && AppUtils.downloadedBitmap.getPixel(1, 1) == SERVED);
        assertEquals(SERVED, shown(background));
    }

    @Test
    public void pickerReplacesPicture() throws Exception {
        // Sets up a media store the picker can query, then writes a 64 by 64 PNG to the cache and
        // adds it as an image.
        MediaStoreProvider.install();
        File file = new File(activity.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png(SERVED));
        }
        MediaStoreProvider.addImage(activity, file);

        activity.findViewById(R.id.gallery_btn_rel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is a DialogFragment tagged picker, and its root view is the RecyclerView
        // grid.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("picker");
        RecyclerView grid = (RecyclerView) picker.getView();
        waitFor(() -> grid.getChildCount() > 0);
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        // The dialog window must span the full screen width and each cell must be wider than a
        // quarter of it, so at most three columns fit in a row.
        assertEquals(screen, picker.getDialog().getWindow().getDecorView().getWidth());
        assertTrue(grid.getChildAt(0).getWidth() > screen / 4);
        grid.getChildAt(0).performClick();
        // The picked image is 64 px wide, yet the edited bitmap comes out 1000 px wide, so the
        // pick is rescaled to that width before it is stored.
        assertEquals(1000, EditorState.editedBitmap.getWidth());
        assertEquals(SERVED, shown(activity.imageView));
        // The view must show the very bitmap instance stored in EditorState, not a copy.
        assertSame(EditorState.editedBitmap, ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap());
    }

    /**
     * Builds one MotionEvent from x, y pairs, with one pointer per pair and ids 0, 1 and so on,
     * and dispatches it to the parent so that its own touch handling sees it. The pointer count is
     * xy.length / 2, so an odd trailing value is ignored. Times, meta state and device fields are
     * zero and precision is 1.
     */
    static void touch(View parent, int action, float... xy) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        parent.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pinchSpreadScalesPictureByScreenSpacing() {
        View parent = activity.mainParentLayout;
        float x = parent.getWidth() / 2f, y = parent.getHeight() / 2f;
        touch(parent, MotionEvent.ACTION_DOWN, x - 20, y);
        // The pointer-index bits in the action name pointer 1 as the finger going down, while the
        // positions of both pointers are sent.
        touch(parent, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        // The spacing grows from 40 px (x - 20 to x + 20) to 80 px, so the expected scale is 80 /
        // 40 = 2.
        touch(parent, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        assertEquals(2f, activity.mainLayout.getScaleX(), 0.01f);
        // Repeating the same move must keep the scale at 2 rather than compound it to 4, because
        // the scale is measured against the spacing at the start of the gesture.
        touch(parent, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        assertEquals(2f, activity.mainLayout.getScaleX(), 0.01f);
        assertEquals(2f, activity.mainLayout.getScaleY(), 0.01f);
    }

    @Test
    public void flipMirrorsPicture() {
        Bitmap halves = solid(Color.RED, 60, 40);
        // Columns 30 to 59 turn blue and the left half stays red, so a horizontal mirror swaps the
        // colours found at (0, 0) and (59, 0).
        for (int x = 30; x < 60; x++) for (int y = 0; y < 40; y++) halves.setPixel(x, y, Color.BLUE);
        // The bitmap is set directly on the view, and the expected result proves that flipping
        // works on what the view shows, not on EditorState.editedBitmap.
        activity.imageView.setImageBitmap(halves);
        activity.findViewById(R.id.flip_btn_rel).performClick();
        Bitmap flipped = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, flipped.getPixel(0, 0));
        assertEquals(Color.RED, flipped.getPixel(59, 0));
    }

    @Test
    public void hideTogglesSuit() {
        View hide = activity.findViewById(R.id.hide_btn_lay);
        // Each click toggles both the view's visibility and the shared EditorState.suitHidden
        // flag, and the two must stay in step.
        hide.performClick();
        assertEquals(View.GONE, activity.suitImage.getVisibility());
        assertTrue(EditorState.suitHidden);
        hide.performClick();
        assertEquals(View.VISIBLE, activity.suitImage.getVisibility());
        assertFalse(EditorState.suitHidden);
    }

    @Test
    public void eraserGetsSuitAndItsResultIsShown() {
        // Before starting the eraser with request code 222, the screen hands over the current suit
        // through EditorState.eraseSuitBitmap. Here that is the default suit, since setUp cleared
        // selectedSuitBitmap.
        activity.findViewById(R.id.extra_btn_rel).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FormalSuitEraserActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(222, started.requestCode);
        assertEquals(Color.rgb(30, 30, 60), EditorState.eraseSuitBitmap.getPixel(5, 5));

        // The eraser returns its work through EditorState.editedBitmap, so the test plants a
        // SERVED bitmap there before delivering RESULT_OK with no data.
        EditorState.editedBitmap = solid(SERVED, 20, 20);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(SERVED, shown(activity.imageView));
    }

    @Test
    public void doneOpensFilterWithComposition() {
        activity.doneButton.performClick();
        shadowOf(activity).getNextStartedActivity(); // the house interstitial, started after it
        assertEquals("com.vector.formal.tsuit.activity.FilterActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Done replaces EditorState.editedBitmap with a capture of mainParentLayout at its width.
        // The capture has the background colour at corner (2, 2), the picture at the centre, and
        // the suit colour three pixels above the bottom edge.
        Bitmap shot = EditorState.editedBitmap;
        assertEquals(activity.mainParentLayout.getWidth(), shot.getWidth());
        assertEquals(Color.rgb(70, 110, 170), shot.getPixel(2, 2));
        assertEquals(PICTURE, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
        assertEquals(Color.rgb(30, 30, 60), shot.getPixel(shot.getWidth() / 2, shot.getHeight() - 3));
    }
}
