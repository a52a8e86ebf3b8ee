/*
 * Checks the home screen, the navigation drawer, the section list and the content grid. Screens
 * are opened with open or openGrid from the base class, and started screens are read with
 * nextIntent. Data comes from StubServer, and some tests also read what the app saved locally
 * through ChapterActivity.myDbHandler. The last test sets StubServer.down and checks that each
 * loading dialog closes when a request fails.
 */
package com.ixnoria.icsephysics.C718;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.activity.AboutUs;
import com.ixnoria.icsephysics.C718.activity.ChapterActivity;
import com.ixnoria.icsephysics.C718.activity.FeedbackActivity;
import com.ixnoria.icsephysics.C718.activity.NaviagteActivity;
import com.ixnoria.icsephysics.C718.activity.NewLogin;
import com.ixnoria.icsephysics.C718.activity.SectionActivity;
import com.ixnoria.icsephysics.C718.activity.Typing;
import com.ixnoria.icsephysics.C718.activity.UpdateProfileActivity;
import com.ixnoria.icsephysics.C718.models.Section;
import com.ixnoria.icsephysics.C718.models.UserModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home, drawer, sections and content-grid jobs. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsChaptersAndOpensOne() {
        ChapterActivity home = open(ChapterActivity.class, new Intent());
        RecyclerView chapters = home.findViewById(R.id.chapter_list);
        // The adapter holds two chapters, but only attached children can be clicked, so the test
        // also waits for at least one row.
        waitFor(() -> chapters.getAdapter().getItemCount() == 2 && chapters.getChildCount() > 0);
        View card = chapters.getChildAt(0);
        assertEquals("1", ((TextView) card.findViewById(R.id.txt_chapter_num)).getText().toString());
        assertEquals("Physical Quantities and Measurement", ((TextView) card.findViewById(R.id.txt_chapter_title)).getText().toString());

        card.performClick();
        // The section screen gets the chapter's id, name and title as string extras.
        Intent sections = nextIntent(SectionActivity.class);
        assertEquals("1", sections.getStringExtra("ChapterId"));
        assertEquals("Chapter 1", sections.getStringExtra("ChapterName"));
        assertEquals("Physical Quantities and Measurement", sections.getStringExtra("ChapterTitle"));
    }

    @Test
    public void drawerOpensScreensAndLogsOut() {
        // An email is stored before home opens, so that clearing it on logout can be seen as an
        // empty string at the end.
        UserModel user = new UserModel(RuntimeEnvironment.getApplication());
        user.setUserEmail("asha@example.com");
        ChapterActivity home = open(ChapterActivity.class, new Intent());
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // performIdentifierAction fires the drawer's item handler without opening the drawer. Each
        // item starts one screen, and these are read back in order.
        drawer.getMenu().performIdentifierAction(R.id.nav_updateProfile, 0);
        nextIntent(UpdateProfileActivity.class);
        drawer.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        nextIntent(FeedbackActivity.class);
        drawer.getMenu().performIdentifierAction(R.id.nav_aboutus, 0);
        nextIntent(AboutUs.class);
        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // The chooser is not an app class, so the intent is read directly. It wraps a send intent
        // whose text contains the package name.
        Intent share = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(home.getPackageName()));

        // Back shows the app's own exit dialog. No closes it and leaves home running, while Yes
        // finishes the activity.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(!exit.isShowing() && !home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(home.isFinishing());

        // Logout returns to sign-in and clears the stored email.
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        nextIntent(NewLogin.class);
        assertEquals("", user.getUserEmail());
    }

    @Test
    public void sectionsAreShownAndStored() {
        // openGrid also saves the sections it fetched: chapter 1 has three, the first is Quick
        // Quiz, and the grid's intent carries section 19 and chapter 1.
        NaviagteActivity grid = openGrid();
        List<Section> stored = ChapterActivity.myDbHandler.getSection("1");
        assertEquals(3, stored.size());
        assertEquals("Quick Quiz", stored.get(0).getSectionName());
        assertEquals("19", grid.getIntent().getStringExtra("SectionId"));
        assertEquals("1", grid.getIntent().getStringExtra("Chap_no"));
        assertEquals("Chapter 1", grid.getIntent().getStringExtra("ChapterName"));
    }

    @Test
    public void gridHasATilePerTypeAndGoesBack() {
        // Each tile is bound through the grid's own adapter with tile(), so tiles off screen are
        // read too. The expected list ends with an empty title.
        NaviagteActivity grid = openGrid();
        List<String> titles = new ArrayList<>();
        int count = ((RecyclerView) grid.findViewById(R.id.nav_recycler)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            titles.add(((TextView) tile(grid, i).itemView.findViewById(R.id.txt_chapter)).getText().toString());
        }
        assertEquals(Arrays.asList("MCQ Practice", "True or False", "Fill in the Blanks", "Matching", "Listen to the Lesson",
                "Audio", "Video", "Typing", "Canvas", "Short Answer", "Introduction", "Terms to Know", "Image with Text",
                "Download and Practise", "Rearrange", ""), titles);
        // The local store holds 4 grid rows for chapter 1, section 19.
        assertEquals(4, ChapterActivity.myDbHandler.getNav("1", "19").size());

        // Back from the grid returns to the section list for the same chapter.
        grid.onBackPressed();
        Intent back = nextIntent(SectionActivity.class);
        assertEquals("1", back.getStringExtra("ChapterId"));
    }

    /** The spinner the last step showed goes away again. */
    private static void spinnerGoes() {
        // The latest dialog is taken right after the step that showed it, then the test waits
        // until it is hidden. This relies on each step having shown a spinner.
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitFor(() -> !spinner.isShowing());
    }

    @Test
    public void serverErrorsTakeTheSpinnerDown() {
        // The extras SectionActivity needs in order to load chapter 1's sections.
        Intent sections = new Intent().putExtra("ChapterId", "1").putExtra("ChapterName", "Chapter 1")
                .putExtra("ChapterTitle", "Physical Quantities and Measurement");
        // The grid and the typing screen are reached while the server is still answering, because
        // they could not be loaded after it goes down.
        NaviagteActivity grid = openGrid();
        tapTile(openGrid(), "Typing");
        Typing typing = follow(Typing.class);
        // StubServer is static and shared by all tests, so the flag is reset in finally even when
        // a wait times out.
        StubServer.down = true;
        try {
            open(SectionActivity.class, sections);
            spinnerGoes();
            open(NaviagteActivity.class, grid.getIntent());
            spinnerGoes();
            tapTile(grid, "MCQ Practice");
            spinnerGoes();
            type(typing, R.id.edt_text_input, "one metre");
            click(typing, R.id.send_data);
            spinnerGoes();
        } finally {
            StubServer.down = false;
        }
    }
}
