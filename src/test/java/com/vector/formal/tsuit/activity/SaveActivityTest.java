/*
 * Checks the save screen's share, app-specific share and home buttons under Robolectric with
 * native graphics. setUp installs the media provider and stores an 8 by 8 blue picture in
 * EditorState before building the activity. Each sharing test can then decode the shared stream
 * back and compare its colour.
 */
package com.vector.formal.tsuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.vector.formal.tsuit.R;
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

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {
    SaveActivity activity;

    @Before
    public void setUp() {
        MediaStoreProvider.install();
        EditorState.editedBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        EditorState.editedBitmap.eraseColor(Color.BLUE);
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    @Test
    public void shareOpensChooserWithSavedPicture() throws Exception {
        activity.findViewById(R.id.Share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser as EXTRA_INTENT and carries the saved picture
        // as a content URI in EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser path saves the picture as PNG, which is lossless, so the blue is compared
        // exactly.
        assertEquals("image/png", activity.getContentResolver().getType(stream));
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(Color.BLUE, BitmapFactory.decodeStream(in).getPixel(4, 4));
        }
    }

    @Test
    public void appButtonsShareTheImage() throws Exception {
        // Each app button starts its SEND intent directly, without a chooser.
        for (int id : new int[]{R.id.whatsapp, R.id.instagram, R.id.facebook}) {
            activity.findViewById(id).performClick();
            Intent send = shadowOf(activity).getNextStartedActivity();
            // App buttons send JPEG, which is lossy, so the test only requires a blue channel
            // above 240.
            assertEquals("image/jpeg", send.getType());
            try (InputStream in = activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
                assertTrue(Color.blue(BitmapFactory.decodeStream(in).getPixel(4, 4)) > 240);
            }
        }
    }

    @Test
    public void missingAppShowsToast() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // no installed activity handles, so the screen must show this toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.instagram).performClick();
        assertEquals("Instagram have not been installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeReturnsToMainClearingStack() {
        activity.findViewById(R.id.home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        int clear = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        // Masking with the expected flags checks that all three are set while still allowing other
        // flags.
        assertEquals(clear, home.getFlags() & clear);
        assertTrue(activity.isFinishing());
    }
}
