/*
 * Drives the sign-in and registration screens under Robolectric. Each step starts the next
 * activity from the intent the previous screen launched, as captured by nextStarted. openAuth goes
 * through the download screen and the language screen with Russian chosen, to the auth screen.
 * Codes are read with smsCode(phone) once a code has been requested. The tests check the
 * FirebaseAuth current user, saved profile values, toasts, and whether the screen is finishing.
 */
package kg.sunrise.salamat.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import kg.sunrise.salamat.R;
import kg.sunrise.salamat.ServerTestSupport;
import kg.sunrise.salamat.offline.DownloadActivity;
import kg.sunrise.salamat.ui.main_activity.MainActivity;
import kg.sunrise.salamat.ui.start.login.ToComeInActivity;
import kg.sunrise.salamat.ui.start.register.ConfirmActivity;
import kg.sunrise.salamat.ui.start.register.RegisterActivity;
import kg.sunrise.salamat.utils.Settings.LanguageSettings;
import kg.sunrise.salamat.utils.Settings.ProfileSettings;

public class SignInTest extends ServerTestSupport {

    private AuthActivity openAuth() {
        // These start calls must run in this order, since each one consumes the intent the
        // previous activity launched.
        DownloadActivity download = start(DownloadActivity.class, new Intent());
        LanguageActivity language = start(LanguageActivity.class, nextStarted(download, LanguageActivity.class));
        click(language, R.id.ru);
        assertEquals("ru", LanguageSettings.getLang(app));
        clickText(language, "Далее");
        return start(AuthActivity.class, nextStarted(language, AuthActivity.class));
    }

    /**
     * Opens the register screen and starts the ConfirmActivity it launches. It then returns to the
     * register screen, where the checkbox must be ticked and the phone entered before registration
     * is tapped, which requests a code.
     */
    private RegisterActivity requestCode(String phone) {
        AuthActivity auth = openAuth();
        click(auth, R.id.check_in);
        RegisterActivity register = start(RegisterActivity.class, nextStarted(auth, RegisterActivity.class));
        click(register, R.id.conf);
        start(ConfirmActivity.class, nextStarted(register, ConfirmActivity.class));
        ((CheckBox) register.findViewById(R.id.checkReg)).setChecked(true);
        ((EditText) register.findViewById(R.id.regPhone)).setText(phone);
        click(register, R.id.registration);
        return register;
    }

    @Test
    public void nextWithoutAChosenLanguageGoesOnInRussian() {
        LanguageActivity language = start(LanguageActivity.class, new Intent());
        // No language button is pressed here, yet "ru" must still be saved and AuthActivity
        // started.
        clickText(language, "Далее");
        nextStarted(language, AuthActivity.class);
        assertEquals("ru", LanguageSettings.getLang(app));
    }

    @Test
    public void registerWithLoggedCodeAndRegionReachesDownloadSignedIn() {
        String phone = newPhone();
        RegisterActivity register = requestCode(phone);
        ((EditText) register.findViewById(R.id.confirm)).setText(smsCode(phone));
        click(register, R.id.next);
        Intent toRegion = nextStarted(register, RegionActivity.class);
        assertEquals(phone, toRegion.getStringExtra("phone"));
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), toRegion.getStringExtra("uid"));

        RegionActivity region = start(RegionActivity.class, toRegion);
        click(region, R.id.EDregion);
        ListView list = region.findViewById(R.id.Lw1);
        // Picks the first region in the list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        click(region, R.id.regnext);
        nextStarted(region, DownloadActivity.class);
        assertEquals(phone, ProfileSettings.getAccessPhone(app));
        // The saved token is the user's id token, which has the form "uid." followed by the uid.
        assertTrue(ProfileSettings.getAccessToken(app).startsWith("uid."));

        MainActivity main = downloadAndOpenMain();
        assertNotNull(main);
    }

    @Test
    public void wrongCodeIsRefusedAndNobodySignsIn() {
        String phone = newPhone();
        RegisterActivity register = requestCode(phone);
        String code = smsCode(phone);
        ((EditText) register.findViewById(R.id.confirm)).setText(code.equals("123456") ? "654321" : "123456");
        click(register, R.id.next);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Ошибка потверждения!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeTappedInBeforeItWasSentIsRefusedOnTheCodePanel() {
        AuthActivity auth = openAuth();
        click(auth, R.id.login);
        ToComeInActivity login = start(ToComeInActivity.class, nextStarted(auth, ToComeInActivity.class));
        ((EditText) login.findViewById(R.id.signinphone)).setText(newPhone());
        // no idling between the taps: the code has not been sent yet
        findText(login.getWindow().getDecorView(), "Получить код").performClick();
        ((EditText) login.findViewById(R.id.signcode)).setText("123456");
        // verifyPhoneNumber only posts onCodeSent to the main looper, so that callback has not yet
        // run when Войти is tapped. The login must refuse and stay open.
        findText(login.getWindow().getDecorView(), "Войти").performClick();
        idle();
        assertEquals("Ошибка потверждения", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginWithRegisteredPhoneReachesDownload() throws Exception {
        String phone = signInAndRegister("ru");
        // The uid is derived from the phone as a name-based UUID, so signing in again with the
        // same phone must give back this same uid.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseAuth.getInstance().signOut();

        AuthActivity auth = openAuth();
        click(auth, R.id.login);
        ToComeInActivity login = start(ToComeInActivity.class, nextStarted(auth, ToComeInActivity.class));
        ((EditText) login.findViewById(R.id.signinphone)).setText(phone);
        clickText(login, "Получить код");
        ((EditText) login.findViewById(R.id.signcode)).setText(smsCode(phone));
        clickText(login, "Войти");
        nextStarted(login, DownloadActivity.class);
        assertEquals(uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals(phone, ProfileSettings.getAccessPhone(app));
        // After DownloadActivity is started, the login screen is expected to remain open.
        assertFalse(login.isFinishing());
    }
}
