package com.ixnoria.icsephysics.C718;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.activity.ChapterActivity;
import com.ixnoria.icsephysics.C718.activity.IntroSliderActivity;
import com.ixnoria.icsephysics.C718.activity.NaviagteActivity;
import com.ixnoria.icsephysics.C718.activity.NewLogin;
import com.ixnoria.icsephysics.C718.activity.SectionActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric with the stand-in server up, and does the host's part: the
 * Picasso provider, a main looper that is idled until a reply lands, and started activities
 * that are followed by hand.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void setUpHost() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Lets the app's clock run and its network threads answer until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent of the next activity the app starts, which must be the given screen. */
    static Intent nextIntent(Class<? extends Activity> screen) {
        waitFor(() -> app().peekNextStartedActivity() != null);
        Intent intent = app().getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next activity the app starts, which must be the given screen. */
    static <T extends Activity> T follow(Class<T> screen) {
        return open(screen, nextIntent(screen));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's part of a drag and drop: the dragged view is dropped on the target. */
    static void drop(View dragged, View target) {
        DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(event, "mAction", DragEvent.ACTION_DROP);
        ReflectionHelpers.setField(event, "mLocalState", dragged);
        target.dispatchDragEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The names a place field suggests. */
    static List<String> suggestions(AutoCompleteTextView field) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).toString());
        }
        return names;
    }

    /** The message of the dialog shown last ("" before any); its positive button is pressed when asked. */
    static String dialogMessage(boolean pressOk) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView shown = dialog == null ? null : dialog.findViewById(android.R.id.message);
        if (shown == null) {
            return "";
        }
        String message = shown.getText().toString();
        if (pressOk) {
            dialog.findViewById(android.R.id.button1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return message;
    }

    /** The current password of an account: the one last mailed, else the one it started with. */
    static String passwordOf(String email) {
        return StubServer.mails.getOrDefault(email, "physics7");
    }

    /** Signs in as asha@example.com on the sign-in screen, which stores the user. */
    static void signIn() {
        NewLogin login = open(NewLogin.class, new Intent());
        type(login, R.id.edt_email, "asha@example.com");
        type(login, R.id.edt_password, passwordOf("asha@example.com"));
        click(login, R.id.btn_login);
        nextIntent(IntroSliderActivity.class);
    }

    /** From the home screen, opens chapter 1 and its first section (Quick Quiz, id 19). */
    static NaviagteActivity openGrid() {
        ChapterActivity home = open(ChapterActivity.class, new Intent());
        RecyclerView chapters = home.findViewById(R.id.chapter_list);
        waitFor(() -> chapters.getChildCount() > 0);
        chapters.getChildAt(0).performClick();
        SectionActivity sections = follow(SectionActivity.class);
        RecyclerView list = sections.findViewById(R.id.section_list);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        NaviagteActivity grid = follow(NaviagteActivity.class);
        RecyclerView tiles = grid.findViewById(R.id.nav_recycler);
        waitFor(() -> tiles.getAdapter().getItemCount() > 0);
        return grid;
    }

    /** A tile of the content grid, bound by the grid's own adapter. */
    static RecyclerView.ViewHolder tile(NaviagteActivity grid, int position) {
        RecyclerView tiles = grid.findViewById(R.id.nav_recycler);
        RecyclerView.ViewHolder holder = tiles.getAdapter().createViewHolder(tiles, 0);
        tiles.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    /** Taps the tile with the given title. */
    static void tapTile(NaviagteActivity grid, String title) {
        int count = ((RecyclerView) grid.findViewById(R.id.nav_recycler)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View card = tile(grid, i).itemView;
            if (((TextView) card.findViewById(R.id.txt_chapter)).getText().toString().equals(title)) {
                card.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no tile " + title);
    }

    /** Every visible text on the screen, for a look at what the user sees. */
    static String visibleTexts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
