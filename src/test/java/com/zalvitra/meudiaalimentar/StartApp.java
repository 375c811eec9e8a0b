package com.zalvitra.meudiaalimentar;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android's launcher does (README: mvn -q test -Dtest=StartApp) and prints the
 * screen it goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Robolectric.buildActivity(launcher, launch).setup();
        Intent next = null;
        // The splash loads its data on a background thread, then waits 3 s of the app's clock.
        for (int i = 0; i < 3000 && next == null; i++) {
            // The real sleep gives the background loader time to run. The idleFor call moves the
            // app's clock 10 ms, so 3000 rounds cover 30 s of app time, well past the 3 s wait.
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println(app.getClass().getSimpleName() + " started " + launcher.getSimpleName()
                + ", which went to " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
    }
}
