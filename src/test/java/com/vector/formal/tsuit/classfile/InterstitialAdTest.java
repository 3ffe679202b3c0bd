/*
 * Robolectric test, with native graphics, of the house interstitial shown after a suit is
 * finished. A local ContentServer serves a red PNG and the ad list at EditorState.adsUrl, and
 * AdActivity fetches that list first. Tapping done in FormalSuitActivity must then start
 * InterstitialAd ahead of FilterActivity. The interstitial must show ad 7 and post an event with
 * val=2 once its image is up. A tap must post val=1, open ad 7's URL and finish the screen.
 */
package com.vector.formal.tsuit.classfile;

import static com.vector.formal.tsuit.activity.SplashActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.vector.formal.tsuit.activity.AdActivity;
import com.vector.formal.tsuit.activity.FilterActivity;
import com.vector.formal.tsuit.activity.FormalSuitActivity;
import com.vector.formal.tsuit.common.EditorState;
import com.vector.formal.tsuit.device.ContentServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterstitialAdTest {
    /**
     * Stays null unless a test starts a server, so tearDown checks it before stopping.
     */
    ContentServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * True once the server holds a POST to the promo event endpoint, matched exactly, whose body
     * contains both the given text and ad_id=7. Events for other ads therefore never count.
     */
    boolean posted(String body) {
        for (ContentServer.Post p : server.posts)
            if (p.url.equals("appmaker.example/promo/event") && p.body.contains(body) && p.body.contains("ad_id=7")) return true;
        return false;
    }

    @Test
    public void suitDoneShowsServedAdFromExitScreenListAndTapPostsEvent() throws Exception {
        // An 8×8 solid red PNG lets the end of the test check one pixel. The same bitmap later
        // seeds EditorState.editedBitmap for the suit screen.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Ad 6's package is installed below and ad 8 has an empty image, which leaves ad 7 as the
        // one the interstitial is expected to show.
        server = ContentServer.start(null).put("https://appmaker.example/ad.png", png.toByteArray()).put(EditorState.adsUrl, "{\"data\":["
                + "{\"id\":6,\"package_name\":\"com.installed.app\",\"ad_image\":\"https://appmaker.example/ad.png\",\"url\":\"https://shop.example/6\"},"
                + "{\"id\":7,\"package_name\":\"p7\",\"ad_image\":\"https://appmaker.example/ad.png\",\"url\":\"https://shop.example/7\"},"
                + "{\"id\":8,\"package_name\":\"p8\",\"ad_image\":\"\",\"url\":\"https://shop.example/8\"}]}");
        PackageInfo info = new PackageInfo();
        info.packageName = "com.installed.app";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Registers the package with the shadow package manager so that ad 6 counts as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        AdActivity exit = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Polls until AdActivity has built its adapter from the served list, and only then opens
        // the suit screen.
        waitFor(() -> exit.adapter != null);

        EditorState.editedBitmap = red;
        FormalSuitActivity suit = Robolectric.buildActivity(FormalSuitActivity.class).setup().get();
        // One second of looper time runs what FormalSuitActivity scheduled at startup before done
        // is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        suit.doneButton.performClick();
        Intent house = shadowOf(suit).getNextStartedActivity();
        assertEquals(InterstitialAd.class.getName(), house.getComponent().getClassName());
        // Done starts two activities, read back in start order: the interstitial first, then
        // FilterActivity.
        assertEquals(FilterActivity.class.getName(), shadowOf(suit).getNextStartedActivity().getComponent().getClassName());
        InterstitialAd ad = Robolectric.buildActivity(InterstitialAd.class, house).setup().get();
        waitFor(() -> ad.imageView.getDrawable() instanceof BitmapDrawable);
        // Sampling the centre pixel (4, 4) confirms the drawable was decoded from the served red
        // PNG.
        assertEquals(Color.RED, ((BitmapDrawable) ad.imageView.getDrawable()).getBitmap().getPixel(4, 4));
        waitFor(() -> posted("val=2"));

        ad.imageView.performClick();
        Intent open = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://shop.example/7"), open.getData());
        // The tap must both open the ad link and close the interstitial.
        assertTrue(ad.isFinishing());
        waitFor(() -> posted("val=1"));
    }
}
