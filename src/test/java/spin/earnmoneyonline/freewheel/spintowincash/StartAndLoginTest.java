/*
 * Drives the start and sign-in screens end to end: splash routing for new and registered users,
 * the daily reset done when the server date arrives, the ad ids stored from user data, the
 * phone-state permission loop on the splash, Facebook and Google sign-in results, and the
 * profile's location and phone lookups. Sign-in results are fed in by answering the activity's
 * started-for-result intent with extras. Permission outcomes are fed in by changing the shadow's
 * grants and then calling onRequestPermissionsResult with code 200. Background work is awaited by
 * polling stored preferences or flags rather than by fixed waits.
 */
package spin.earnmoneyonline.freewheel.spintowincash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import spin.earnmoneyonline.freewheel.spintowincash.activities.LoginWith;
import spin.earnmoneyonline.freewheel.spintowincash.activities.MainActivity;
import spin.earnmoneyonline.freewheel.spintowincash.activities.SplashScreen;
import spin.earnmoneyonline.freewheel.spintowincash.activities.UserProfile;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class StartAndLoginTest extends AppTest {

    /** The host's geocoder service: answers the address the test hands it. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Address list returned for any coordinates; it is empty until a test assigns one, so a
         * lookup finds no country.
         */
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return found;
        }
    }

    @Test
    public void newUserGoesFromSplashToLoginThenProfileThenHome() {
        open(SplashScreen.class);
        next(LoginWith.class);

        UserProfile profile = signIn("first-login", UserProfile.class);
        assertTrue(SaveData.getLogin(app));
        assertEquals(6, SaveData.getReferralCode(app).length());
        // Saving with an empty mobile field sets this error on the mobile field.
        click(profile.findViewById(R.id.btnSave));
        assertEquals("Please enter your mobile number", ((android.widget.EditText) profile.findViewById(R.id.txtMobileNumber)).getError().toString());
    }

    @Test
    public void registeredUserGoesFromSplashStraightHome() {
        MainActivity main = newUser();
        // The home label ends with a line break followed by 9876543210, the mobile number of the
        // registered user.
        assertTrue(text(main, R.id.lblEmailMobile).endsWith("\n9876543210"));
        // Reopening the splash with that stored login routes straight to MainActivity, skipping
        // login and profile.
        open(SplashScreen.class);
        next(MainActivity.class);
    }

    @Test
    public void appStartStoresTokenAndServerDateResetsDailyCountersOnlyOnANewDayAndListensForInstalls() {
        // Application start fetches the push token and the server date in the background, so the
        // test polls until both are stored.
        idleUntil(() -> !SaveData.getTokenFCM(app).isEmpty() && !SaveData.getCurrentDate(app).isEmpty());
        String today = SaveData.getCurrentDate(app);
        // The stored date uses the dd/MM/yyyy pattern and matches today's local date.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), today);

        // An old stored date makes the next server date count as a new day: the daily counters go
        // from 1 each to 0, and the bonus becomes available again.
        SaveData.setCurrentDate(app, "01/01/2000");
        setDailyCounters();
        MyApplication.GetCurrentDateJSONParse();
        idleUntil(() -> today.equals(SaveData.getCurrentDate(app)));
        assertTrue(SaveData.getTodayBonus(app));
        assertEquals(0, SaveData.getTodayDiceCount(app) + SaveData.getTodayMathsCount(app)
                + SaveData.getSpinnerClickCount(app) + SaveData.getSpinnerDownloadCount(app));

        setDailyCounters();
        // Only TodayDate is cleared while CurrentDate already holds today, so the parse writes
        // TodayDate back, sees no change of day and leaves the four counters at 1 each (sum 4)
        // with the bonus off.
        SaveData.setTodayDate(app, "");
        MyApplication.GetCurrentDateJSONParse();
        // TodayDate is read straight from the SpinToWinCash preferences file to tell when the
        // parse has finished.
        idleUntil(() -> today.equals(app.getSharedPreferences("SpinToWinCash", 0).getString("TodayDate", "")));
        assertFalse(SaveData.getTodayBonus(app));
        assertEquals(4, SaveData.getTodayDiceCount(app) + SaveData.getTodayMathsCount(app)
                + SaveData.getSpinnerClickCount(app) + SaveData.getSpinnerDownloadCount(app));

        SaveData.setSpinnerDownloadCount(app, 0);
        // With the download flag set, a package-install broadcast raises the download count from 0
        // to 1 once the main looper runs the receiver.
        SaveData.setSpinnerDownload(app, true);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, SaveData.getSpinnerDownloadCount(app));
    }

    /**
     * Sets every daily counter to 1 and turns the bonus off, so a reset and a kept state give
     * different sums, 0 versus 4.
     */
    private void setDailyCounters() {
        SaveData.setTodayBonus(app, false);
        SaveData.setTodayDiceCount(app, 1);
        SaveData.setTodayMathsCount(app, 1);
        SaveData.setSpinnerClickCount(app, 1);
        SaveData.setSpinnerDownloadCount(app, 1);
    }

    @Test
    public void userDataStoresAdIdsComposedFromTheServerKeysThenSetsIsGetData() {
        // A new id on each run makes this a first sign-in, and the user data request then sets
        // IsGetData after the ad ids are stored.
        signIn("ads-" + System.nanoTime(), UserProfile.class);
        idleUntil(() -> MyApplication.IsGetData);
        // Each expected id is built from keys in the server's user data, so these values follow
        // whatever keys the server returns.
        assertEquals("ca-app-pub-1234567890123456/1234567890", SaveData.getBannerOne(app));
        assertEquals("ca-app-pub-1234567890123456/1234567891", SaveData.getBannerTwo(app));
        assertEquals("ca-app-pub-1234567890123456/1234567892", SaveData.getInterstitialOne(app));
        assertEquals("12345678-1234-1234-1234-123456789012", SaveData.getAppNextOne(app));
        assertEquals("123456789012345_100000000000005", SaveData.getFBNativeOne(app));
        assertEquals("123456789012345_100000000000007", SaveData.getFBNativeBannerOne(app));
    }

    @Test
    public void splashAsksForPhoneStateAgainAfterADenialThenSendsToSettingsThenGoesOnWhenGranted() {
        // With the phone-state permission denied, the splash requests it on start with code 200.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashScreen splash = open(SplashScreen.class);
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertEquals(200, first.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, first.requestedPermissions[0]);
        String[] asked = {Manifest.permission.READ_PHONE_STATE};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // While a rationale should be shown, a denial shows a toast and requests the permission
        // again, which produces a new request object.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], true);
        splash.onRequestPermissionsResult(200, asked, denied);
        expectToast("Permission Required");
        assertTrue(first != shadowOf(splash).getLastRequestedPermission());

        // With the rationale off, the splash shows a different toast and a dialog whose positive
        // button opens this app's details page in system settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(asked[0], false);
        splash.onRequestPermissionsResult(200, asked, denied);
        expectToast("Unable to get Permission");
        AlertDialog settings = (AlertDialog) latestDialog();
        click(settings.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());

        // A granted result resumes the normal start and moves on to the login screen.
        shadowOf(app).grantPermissions(asked[0]);
        splash.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        next(LoginWith.class);
    }

    @Test
    public void facebookSignInRegistersTheUserAndOpensTheProfile() {
        LoginWith login = open(LoginWith.class);
        idleUntil(() -> !SaveData.getTokenFCM(app).isEmpty());
        // The Facebook button starts a screen for result, and the test answers it with the fb_
        // extras the login reads.
        click(login.findViewById(R.id.btnFacebook));
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // nanoTime gives each run an id not registered before.
        String id = "fb" + System.nanoTime();
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("fb_token", "token-" + id)
                .putExtra("fb_id", id).putExtra("fb_name", "Face Book").putExtra("fb_email", id + "@fb.test"));
        next(UserProfile.class);
        assertTrue(SaveData.getLogin(app) && SaveData.getIsFacebook(app) && !SaveData.getIsGoogle(app));
        assertEquals(id, SaveData.getID(app));
        assertEquals("Face Book", SaveData.getName(app));
        assertEquals(id + "@fb.test", SaveData.getEmail(app));
        assertEquals(6, SaveData.getReferralCode(app).length());
        assertFalse(SaveData.getUniqueID(app).isEmpty());
    }

    @Test
    public void loginWaitsForTheTokenAndARefusedRegistrationSignsOutAndClearsAllButTheToken() {
        LoginWith login = open(LoginWith.class);
        idleUntil(() -> !SaveData.getTokenFCM(app).isEmpty());
        // With the token cleared, the Google button shows a toast instead of starting sign-in; the
        // app then fetches a token again, which the test waits for and keeps.
        SaveData.setTokenFCM(app, "");
        click(login.findViewById(R.id.btnGoogle));
        expectToast("Please try again");
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        idleUntil(() -> !SaveData.getTokenFCM(app).isEmpty());
        String token = SaveData.getTokenFCM(app);

        GoogleSignIn.getClient(login, null).revokeAccess();
        click(login.findViewById(R.id.btnGoogle));
        Intent request = shadowOf(login).getNextStartedActivityForResult().intent;
        // A Google result with an empty id is refused: the app signs out of Google and clears the
        // stored login, name and unique id, but keeps the push token and stays on the login
        // screen.
        shadowOf(login).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("id", "").putExtra("displayName", "No Id"));
        expectToast("Login id is required");
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertFalse(SaveData.getLogin(app));
        assertEquals("", SaveData.getName(app));
        assertEquals("", SaveData.getUniqueID(app));
        assertEquals(token, SaveData.getTokenFCM(app));
        assertFalse(login.isFinishing());
    }

    @Test
    @Config(shadows = HostGeocoder.class)
    public void profileAsksToTurnOnLocationWithoutAFixAndFillsTheCountryFromOne() {
        UserProfile profile = open(UserProfile.class);
        // Without a location fix the profile shows an alert and labels its save button Retry, and
        // the alert's positive button opens location settings.
        AlertDialog alert = (AlertDialog) latestDialog();
        assertEquals("Retry", text(profile, R.id.btnSave));
        click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine location plus a last known GPS fix lets the profile reverse-geocode through
        // HostGeocoder, which answers India, and the button label goes back to Save.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.61);
        fix.setLongitude(77.21);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.ENGLISH);
        address.setCountryName("India");
        HostGeocoder.found = Collections.singletonList(address);
        profile = open(UserProfile.class);
        assertEquals("India", text(profile, R.id.txtCountry));
        assertEquals("Save", text(profile, R.id.btnSave));
        EditText mobile = profile.findViewById(R.id.txtMobileNumber);
        // Twelve typed digits are cut to the first ten, so the field holds at most ten characters.
        mobile.setText("987654321099");
        assertEquals("9876543210", mobile.getText().toString());

        // Without a phone permission the lookup stops to ask for one, and the grant runs it again.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // The line number is set while the permission is still denied, so the reopened profile
        // leaves the field empty until the grant arrives.
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setLine1Number("9876500000");
        profile = open(UserProfile.class);
        assertEquals("", text(profile, R.id.txtMobileNumber));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The result pairs a denied READ_PHONE_NUMBERS with a granted READ_PHONE_STATE, and the
        // number is still filled, so here the state grant alone is enough.
        profile.onRequestPermissionsResult(200, new String[]{Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("9876500000", text(profile, R.id.txtMobileNumber));
    }
}
