/*
 * Runs the account screens under Robolectric against a stub server and checks where each screen
 * leads, which errors it shows and what UserModel stores. The screens send their requests through
 * the app's Volley queue, so assertions on replies wait with waitFor instead of checking at once.
 * The tests share the stored user by reading it through fresh UserModel instances on the
 * application.
 */
package com.ixnoria.icsephysics.C718;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.AutoCompleteTextView;

import com.android.volley.NetworkDispatcher;
import com.ixnoria.icsephysics.C718.activity.ChapterActivity;
import com.ixnoria.icsephysics.C718.activity.ForgotPassword;
import com.ixnoria.icsephysics.C718.activity.IntroSliderActivity;
import com.ixnoria.icsephysics.C718.activity.NewLogin;
import com.ixnoria.icsephysics.C718.activity.Registration;
import com.ixnoria.icsephysics.C718.activity.Splash;
import com.ixnoria.icsephysics.C718.activity.VerifyOTP;
import com.ixnoria.icsephysics.C718.adapter.PeopleAdapter;
import com.ixnoria.icsephysics.C718.models.UserModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Start, sign-in, sign-up, password and intro jobs. */
public class AccountTest extends AppTestBase {

    /**
     * Makes a new UserModel on each call; the tests rely on values stored through one instance
     * being visible through the next.
     */
    private static UserModel user() {
        return new UserModel(RuntimeEnvironment.getApplication());
    }

    /** Types a place and waits until the next field suggests the expected name. */
    private static void choose(Registration screen, int id, String name, int nextId, String expected) {
        type(screen, id, name);
        AutoCompleteTextView next = screen.findViewById(nextId);
        waitFor(() -> suggestions(next).contains(expected));
    }

    /**
     * Counts live Volley NetworkDispatcher threads. Each started queue has its own set, so the
     * count grows if code creates another queue.
     */
    private static long networkThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void splashRoutesByStoredUser() {
        open(Splash.class, new Intent());
        nextIntent(NewLogin.class);

        // Storing only an email is enough for Splash to treat the user as signed in.
        user().setUserEmail("asha@example.com");
        open(Splash.class, new Intent());
        nextIntent(IntroSliderActivity.class);
    }

    @Test
    public void signInStoresUserOrShowsWhyNot() {
        NewLogin login = open(NewLogin.class, new Intent());
        // An empty form fails validation before any request is made, so no activity starts.
        click(login, R.id.btn_login);
        assertEquals("This field cannot be left empty.", ((TextInputLayout) login.findViewById(R.id.input_email)).getError());
        assertNull(app().peekNextStartedActivity());
        type(login, R.id.edt_email, "asha@example.com");
        // The password contains a space, so the email now passes and only the password field shows
        // an error.
        type(login, R.id.edt_password, "physics 7");
        click(login, R.id.btn_login);
        assertEquals("No white space allowed", ((TextInputLayout) login.findViewById(R.id.input_password)).getError());
        assertNull(app().peekNextStartedActivity());

        type(login, R.id.edt_email, "asha@example.com");
        // A wrong password reaches the server; the refusal appears as a toast with the reply's
        // message, and the screen stays.
        type(login, R.id.edt_password, "not-my-password");
        click(login, R.id.btn_login);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong email or password.", ShadowToast.getTextOfLatestToast());
        assertNull(app().peekNextStartedActivity());

        signIn();
        // On success, the reply's "data" fields are copied into UserModel and can be read back
        // here.
        assertEquals("1", user().getUserId());
        assertEquals("asha@example.com", user().getUserEmail());
        assertEquals("9876543210", user().getMobile());
    }

