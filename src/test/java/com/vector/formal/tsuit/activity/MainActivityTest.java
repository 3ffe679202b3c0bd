/*
 * Checks the home screen's three buttons and its back press under Robolectric, with storage
 * permissions granted in one test and withheld in the other. click() presses a view and returns
 * the next Intent the activity started, or null if there was none. With permission each button
 * launches its screen; without permission it only asks for permission.
 */
package com.vector.formal.tsuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.media_gallery.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.photo.suit.core.common.Constants;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenGalleryCreationsAndBackOpensExitScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.permissions);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper lets the native ad finish loading, so that its view becomes the
        // placeholder's first child.
        ShadowLooper.idleMainLooper();
        assertTrue(main.adPlaceholder.getChildAt(0) instanceof UnifiedNativeAdView);

        Intent edit = click(main, R.id.editprobtn);
        assertEquals(Gallery.class.getName(), edit.getComponent().getClassName());
        // The Class extra tells Gallery which button opened it. Edit sends C with EXTRA_KEY 1,
        // sets the static openMode to 1 and creates the creations folder along the way.
        assertEquals("C", edit.getStringExtra("Class"));
        assertEquals("1", edit.getStringExtra(Constants.EXTRA_KEY));
        assertEquals(1, Constants.openMode);
        assertTrue(MainActivity.creationDir.isDirectory());

        Intent gallery = click(main, R.id.gallary);
        assertEquals(Gallery.class.getName(), gallery.getComponent().getClassName());
        assertEquals("A", gallery.getStringExtra("Class"));
        // openMode is static and shared, so the gallery button must reset it to 0 after edit has
        // set it.
        assertEquals(0, Constants.openMode);

        assertEquals(CreationActivity.class.getName(), click(main, R.id.creation).getComponent().getClassName());

        main.onBackPressed();
        // Back opens AdActivity and finishes the home screen instead of only closing it.
        assertEquals(AdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutStoragePermissionEachButtonAsksAndStops() {
        for (int id : new int[]{R.id.editprobtn, R.id.gallary, R.id.creation}) {
            // A fresh activity for each button keeps the intents and permission requests recorded
            // for one button from being read for another.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Robolectric records a permission request as a started activity with this action, and
            // no other activity may follow it.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", click(main, id).getAction());
            assertNull(shadowOf(main).getNextStartedActivity());
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            // Every button is expected to use request code 100 and ask for two permissions.
            assertEquals(100, request.requestCode);
            assertEquals(2, request.requestedPermissions.length);
        }
    }
}
