/*
 * Runs the app under BackendRunner and walks it screen by screen. launch starts the splash and
 * grants its phone-state request. follow polls the main looper until an activity with a component
 * is started, then builds that activity. screenshot settles the looper and draws the window into a
 * PNG. start sets the app field first because launch and follow read it, and the second launch
 * sees the login and profile that the first run left in preferences.
 */
package spin.earnmoneyonline.freewheel.spintowincash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import spin.earnmoneyonline.freewheel.spintowincash.activities.SplashScreen;

/**
 * The start command (README): launches the app from SplashScreen through MyApplication against the
 * backend replacement, follows it until it leaves the splash, prints each screen and saves a PNG of
 * the last one. First as a new user, then, after signing in, as a registered user.
 */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    MyApplication app;

    @Test
    public void start() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Gives the package one fixed signature, so code that reads the package signatures finds
        // an entry.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
        System.out.println("Server: " + BackendRunner.server.url());

        Activity login = launch();
        assertEquals("LoginWith", login.getClass().getSimpleName());
        screenshot(login, "start-new-user.png");

        // Waits for the push token, because the Google button refuses to start sign-in while the
        // token is empty.
        idle(() -> !app.getSharedPreferences("SpinToWinCash", 0).getString("TokenFCM", "").isEmpty());
        login.findViewById(R.id.btnGoogle).performClick();
        // The sign-in screen never runs; its result is answered directly with id, name and email
        // extras.
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("id", "start-user").putExtra("displayName", "Start User").putExtra("email", "start@mail.test"));
        Activity profile = follow();
        ((TextView) profile.findViewById(R.id.txtMobileNumber)).setText("9876543210");
        profile.findViewById(R.id.btnSave).performClick();
        follow();

        // A second splash start now finds a stored login and profile, so it goes to MainActivity.
        Activity main = launch();
        assertEquals("MainActivity", main.getClass().getSimpleName());
        screenshot(main, "start-registered-user.png");
    }

    /** Starts SplashScreen, answers its phone-state request as granted, and follows the app off the splash. */
    Activity launch() {
        System.out.println("Screen: SplashScreen");
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // A request is made only when READ_PHONE_STATE is missing; answering with code 200, the
        // splash's request code, grants it and lets the start continue.
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            splash.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_PHONE_STATE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        return follow();
    }

    /** Runs the app until it starts another screen, then creates that screen. */
    Activity follow() {
        // A one-element array lets the lambda pass the intent it polled back out to this method.
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent off the queue, so intents with no component,
        // such as implicit ones, are passed over and dropped.
        idle(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null);
        System.out.println("Screen: " + next[0].getComponent().getShortClassName());
        return Robolectric.buildActivity(loadClass(next[0].getComponent().getClassName()), next[0]).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> loadClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test with an assertion instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    static void idle(java.util.function.BooleanSupplier condition) {
        // The 30-second limit is wall-clock time, while each round moves the main looper clock on
        // by 50 ms, so a condition that never holds fails after about 30 real seconds.
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app did not move on");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    void screenshot(Activity activity, String name) throws Exception {
        idle(() -> true);
        // Twenty rounds advance the looper by 1 s in total and sleep 10 ms of real time each, so
        // background work can post its results before drawing.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        View decor = activity.getWindow().getDecorView();
        // 1080 by 1920 pixels equals the configured 360 by 640 dp at xxhdpi, where one dp is three
        // pixels.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Output goes to the folder named by the screenshot.dir system property, or to target when
        // it is unset, and mkdirs creates that folder if needed.
        File out = new File(System.getProperty("screenshot.dir", "target"), name);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out);
    }
}
