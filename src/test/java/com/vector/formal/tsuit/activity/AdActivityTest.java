/*
 * Drives AdActivity against canned data: the ad list is served through ContentServer under
 * EditorState.adsUrl, and one package is marked installed through the shadow package manager. The
 * tests check which ads reach the grid, where a click leads and what each exit-dialog button does.
 * A second case removes the network to reach the offline path. The server is stopped after every
 * test, so one test's responses do not carry into the next.
 */
package com.vector.formal.tsuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.device.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.data.AdDataStore;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    /**
     * Five ads built so that exactly two remain: 1 names an installed package, 2 has an empty
     * image and 3 a null image, which leaves 4 and 5. The grid count of 2 and the expected link
     * for the first child both depend on this.
     */
    static final String ADS = "{\"data\":["
            + "{\"id\":1,\"package_name\":\"com.installed.app\",\"single_image\":\"https://appmaker.example/1.png\",\"url\":\"https://shop.example/1\"},"
            + "{\"id\":2,\"package_name\":\"p2\",\"single_image\":\"\",\"url\":\"https://shop.example/2\"},"
            + "{\"id\":3,\"package_name\":\"p3\",\"single_image\":null,\"url\":\"https://shop.example/3\"},"
            + "{\"id\":4,\"package_name\":\"p4\",\"single_image\":\"https://appmaker.example/4.png\",\"url\":\"https://shop.example/4\"},"
            + "{\"id\":5,\"package_name\":\"p5\",\"single_image\":\"https://appmaker.example/5.png\",\"url\":\"https://shop.example/5\"}]}";
    ContentServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Registers a minimal PackageInfo, with its ApplicationInfo carrying the same name, so the
     * package manager reports the package as installed.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void gridShowsServedAppsNotInstalledAndNotNowReturnsToMain() throws Exception {
        server = ContentServer.start(null).put(EditorState.adsUrl, ADS);
        install("com.installed.app");
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        // The adapter appears only after the served list is loaded, so the test waits on that
        // condition instead of idling once.
        SplashActivityTest.waitFor(() -> activity.adapter != null);
        assertEquals(ADS, AdDataStore.adResponse);
        assertEquals(2, activity.adapter.getItemCount());
        // Gives the RecyclerView main-looper time to lay out its children, so getChildAt(0)
        // exists.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Child 0 is the first ad left after filtering, ad 4, so its url is the one expected in
        // the VIEW Intent.
        activity.recyclerView.getChildAt(0).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://shop.example/4"), link.getData());

        // Back opens the exit dialog instead of leaving. Its notnow button starts MainActivity and
        // finishes this screen.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.notnow).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineShowsToastAndExitLeaves() {
        // A null active network is what the activity treats as offline, and it shows the toast
        // during setup.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertEquals("Please check the internet connectivity", ShadowToast.getTextOfLatestToast());
        // backView opens the same dialog. Its exit button finishes the screen without starting any
        // other activity.
        activity.backView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
