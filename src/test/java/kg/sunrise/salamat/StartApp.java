/*
 * Runs the app's launch path without a device: main starts a StubServer from
 * stubs/server/content.json, puts its two addresses into system properties and runs launch under
 * JUnit. launch opens DownloadActivity with a launcher intent and keeps opening whatever activity
 * the current one starts until nothing new starts, then saves the last screen as a PNG at the
 * configured 360x640dp size. The exit code is 0 only when launch passed.
 */
package kg.sunrise.salamat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;

import kg.sunrise.salamat.offline.DownloadActivity;
import kg.sunrise.salamat.utils.Constants;
import stubserver.StubServer;

/**
 * Starts the app the way the launcher does, under Robolectric: the server replacement runs on a free
 * loopback port, DownloadActivity opens and every screen it leads to opens in turn; the last one is
 * written to target/screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(Paths.get("stubs/server/content.json"), Constants.CSM_TOKEN, 0);
        // The properties are set before runClasses so they are already in place when the app
        // starts inside the Robolectric run.
        System.setProperty("salamat.base_url", server.baseUrl());
        System.setProperty("salamat.base_url2", server.clinicUrl());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(DownloadActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The counter counts quiet rounds. Each round idles the main looper and sleeps 20 ms, and
        // a new activity resets the counter to 0. The loop therefore ends only after 49 further
        // rounds, about one second of sleeps, in which nothing was started.
        for (int quiet = 0; quiet < 50; quiet++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without an explicit component are skipped because they carry no class name
            // to build.
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                quiet = 0;
            }
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // createBitmap throws if the root has zero width or height, so this relies on the window
        // having been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, because FileOutputStream does not create it.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " shown, written to target/screen.png");
    }
}
