/*
 * Robolectric tests of the launch flow. The first serves a promo list from a local ContentServer
 * and waits until the splash has stored slot three's link in Constants. It then steps the main
 * looper clock to show that MainActivity starts between 4.4 and 4.5 seconds after setup, and taps
 * that slot in MainActivity to expect a view intent for the served link. The second test removes
 * the network and expects the offline toast. It then checks that Skip opens MainActivity at once
 * and that the timed launch starts nothing more.
 */
package com.vector.formal.tsuit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.vector.formal.tsuit.R;
import com.vector.formal.tsuit.device.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.photo.suit.core.common.Constants;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Stays null in tests that serve nothing, hence the null check in tearDown.
     */
    ContentServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Polls up to 500 times, 20 ms apart, giving work on other threads about ten seconds of real
     * time. Each round runs main-looper tasks already due, which the test thread must drain
     * itself, and never moves the looper clock. The closing assert fails the test if the condition
     * never held.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void launcherOpensMainAfterDelayAndPromoSlotOpensServedLink() throws Exception {
        // Only slot three's link is a full URL, and it is the value the rest of the test follows.
        server = ContentServer.start(null).put("https://config.example/promo/list.json",
                "[{\"adsoneicon\":\"https://config.example/1.png\",\"adsoneurl\":\"https://shop.example/one\","
                + "\"adstwoicon\":\"i2\",\"adstwourl\":\"u2\",\"adsthreeicon\":\"i3\",\"adsthreeurl\":\"https://shop.example/three\","
                + "\"adsfouricon\":\"i4\",\"adsfoururl\":\"u4\"}]");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // Resolving the launcher intent checks that the manifest makes SplashActivity the entry
        // point.
        assertEquals(SplashActivity.class.getName(), info.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        waitFor(() -> "https://shop.example/three".equals(Constants.adLinkThree));
        // waitFor left the looper clock at setup time, so 4.4 s starts nothing and 100 ms more
        // starts MainActivity.
        ShadowLooper.idleMainLooper(4400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built from the very intent the splash started, as the system would
        // deliver it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.findViewById(R.id.adsthree).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://shop.example/three"), link.getData());
    }

    @Test
    public void skipOpensMainAndOfflineShowsToast() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Please check the internet connectivity", ShadowToast.getTextOfLatestToast());
        splash.findViewById(R.id.skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Passing the 4.5 s mark after Skip must not start a second MainActivity.
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
