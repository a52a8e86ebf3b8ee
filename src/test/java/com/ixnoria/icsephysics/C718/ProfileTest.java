/*
 * Checks profile update, feedback, about us and the view pager screen. The profile test signs in
 * first, so the stored user and the server's profile match. State, district, city and school are
 * autocomplete fields whose suggestions load from the server after the field above changes, so
 * each level waits for a known suggestion before it is typed. The password part checks a mismatch
 * caught on screen and a wrong current password refused by the server.
 */
package com.ixnoria.icsephysics.C718;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;

import com.ixnoria.icsephysics.C718.activity.AboutUs;
import com.ixnoria.icsephysics.C718.activity.ChapterActivity;
import com.ixnoria.icsephysics.C718.activity.FeedbackActivity;
import com.ixnoria.icsephysics.C718.activity.UpdateProfileActivity;
import com.ixnoria.icsephysics.C718.activity.ViewPageActivity;
import com.ixnoria.icsephysics.C718.models.UserModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Profile, feedback, about us and the view pager screen. */
public class ProfileTest extends AppTestBase {

    @Test
    public void updateProfileSavesTheServersProfileAndGuardsThePassword() {
        signIn();
        UserModel user = new UserModel(RuntimeEnvironment.getApplication());
        UpdateProfileActivity screen = open(UpdateProfileActivity.class, new Intent());
        assertEquals("asha@example.com", text(screen, R.id.update_edt_email));
        assertEquals(user.getUserName(), text(screen, R.id.update_edt_name));
        // The district is filled from the profile the server returned.
        assertEquals("Purba Medinipur", text(screen, R.id.spinner_district));
        type(screen, R.id.spinner_state, "Uttar Pradesh");
        waitFor(() -> suggestions(screen.findViewById(R.id.spinner_district)).contains("Lucknow"));
        // Changing the state reloads the district list. After Tamil Nadu the list is only Chennai,
        // so earlier suggestions are replaced, not appended.
        type(screen, R.id.spinner_state, "Tamil Nadu");
        waitFor(() -> suggestions(screen.findViewById(R.id.spinner_district)).contains("Chennai"));
        assertEquals(Collections.singletonList("Chennai"), suggestions(screen.findViewById(R.id.spinner_district)));
        type(screen, R.id.spinner_state, "West Bengal");

        // Each level is filled in order, because every field's list depends on the one above it.
        type(screen, R.id.spinner_district, "Purba Medinipur");
        waitFor(() -> suggestions(screen.findViewById(R.id.spinner_city)).contains("Haldia Port"));
        type(screen, R.id.spinner_city, "Haldia Port");
        waitFor(() -> suggestions(screen.findViewById(R.id.spinner_updateSchool)).contains("Haldia Public School"));
        type(screen, R.id.spinner_updateSchool, "Haldia Public School");
        type(screen, R.id.update_edt_name, "Asha Sen");
        click(screen, R.id.btn_update);
        // Saving is asynchronous; the new name in UserModel shows the server's reply was applied
        // locally.
        waitFor(() -> user.getUserName().equals("Asha Sen"));
        assertEquals("Profile updated.", dialogMessage(false));
        assertEquals("Haldia Port", user.getCity());
        assertEquals("Haldia Public School", user.getSchcool());

        String password = passwordOf("asha@example.com");
        type(screen, R.id.update_edt_old_password, password);
        type(screen, R.id.update_edt_password, "newpass1");
        // The confirmation differs only in case and is rejected, with the error shown on the
        // TextInputLayout.
        type(screen, R.id.update_edt_confirm_password, "NewPass1");
        click(screen, R.id.btn_update);
        assertEquals("Password doesn't match", ((TextInputLayout) screen.findViewById(R.id.update_input_confirm_password)).getError());
        type(screen, R.id.update_edt_old_password, "not-my-password");
        type(screen, R.id.update_edt_password, "newpass1");
        type(screen, R.id.update_edt_confirm_password, "newpass1");
        click(screen, R.id.btn_update);
        // A wrong current password is refused by the server. passwordOf reads the mailed
        // passwords, so an unchanged value means no new one was set.
        waitFor(() -> dialogMessage(false).equals("Current password is wrong."));
        assertEquals(password, passwordOf("asha@example.com"));
    }

    @Test
    public void feedbackNeedsTextAndReachesTheServer() {
        int saved = StubServer.feedbacks.size();
        FeedbackActivity screen = open(FeedbackActivity.class, new Intent());
        click(screen, R.id.btn_feedback);
        // Empty feedback only shows a toast, and no screen is started.
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(app().peekNextStartedActivity());

        type(screen, R.id.edt_feedback, "More diagrams, please.");
        click(screen, R.id.btn_feedback);
        nextIntent(ChapterActivity.class);
        // The stored record holds the text and app id "152"; after sending, the app goes back to
        // home.
        Map<String, String> stored = StubServer.feedbacks.get(saved);
        assertEquals("More diagrams, please.", stored.get("feedback"));
        assertEquals("152", stored.get("appId"));
    }

    @Test
    public void aboutUsOpens() {
        AboutUs about = open(AboutUs.class, new Intent());
        // The address text comes from a string resource.
        assertEquals(about.getString(R.string.address), text(about, R.id.txtAdd));
    }

    @Test
    public void viewPageOpens() {
        assertNotNull(open(ViewPageActivity.class, new Intent()).findViewById(R.id.btnOption1));
    }
}
