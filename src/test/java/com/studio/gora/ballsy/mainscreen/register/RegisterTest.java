/*
 * Robolectric tests drive registration from the auth screen against one backend that is started
 * once for the whole class. openRegisterScreen clicks the registration link on the fragment tagged
 * AUTH_FRAGMENT and waits for REGISTER_FRAGMENT. fill and pickBirthday then set the form. The
 * success test checks the server's stored account and token against what PrefUtils saved. The
 * refusal test runs a table of inputs, and each one must give its toast and leave the user on the
 * form and signed out.
 */
package com.studio.gora.ballsy.mainscreen.register;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.TestBackend;
import com.studio.gora.ballsy.mainscreen.auth.LoginTest;
import com.studio.gora.ballsy.mainscreen.photos.PhotosFragment;
import com.studio.gora.ballsy.utils.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration from the auth screen's link, then the login that follows it; the server's
 * refusals shown as toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        // The server is kept so that the tests can read its accounts and tokens maps directly.
        server = TestBackend.start();
    }

    private static View openRegisterScreen(FragmentManager fragments) {
        fragments.findFragmentByTag("AUTH_FRAGMENT").getView().findViewById(R.id.registration).performClick();
        // The fragment swap may not finish during the click, so the view is read only once the tag
        // names a RegisterFragment.
        TestBackend.waitFor(() -> fragments.findFragmentByTag("REGISTER_FRAGMENT") instanceof RegisterFragment);
        return fragments.findFragmentByTag("REGISTER_FRAGMENT").getView();
    }

    private static void fill(View register, String name, String email, String password) {
        ((EditText) register.findViewById(R.id.name_edit_text)).setText(name);
        ((EditText) register.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) register.findViewById(R.id.password_edit_text)).setText(password);
    }

    /**
     * Picks the date in the birthday dialog the field opens.
     */
    private static void pickBirthday(View register, int year, int month, int day) {
        register.findViewById(R.id.date_of_birth_edit_text).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so the call pickBirthday(…, 1995, 4, 5) selects 5
        // May, shown below as 05.05.1995.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is run so that the dialog's date callback fills the field before
        // anything asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registrationLogsInAndOpensPhotoHub() throws Exception {
        FragmentManager fragments = LoginTest.openAuthScreen();
        View register = openRegisterScreen(fragments);
        // The nanoTime suffix keeps the address unique on the shared backend, so this test is not
        // refused with user-already-exists.
        String email = "newcomer" + System.nanoTime() + "@example.com";
        fill(register, "Newcomer", email, "secret1");

        pickBirthday(register, 1995, 4, 5);
        // The form shows the date as dd.MM.yyyy, while the server is expected to store the same
        // day as 1995-05-05.
        assertEquals("05.05.1995", ((TextView) register.findViewById(R.id.date_of_birth_edit_text)).getText().toString());
        register.findViewById(R.id.sex_female).performClick();
        int primary = RuntimeEnvironment.getApplication().getColor(R.color.colorPrimary);
        int white = RuntimeEnvironment.getApplication().getColor(R.color.white);
        // The chosen sex option is drawn in the primary colour and the other one in white.
        assertEquals(primary, ((TextView) register.findViewById(R.id.sex_female)).getCurrentTextColor());
        assertEquals(white, ((TextView) register.findViewById(R.id.sex_man)).getCurrentTextColor());
        register.findViewById(R.id.registration_button).performClick();

        TestBackend.waitFor(() -> fragments.findFragmentByTag("PHOTOS_FRAGMENT") instanceof PhotosFragment);
        // All four reads happen while the server's monitor is held, so they agree with each other
        // for any code that also locks the server.
        synchronized (server) {
            BackendServer.Account account = server.accounts.get(PrefUtils.getUserId());
            assertEquals(email, account.email);
            assertEquals("1995-05-05", account.birthday);
            // Female is stored as 2, following the click on sex_female.
            assertEquals(2, account.sex);
            // The token the app saved must map to the new account's id, which shows that the
            // automatic login used this account.
            assertEquals(Integer.valueOf(account.id), server.tokens.get(PrefUtils.getToken()));
        }
    }

    @Test
    public void refusedRegistrationShowsServerCode() throws Exception {
        FragmentManager fragments = LoginTest.openAuthScreen();
        View register = openRegisterScreen(fragments);
        // The birthday is set once and stays for every case, because only fill runs again in the
        // loop.
        pickBirthday(register, 1990, 0, 1);
        String[][] cases = {
                {"anna@example.com", RuntimeEnvironment.getApplication().getString(R.string.error_user_already_exists)},
                {"not-an-address", RuntimeEnvironment.getApplication().getString(R.string.error_invalid_email)},
        };
        for (String[] c : cases) {
            // Without the reset, the second case's wait would pass at once on the first case's
            // toast.
            ShadowToast.reset();
            fill(register, "Someone", c[0], "secret1");
            register.findViewById(R.id.registration_button).performClick();
            TestBackend.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // A refusal must leave the user on the register screen and signed out.
            assertTrue(fragments.findFragmentByTag("REGISTER_FRAGMENT") instanceof RegisterFragment);
            assertFalse(PrefUtils.isAuthorized());
        }

        // With valid, fresh input, only the server error forced by toastOnServerError can cause
        // the generic difficulty toast.
        fill(register, "Someone", "someone@example.com", "secret1");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_there_were_difficulties_in_fulfilling_the_request),
                TestBackend.toastOnServerError(() -> register.findViewById(R.id.registration_button).performClick()));
    }
}
