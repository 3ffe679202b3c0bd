/*
 * Covers both ends of the crop screen. A picked file is squared, turned and handed on as
 * EditorState.editedBitmap when the next screen starts, and a missing picture leads to a toast and
 * a dialog whose button closes the screen. Native graphics mode is on so real pixels are drawn and
 * can be read back. editedBitmap is cleared before each test, so a value left by another test
 * cannot satisfy the checks.
 */
package com.vector.formal.tsuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.common.EditorState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CroppActivityTest {
    @Before
    public void setUp() {
        EditorState.editedBitmap = null;
    }

    private static CroppActivity start(Uri data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CroppActivity.class).setData(data);
        // The picture arrives as the Intent's data. Null data is what triggers the error case.
        return Robolectric.buildActivity(CroppActivity.class, intent).setup().get();
    }

    @Test
    public void squareAndRotateThenNextHandsTheCroppedPictureToTheSuitScreen() throws Exception {
        // Left half red, right half blue; 100x80 is drawn up to fit the 320x420 screen: 320x256.
        Bitmap source = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(source).drawRect(0, 0, 50, 80, red);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A bare absolute path parses to a Uri with no scheme.
        CroppActivity activity = start(Uri.parse(file.getAbsolutePath()));

        activity.findViewById(R.id.square).performClick();
        // Pressing square swaps the icon to its pressed drawable, which is checked by the resource
        // id it was created from.
        assertEquals(R.drawable.square_press, shadowOf(((ImageView) activity.findViewById(R.id.sq))
                .getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.rotate).performClick();
        // Runs 300 ms of main-looper time after the rotation, before next is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        activity.findViewById(R.id.nextbtn).performClick();

        // The cropped result needs real time as well as looper time, so the test polls up to 100
        // times, 50 ms apart (about five seconds), and idles the looper each round until the next
        // activity is started.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(FormalSuitActivity.class.getName(), next.getComponent().getClassName());
        Bitmap cropped = EditorState.editedBitmap;
        // 256 is the height of the displayed 320x256 picture, so the square crop is the largest
        // square that fits it.
        assertEquals(256, cropped.getWidth());
        assertEquals(256, cropped.getHeight());
        // Turned a quarter: the red half is now on top.
        assertEquals(Color.RED, cropped.getPixel(250, 5));
        // The bottom-left corner is blue after the turn, which confirms the direction of rotation.
        assertEquals(Color.BLUE, cropped.getPixel(5, 250));
    }

    @Test
    public void noPictureShowsTheErrorDialogThatClosesTheScreen() {
        CroppActivity activity = start(null);
        // With no data there is nothing to import, so the toast and the alert dialog both appear
        // during setup.
        assertEquals("Could not import the image", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog uses the app's own window animation style.
        assertEquals(R.style.DialogAnimation_, dialog.getWindow().getAttributes().windowAnimations);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the dismissal and finish that the click queued take effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
