package spin.earnmoneyonline.freewheel.spintowincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import spin.earnmoneyonline.freewheel.spintowincash.activities.LoginWith;
import spin.earnmoneyonline.freewheel.spintowincash.activities.MainActivity;
import spin.earnmoneyonline.freewheel.spintowincash.activities.SplashScreen;
import spin.earnmoneyonline.freewheel.spintowincash.activities.UserProfile;
import spin.earnmoneyonline.freewheel.spintowincash.services.SaveData;

public class StartAndLoginTest extends AppTest {

    @Test
    public void newUserGoesFromSplashToLoginThenProfileThenHome() {
        open(SplashScreen.class);
        next(LoginWith.class);

        UserProfile profile = signIn("first-login", UserProfile.class);
        assertTrue(SaveData.getLogin(app));
        assertEquals(6, SaveData.getReferralCode(app).length());
        click(profile.findViewById(R.id.btnSave));
        assertEquals("Please enter your mobile number", ((android.widget.EditText) profile.findViewById(R.id.txtMobileNumber)).getError().toString());
    }

    @Test
    public void registeredUserGoesFromSplashStraightHome() {
        MainActivity main = newUser();
        assertTrue(text(main, R.id.lblEmailMobile).endsWith("\n9876543210"));
        open(SplashScreen.class);
        next(MainActivity.class);
    }
}
