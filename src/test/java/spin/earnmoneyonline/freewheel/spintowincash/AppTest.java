package spin.earnmoneyonline.freewheel.spintowincash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import spin.earnmoneyonline.freewheel.spintowincash.activities.LoginWith;
import spin.earnmoneyonline.freewheel.spintowincash.activities.MainActivity;
import spin.earnmoneyonline.freewheel.spintowincash.activities.UserProfile;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

/** Shared steps of the tests, which run against the backend replacement that BackendRunner starts. */
@RunWith(BackendRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTest {

    protected static final BackendServer server = BackendRunner.server;
    static int users;

    protected MyApplication app;

    @Before
    public void setUpApp() {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The host signs the installed package, as a device does.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{1, 2, 3})};
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for this many 50 ms steps, giving requests time to come back. */
    public static void idleSteps(int steps) {
        int[] left = {steps};
        idleUntil(() -> --left[0] < 0);
    }

    /** Waits until the app starts the given screen, then creates it as the system would. */
    public <T extends Activity> T next(Class<T> screen) {
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text. */
    public static void expectToast(String message) {
        idleUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The latest shown dialog that holds this view. */
    public static Dialog dialogWith(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The latest shown dialog of the app's own layouts (interstitials and progress dialogs aside). */
    public static Dialog appDialog() {
        return dialogWith(R.id.lblTitle);
    }

    /** Google sign-in on LoginWith with the host's result for a new account; returns the screen the app goes to. */
    public <T extends Activity> T signIn(String id, Class<T> expected) {
        LoginWith login = open(LoginWith.class);
        idleUntil(() -> !SaveData.getTokenFCM(app).isEmpty());
        GoogleSignIn.getClient(login, null).revokeAccess();
        click(login.findViewById(R.id.btnGoogle));
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putExtra("id", id).putExtra("displayName", "User " + id).putExtra("email", id + "@mail.test");
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, result);
        return next(expected);
    }

    /** A new user, registered with the server and with a mobile number, on the home screen. */
    public MainActivity newUser() {
        UserProfile profile = signIn("user" + (++users) + "-" + System.nanoTime(), UserProfile.class);
        ((TextView) profile.findViewById(R.id.txtMobileNumber)).setText("9876543210");
        click(profile.findViewById(R.id.btnSave));
        MainActivity main = next(MainActivity.class);
        idleUntil(() -> MyApplication.IsGetData);
        assertEquals("9876543210", SaveData.getMobileNo(app));
        return main;
    }

    /** newUser() once the app has stored the server's date, so that its daily reset has run. */
    public MainActivity newUserAfterDailyReset() {
        MainActivity main = newUser();
        idleUntil(() -> !SaveData.getCurrentDate(app).isEmpty());
        return main;
    }
}
