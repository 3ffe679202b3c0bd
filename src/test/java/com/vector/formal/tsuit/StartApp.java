/*
 * Runs the app's start as a smoke run with no assertions. It starts the manifest's launcher
 * activity, follows at most one hand-off and records what ends up on screen. Storage permissions,
 * the fake media store and the content server are set up before the first activity is built, so
 * anything it reads at startup finds them.
 */
package com.vector.formal.tsuit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.vector.formal.tsuit.device.ContentServer;
import com.vector.formal.tsuit.device.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does, under Robolectric: storage granted as a user would, the media
 * store and content servers stood in, the manifest's launcher activity started, the splash
 * delay let pass, and the screen reached saved to target/start-screen.png.
 * Run: mvn test -Dtest=StartApp (not part of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted on the shadow application, so runtime permission checks pass without a dialog.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MediaStoreProvider.install();
        // Started with nothing registered, unlike the ad tests, which add responses with put. It
        // is stopped at the end of the method.
        ContentServer server = ContentServer.start(null);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is looked up by name from the launch Intent's component, so this follows
        // whatever the manifest declares. setup runs the activity through to visible.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Advances the paused main looper by five seconds, so delayed posts such as a splash timer
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Only one step is followed. If the next screen starts yet another activity, that one is
        // not built.
        if (next != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = screen.getWindow().getDecorView();
        // Math.max keeps createBitmap from getting a zero size when the decor view has not been
        // laid out.
        Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; screen saved to " + out.getAbsolutePath());
        server.stop();
    }
}
