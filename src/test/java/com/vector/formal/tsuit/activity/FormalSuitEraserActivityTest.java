/*
 * Drives the eraser screen and then the smoothing screen through Robolectric with native graphics,
 * asserting on pixel alpha in LogicView's final bitmap. open() seeds the static EditorState,
 * clears the static logicView, builds the activity and waits for the delayed import to create its
 * views. Tests then pick a mode with click(), send synthetic strokes with drag() and read the
 * results through alpha(). The last tests hand the cut-out to SmoothningActivity and cover a
 * failed smoothing run and a missing picture.
 */
package com.vector.formal.tsuit.activity;

import static org.junit.Assert.*;
import static com.vector.formal.tsuit.activity.SplashActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.classfile.LogicView;
import com.vector.formal.tsuit.common.EditorState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The eraser screen through its own buttons and touches, with real pixels; then smoothing and Done. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FormalSuitEraserActivityTest {
    static final int COLOUR = Color.rgb(20, 120, 220);
    FormalSuitEraserActivity activity;
    LogicView view;

    /**
     * Fills a 300 by 200 bitmap with equal vertical stripes, stripe i spanning x from i * 300 / n
     * up to (i + 1) * 300 / n; with three colours the bounds are 0, 100, 200 and 300. The last
     * stripe always ends at 300, so integer division leaves no unpainted column.
     */
    static Bitmap picture(int... stripes) {
        Bitmap p = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < stripes.length; i++)
            for (int x = i * 300 / stripes.length; x < (i + 1) * 300 / stripes.length; x++)
                for (int y = 0; y < 200; y++) p.setPixel(x, y, stripes[i]);
        return p;
    }

    /** Opens the eraser the way the suit screen does and waits for the one-second import. */
    void open(Bitmap picture) throws Exception {
        // logicView is static, so one left by an earlier test is cleared first; otherwise view
        // below could be read from that earlier test.
        FormalSuitEraserActivity.logicView = null;
        EditorState.editedBitmap = picture;
        // The suit slot is filled with a blank 10 by 10 bitmap, as the suit screen fills it before
        // starting the eraser.
        EditorState.eraseSuitBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(FormalSuitEraserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The import finishes asynchronously, so the test waits for shaderView and then runs a
        // further 100 ms of posted work before reading the static logicView.
        waitFor(() -> activity.shaderView != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        view = FormalSuitEraserActivity.logicView;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs any work the click posts to the main looper before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag (x, y pairs in the picture view's coordinates) sent to the zoomable layout. */
    void drag(float... p) {
        long t = SystemClock.uptimeMillis();
        // Sends DOWN at the first pair, MOVE at each later pair, and UP at the last pair again,
        // because j is clamped to p.length - 2 once i reaches p.length. Three pairs give DOWN,
        // MOVE, MOVE, UP, and a single pair gives DOWN then UP at one point. At least one pair is
        // required.
        for (int i = 0; i <= p.length; i += 2) {
            int j = Math.min(i, p.length - 2);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == p.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times step by i ms from t. Adding the view's left and top turns picture-view
            // coordinates into mainLayout's, which matches only while the view sits directly and
            // unscaled in mainLayout.
            MotionEvent e = MotionEvent.obtain(t, t + i, action, p[j] + view.getLeft(), p[j + 1] + view.getTop(), 0);
            activity.mainLayout.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Alpha of one pixel of the final bitmap: 0 means erased and 255 means intact.
     */
    int alpha(int x, int y) { return Color.alpha(view.getFinalBitmap().getPixel(x, y)); }

    /** Erase mode, a stroke along y = 100; the finger is 75 px (the offset) below it. */
    void eraseStroke() {
        click(R.id.erase_btn_rel);
        drag(80, 175, 160, 175, 240, 175);
    }

    @Test public void eraseClearsAStrokeAboveTheFinger() throws Exception {
        open(picture(COLOUR));
        assertFalse(activity.undoButton.isEnabled());
        eraseStroke();
        // All three points on y = 100 are cleared while the finger ran along y = 175; the points
        // 30 px below that line and under the finger itself stay opaque.
        assertEquals(0, alpha(80, 100));
        assertEquals(0, alpha(160, 100));
        assertEquals(0, alpha(240, 100));
        assertEquals(255, alpha(160, 130));
        assertEquals(255, alpha(160, 175));
        // A single stroke is enough to enable undo, and erase mode shows the brush seek container.
        assertTrue(activity.undoButton.isEnabled());
        assertEquals(View.VISIBLE, activity.seekContainer.getVisibility());
    }

    @Test public void restorePaintsTheOriginalBack() throws Exception {
        open(picture(COLOUR));
        eraseStroke();
        click(R.id.restore_btn_rel);
        // The restore stroke covers x 100 to 220, inside the erased run. x = 70 is erased because
        // it lies within reach of the erase stroke that began at 80, but it is 30 px before the
        // restore stroke starts, so it stays transparent.
        drag(100, 175, 160, 175, 220, 175);
        // Restored pixels must equal the original colour exactly, not merely be opaque.
        assertEquals(COLOUR, view.getFinalBitmap().getPixel(160, 100));
        assertEquals(COLOUR, view.getFinalBitmap().getPixel(120, 100));
        assertEquals(0, alpha(70, 100));
    }

    @Test public void autoClearsTheTouchedColourWithinTheThreshold() throws Exception {
        // Each stripe is 100 px wide. The first two differ by 20 in red only and the third is far
        // from both; the touch at x = 75 lands in the first.
        open(picture(Color.rgb(100, 100, 100), Color.rgb(120, 100, 100), Color.rgb(200, 50, 50)));
        click(R.id.auto_btn_rel);
        drag(75, 175);
        assertEquals(0, alpha(75, 100));
        // With the starting threshold, the stripe 20 away is cleared as well, but the third stripe
        // is kept.
        assertEquals(0, alpha(160, 100));
        assertEquals(255, alpha(245, 100));
        // No progress dialog may remain showing once the clear has finished.
        assertFalse(view.progressDialog.isShowing());
        // A threshold of 10 redoes the clear: the second stripe (20 away) stays.
        SeekBar threshold = activity.thresholdSeekBar;
        threshold.setProgress(0);
        // setProgress alone never calls onStopTrackingTouch, and the redo runs on stop, so the
        // listener is invoked by hand.
        shadowOf(threshold).getOnSeekBarChangeListener().onStopTrackingTouch(threshold);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, alpha(75, 100));
        assertEquals(255, alpha(160, 100));
        assertEquals(255, alpha(245, 100));
    }

    @Test public void lassoCutsInsideThenOutside() throws Exception {
        open(picture(COLOUR));
        click(R.id.lasso_btn_rel);
        activity.lassoSeekBar.setProgress(150);
        click(R.id.inside_cut_lay);
        // The drag traces four corners of a square from 60 to 140, and UP repeats the last corner.
        // The inside cut clears (100, 100) and leaves (220, 100) and (100, 180), so the path is
        // taken as closed back to its first corner.
        drag(60, 60, 140, 60, 140, 140, 60, 140);
        assertEquals(0, alpha(100, 100));
        assertEquals(255, alpha(220, 100));
        assertEquals(255, alpha(100, 180));
        assertEquals(View.GONE, activity.offsetSeekContainer.getVisibility());
        click(R.id.outside_cut_lay);
        // The second square, from 180 to 260, is cut from outside. Its interior point (220, 100)
        // survives, (100, 180) outside it is cleared, and (100, 100) stays clear from the first
        // cut.
        drag(180, 60, 260, 60, 260, 140, 180, 140);
        assertEquals(255, alpha(220, 100));
        assertEquals(0, alpha(100, 180));
        assertEquals(0, alpha(100, 100));
    }

    @Test public void undoThenRedo() throws Exception {
        open(picture(COLOUR));
        eraseStroke();
        click(R.id.btn_undo);
        // Undo works behind importDialog and redo behind progressDialog, so each dialog is awaited
        // until it is hidden before pixels are read.
        waitFor(() -> !activity.importDialog.isShowing());
        assertEquals(255, alpha(160, 100));
        // With one step recorded, undo empties the history and enables only redo; redo then
        // reverses both buttons.
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());
        click(R.id.btn_redo);
        waitFor(() -> !activity.progressDialog.isShowing());
        assertEquals(0, alpha(160, 100));
        assertTrue(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());
    }

    @Test public void zoomModeMovesTheLayoutAndLeavesPixels() throws Exception {
        open(picture(COLOUR));
        click(R.id.erase_btn_rel);
        click(R.id.zoom_btn_rel);
        // A copy is kept because getFinalBitmap may return the same live bitmap that the drag
        // would change, which would make the comparison meaningless.
        Bitmap before = view.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, false);
        drag(80, 175, 160, 175, 240, 175);
        assertTrue(before.sameAs(view.getFinalBitmap()));
        // The finger moves from x 80 to 240, so the layout is expected to shift by 160 px while no
        // pixel changes.
        assertEquals(160f, activity.mainLayout.getTranslationX(), 0.5f);
    }

    @Test public void doneSmoothsAndHandsBackTheCutOut() throws Exception {
        open(picture(COLOUR));
        eraseStroke();
        int bw = view.getFinalBitmap().getWidth(), bh = view.getFinalBitmap().getHeight();
        int w = FormalSuitEraserActivity.imageWidth, h = FormalSuitEraserActivity.imageHeight;
        // The final bitmap is taken to cover the image plus pad (42 dp in px) on every side. A
        // picture point therefore maps by scaling with (w + 2 * pad) / bw and then shifting left
        // by pad; for instance, with w = 300, pad = 42 and bw = 384 the scale is 1 and x = 160
        // maps to 118.
        int pad = (int) (42 * activity.getResources().getDisplayMetrics().density);
        click(R.id.btn_done);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmoothningActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_FORWARD_RESULT passes the smoothing screen's result on to whoever started
        // the eraser, so the eraser itself can finish at once.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(activity.isFinishing());
        // Erased (160, 100) and kept (160, 170) in picture coordinates.
        int ex = 160 * (w + 2 * pad) / bw - pad, ey = 100 * (h + 2 * pad) / bh - pad;
        int kx = ex, ky = 170 * (h + 2 * pad) / bh - pad;
        Bitmap cut = EditorState.editedBitmap;
        assertEquals(w, cut.getWidth());
        assertEquals(h, cut.getHeight());
        assertEquals(0, Color.alpha(cut.getPixel(ex, ey)));
        assertEquals(COLOUR, cut.getPixel(kx, ky));

        SmoothningActivity smooth = Robolectric.buildActivity(SmoothningActivity.class, next).setup().get();
        SeekBar slider = smooth.findViewById(R.id.seekbar);
        slider.setProgress(3);
        // Smoothing runs on stop-tracking, and its completion is detected by the static
        // currentBitmap no longer being the cut-out.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        waitFor(() -> SmoothningActivity.currentBitmap != cut);
        smooth.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(smooth).getResultCode());
        assertTrue(smooth.isFinishing());
        Bitmap result = EditorState.editedBitmap;
        // Done stores a new bitmap. Only alpha is checked at the two points: the erased point
        // stays transparent and the kept point stays opaque.
        assertNotSame(cut, result);
        assertEquals(0, Color.alpha(result.getPixel(ex, ey)));
        assertEquals(255, Color.alpha(result.getPixel(kx, ky)));
    }

    @Test public void failedSmoothingKeepsTheEditedPicture() throws Exception {
        Bitmap cut = picture(COLOUR);
        EditorState.editedBitmap = cut;
        // With workingBitmap null the smoothing run fails. After its dialog closes, Done must
        // leave the very same edited picture in place.
        FormalSuitEraserActivity.workingBitmap = null;
        SmoothningActivity smooth = Robolectric.buildActivity(SmoothningActivity.class).setup().get();
        SeekBar slider = smooth.findViewById(R.id.seekbar);
        slider.setProgress(3);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        // Assumes the smoothing run showed a dialog; without one, getLatestDialog returns null.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        smooth.findViewById(R.id.btn_done).performClick();
        assertSame(cut, EditorState.editedBitmap);
    }

    @Test public void missingPictureClosesWithAnError() throws Exception {
        FormalSuitEraserActivity.logicView = null;
        EditorState.editedBitmap = null;
        // The import runs after the same one-second delay as in open(). It then finishes the
        // activity with the import_error toast and never sets logicView.
        activity = Robolectric.buildActivity(FormalSuitEraserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> activity.isFinishing());
        assertEquals(activity.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
        assertNull(FormalSuitEraserActivity.logicView);
    }
}