    @Test
    public void signUpChainsPlacesAndMailsAPassword() {
        Registration screen = open(Registration.class, new Intent());
        // Both the state field and the school field get their suggestion adapters from lookups
        // made when the screen opens, so the test waits for both.
        waitFor(() -> screen.<AutoCompleteTextView>findViewById(R.id.spinner_state).getAdapter() instanceof PeopleAdapter
                && screen.<AutoCompleteTextView>findViewById(R.id.spinner_school).getAdapter() instanceof PeopleAdapter);
        assertTrue(suggestions(screen.findViewById(R.id.spinner_state)).contains("West Bengal"));
        // The count is taken before the lookups, so the later assert shows that picking states
        // reused the app's queue.
        long networkThreads = networkThreads();
        choose(screen, R.id.spinner_state, "Tamil Nadu", R.id.spinner_district, "Chennai");
        // Choosing a second state must replace the districts offered for the first.
        choose(screen, R.id.spinner_state, "West Bengal", R.id.spinner_district, "Purba Medinipur");
        assertEquals("every lookup shares the app's threads", networkThreads, networkThreads());
        choose(screen, R.id.spinner_district, "Purba Medinipur", R.id.spinner_city, "Tamluk");
        choose(screen, R.id.spinner_city, "Tamluk", R.id.spinner_school, "Hamilton High School");
        type(screen, R.id.spinner_school, "Hamilton High School");
        type(screen, R.id.edt_name, "Ravi Kumar");
        type(screen, R.id.edt_email, "ravi@example.com");
        // A five-digit number is rejected locally, before any sign-up request.
        type(screen, R.id.edt_number, "12345");
        click(screen, R.id.btn_sign_up);
        assertEquals(" Enter valid mobile number.", ((TextInputLayout) screen.findViewById(R.id.input_number)).getError());

        type(screen, R.id.edt_number, "9123456780");
        click(screen, R.id.btn_sign_up);
        // The stub server records the mailed password, which the sign-in below then uses.
        waitFor(() -> StubServer.mails.containsKey("ravi@example.com"));
        waitFor(() -> dialogMessage(false).startsWith("Registered"));
        dialogMessage(true);
        NewLogin login = follow(NewLogin.class);

        type(login, R.id.edt_email, "ravi@example.com");
        type(login, R.id.edt_password, StubServer.mails.get("ravi@example.com"));
        click(login, R.id.btn_login);
        nextIntent(IntroSliderActivity.class);
        // The city and school chosen at sign-up come back in the login reply and are stored.
        assertEquals("Tamluk", user().getCity());
        assertEquals("Hamilton High School", user().getSchcool());
    }

    @Test
    public void forgotPasswordMailsKnownEmailsOnly() {
        ForgotPassword screen = open(ForgotPassword.class, new Intent());
        // An unknown email gets the server's message as a toast and no navigation.
        type(screen, R.id.edt_fgt, "nobody@example.com");
        click(screen, R.id.btn_rest);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No account uses this email.", ShadowToast.getTextOfLatestToast());
        assertNull(app().peekNextStartedActivity());

        // Read before the reset, so the last assert can show that a known email changes the stored
        // password.
        String before = passwordOf("asha@example.com");
        type(screen, R.id.edt_fgt, "asha@example.com");
        click(screen, R.id.btn_rest);
        nextIntent(NewLogin.class);
        assertEquals("A new password has been mailed to you.", ShadowToast.getTextOfLatestToast());
        assertFalse(before.equals(passwordOf("asha@example.com")));
    }

    @Test
    public void verifyOtpRegistersOnTheRightCode() {
        // The extras carry the expected code and the account details to register.
        Intent intent = new Intent().putExtra("otp", "4821").putExtra("name", "Mira Das")
                .putExtra("email", "mira@example.com").putExtra("contact", "9000000001");
        VerifyOTP screen = open(VerifyOTP.class, intent);
        type(screen, R.id.edtOtp, "1111");
        click(screen, R.id.btnVerify);
        // A wrong code shows a dialog and registers nothing.
        assertEquals("The code you entered is not correct.", dialogMessage(false));

        type(screen, R.id.edtOtp, "4821");
        click(screen, R.id.btnVerify);
        waitFor(() -> dialogMessage(false).startsWith("Registered"));
        // After a correct code the result dialog appears first, and sign-in opens only once that
        // dialog is dismissed.
        assertNull(app().peekNextStartedActivity());
        dialogMessage(true);
        nextIntent(NewLogin.class);
        assertTrue(StubServer.mails.containsKey("mira@example.com"));
    }

    @Test
    public void introSlidesLeadToChapters() {
        IntroSliderActivity intro = open(IntroSliderActivity.class, new Intent());
        int slides = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.intro_slides).length;
        // Starting at position 0, Next is tapped one time fewer than there are slides, which
        // reaches the last slide without leaving. With three slides that is two taps, and the
        // third tap opens the chapter list.
        for (int i = 1; i < slides; i++) {
            click(intro, R.id.btn_next);
            assertNull(app().peekNextStartedActivity());
        }
        click(intro, R.id.btn_next);
        nextIntent(ChapterActivity.class);
        assertTrue(intro.isFinishing());
    }
}
