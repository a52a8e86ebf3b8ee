/*
 * Covers helper rules that broader tests don't reach: ValidationHelper's messages on a shared
 * TextInputLayout, Result's tally of a true/false quiz, PeopleAdapter's substring filter with bold
 * highlighting, and Clock's single running countdown. Each test drives the real class under
 * Robolectric. The open, text and waitFor helpers come from AppTestBase, and the asynchronous
 * cases poll or advance the main looper before asserting.
 */
package com.ixnoria.icsephysics.C718;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.activity.Result;
import com.ixnoria.icsephysics.C718.adapter.PeopleAdapter;
import com.ixnoria.icsephysics.C718.helper.ValidationHelper;
import com.ixnoria.icsephysics.C718.models.People;
import com.ixnoria.icsephysics.C718.models.TrueFalseModel;
import com.ixnoria.icsephysics.C718.utils.Clock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on, where no job test takes their path. */
public class RulesTest extends AppTestBase {

    @Test
    public void validationRules() {
        ValidationHelper rules = new ValidationHelper(RuntimeEnvironment.getApplication());
        // One field is reused for every check, so each getError assertion reads what the last call
        // left there.
        TextInputLayout field = new TextInputLayout(Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class)
                .setup().get());
        assertFalse(rules.validateEmail("asha@", field));
        assertEquals("Enter valid email address.", field.getError());
        // A passing address clears the error that the previous failure set, as the assertNull
        // below shows.
        assertTrue(rules.validateEmail("asha@example.com", field));
        assertNull(field.getError());
        // The 13-character number with a country prefix is refused on length. The 10-digit one
        // below passes length but gets a different message, so the two are separate checks.
        assertFalse(rules.validPhoneNumber("+919876543210", field));
        assertEquals(" Enter 10 digit mobile number", field.getError());
        assertFalse(rules.validPhoneNumber("5876543210", field));
        assertEquals(" Enter valid mobile number.", field.getError());
        // The apostrophe counts as a non-letter, while the space in the next name is allowed.
        assertFalse(rules.validName("O'Neil", field));
        assertEquals("Enter alphabets only", field.getError());
        assertTrue(rules.validName("Asha Rao", field));
        assertFalse(rules.confirmPasswordupdate("secret1", "secret2", field));
        assertEquals("Password doesn't match", field.getError());
        // Two empty passwords count as matching.
        assertTrue(rules.confirmPasswordupdate("", "", field));
    }

    @Test
    public void resultCountsUnansweredApartFromWrong() {
        TrueFalseModel right = new TrueFalseModel("One kilometre equals 1000 metres.", "T", "0");
        right.setUser_Answer("T");
        // No user answer is set here, so this question stays unanswered.
        TrueFalseModel skipped = new TrueFalseModel("Time is measured in kilograms.", "F", "1");
        Result result = open(Result.class, new Intent().putExtra("flag", "True")
                .putExtra("tnfQuestionList", new ArrayList<>(Arrays.asList(right, skipped))));
        // With one right and one unanswered question the total is 2 and correct is 1. The
        // unanswered one lands in txt_wNA, so the wrong count stays 0.
        assertEquals("2", text(result, R.id.txt_total_marks));
        assertEquals("1", text(result, R.id.txt_correct_marks));
        assertEquals("0", text(result, R.id.txt_wrong_answer));
        assertEquals("1", text(result, R.id.txt_wNA));
    }

    @Test
    public void peopleFilterMatchesAnyPartAndHighlightsIt() {
        List<People> states = new ArrayList<>(Arrays.asList(new People("West Bengal"), new People("Tamil Nadu")));
        PeopleAdapter adapter = new PeopleAdapter(RuntimeEnvironment.getApplication(), R.layout.registration, R.id.lbl_name, states);
        // Android's Filter works off the calling thread and posts its result back, so the count is
        // polled. BENG matches inside West Bengal regardless of case, and Tamil Nadu drops out.
        adapter.getFilter().filter("BENG");
        waitFor(() -> adapter.getCount() == 1);
        TextView row = adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication())).findViewById(R.id.lbl_name);
        Spanned shown = (Spanned) row.getText();
        StyleSpan bold = shown.getSpans(0, shown.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        // The bold span covers the row's own letters, Beng, not the upper-case query.
        assertEquals("Beng", shown.subSequence(shown.getSpanStart(bold), shown.getSpanEnd(bold)).toString());

        adapter.getFilter().filter("xyz");
        // The main looper is advanced so the empty result is published before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void clockKeepsOnlyTheLastCountdown() {
        List<String> events = new ArrayList<>();
        Clock.getInstance().startTimer(5000, 1000, new Clock.OnTimerCount() {
            public void onTick(long millisUntilFinished) {
                events.add("first tick");
            }

            public void onFinish() {
                events.add("first finish");
            }
        });
        // Starting a second countdown before the first ends replaces the first.
        Clock.getInstance().startTimer(2000, 1000, new Clock.OnTimerCount() {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                events.add("second finish");
            }
        });
        // Six seconds is past both the 2000 ms and 5000 ms durations. So only the absence of first
        // tick and first finish shows the first countdown was stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("second finish"), events);
    }
}
