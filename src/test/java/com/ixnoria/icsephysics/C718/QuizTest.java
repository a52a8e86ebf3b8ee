/*
 * Runs the timed quizzes from the content grid through Review to Result, and checks the matching
 * board. The answer helper taps an option and waits for the "n/total" counter to move on, or for
 * any activity to start after the last question. The result helper presses Done on Review and
 * compares the four counts Result shows. Some tests skip the grid and open Review, Result or
 * McqReviewAdapter directly with hand-built models. Clock tests idle the main looper for a set
 * time so that time-outs fire.
 */
package com.ixnoria.icsephysics.C718;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.activity.Filltheblanks;
import com.ixnoria.icsephysics.C718.activity.Matching;
import com.ixnoria.icsephysics.C718.activity.MatchingReview;
import com.ixnoria.icsephysics.C718.activity.McqActivity;
import com.ixnoria.icsephysics.C718.activity.NaviagteActivity;
import com.ixnoria.icsephysics.C718.activity.Result;
import com.ixnoria.icsephysics.C718.activity.Review;
import com.ixnoria.icsephysics.C718.activity.TrueFalseActivity;
import com.ixnoria.icsephysics.C718.adapter.McqReviewAdapter;
import com.ixnoria.icsephysics.C718.models.MachingRecodModel;
import com.ixnoria.icsephysics.C718.models.MatchingModel;
import com.ixnoria.icsephysics.C718.models.McqModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timed quizzes, their review and result, and matching. */
public class QuizTest extends AppTestBase {

    private static <T extends Activity> T startQuiz(String tile, Class<T> screen) {
        NaviagteActivity grid = openGrid();
        tapTile(grid, tile);
        return follow(screen);
    }

    /** Taps an answer and waits for the screen to show the next question. */
    private static void answer(Activity quiz, int option, String next) {
        click(quiz, option);
        // next is null for the last question, which leaves the screen instead of updating the
        // counter.
        waitFor(() -> next == null ? app().peekNextStartedActivity() != null : text(quiz, R.id.current_question).equals(next));
    }

    /** Leaves Review with Done and checks the counts Result shows: total, right, wrong, unanswered. */
    private static Result result(Review review, String... counts) {
        // counts are given in the order total, right, wrong, unanswered, for example "3", "2",
        // "1", "0".
        click(review, R.id.btn_done);
        Result result = follow(Result.class);
        assertEquals(counts[0], text(result, R.id.txt_total_marks));
        assertEquals(counts[1], text(result, R.id.txt_correct_marks));
        assertEquals(counts[2], text(result, R.id.txt_wrong_answer));
        assertEquals(counts[3], text(result, R.id.txt_wNA));
        return result;
    }

    /** A matched button wears its pair's translucent colour. */
    private static boolean paired(View button) {
        // Matched buttons get a ColorDrawable with alpha 120, while unmatched ones keep the btn_bg
        // resource, so this tells the two apart.
        return button.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) button.getBackground()).getColor()) == 120;
    }

    @Test
    public void mcqGoesThroughReviewToResultAndSavesIt() {
        int saved = StubServer.results.size();
        McqActivity quiz = startQuiz("MCQ Practice", McqActivity.class);
        // Question 2 has a picture and three options, and question 3 has two options and no
        // picture. The answers given here yield 2 right and 1 wrong.
        assertEquals("1/3", text(quiz, R.id.current_question));
        assertEquals("The SI unit of length is", text(quiz, R.id.txtFill));
        answer(quiz, R.id.btnOption1, "2/3");
        assertEquals(View.GONE, quiz.findViewById(R.id.btnOption4).getVisibility());
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.img_mcq).getVisibility());
        answer(quiz, R.id.btnOption2, "3/3");
        assertEquals(View.GONE, quiz.findViewById(R.id.btnOption3).getVisibility());
        assertEquals("the picture goes with its question", View.GONE, quiz.findViewById(R.id.img_mcq).getVisibility());
        answer(quiz, R.id.btnOption2, null);

        result(follow(Review.class), "3", "2", "1", "0");
        // The result is posted after Result opens, so the test waits for the record. It must carry
        // type mcq, the counts, chapter 1 and category 19.
        waitFor(() -> StubServer.results.size() > saved);
        Map<String, String> stored = StubServer.results.get(saved);
        assertEquals("mcq", stored.get("type"));
        assertEquals("3", stored.get("totalQuestion"));
        assertEquals("2", stored.get("currectAnswer"));
        assertEquals("1", stored.get("wrongAnswer"));
        assertEquals("1", stored.get("chapId"));
        assertEquals("19", stored.get("catId"));
    }

    @Test
    public void trueFalseGoesThroughReviewToResult() {
        TrueFalseActivity quiz = startQuiz("True or False", TrueFalseActivity.class);
        assertEquals("One kilometre equals 1000 metres.", text(quiz, R.id.question));
        // Answering True to all three gives 2 right and 1 wrong.
        answer(quiz, R.id.btnTrue, "2/3");
        answer(quiz, R.id.btnTrue, "3/3");
        answer(quiz, R.id.btnTrue, null);
        result(follow(Review.class), "3", "2", "1", "0");
    }

    @Test
    public void fillInTheBlanksRecordsDroppedOptions() {
        Filltheblanks quiz = startQuiz("Fill in the Blanks", Filltheblanks.class);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.btn4_container).getVisibility());
        // Dropping an option on the blank fills in the sentence and then moves on. Question 1
        // shows four options; question 2 shows two and hides containers 3 and 4.
        drop(quiz.findViewById(R.id.opt3), quiz.findViewById(R.id.txt_part1));
        assertTrue(text(quiz, R.id.txt_part1).contains("A stop watch is used to measure time."));
        waitFor(() -> text(quiz, R.id.current_question).equals("2/2"));
        assertEquals("two options hide the last two", View.GONE, quiz.findViewById(R.id.btn3_container).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.btn4_container).getVisibility());
        drop(quiz.findViewById(R.id.opt2), quiz.findViewById(R.id.txt_part1));
        result(follow(Review.class), "2", "1", "1", "0");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reviewReopensAQuestionAndTakesTheNewAnswer() {
        McqActivity quiz = startQuiz("MCQ Practice", McqActivity.class);
        // Questions 2 and 3 are answered right here. Reopening row 0 in review mode and picking
        // option 1 replaces the first answer with "metre", so Result then counts 3 right.
        answer(quiz, R.id.btnOption2, "2/3");
        answer(quiz, R.id.btnOption2, "3/3");
        answer(quiz, R.id.btnOption1, null);
        Review review = follow(Review.class);
        RecyclerView rows = review.findViewById(R.id.rev_view);
        waitFor(() -> rows.getChildCount() == 3);
        rows.getChildAt(0).performClick();

        McqActivity again = follow(McqActivity.class);
        assertEquals("review", again.getIntent().getStringExtra("mode"));
        assertEquals("The SI unit of length is", text(again, R.id.txtFill));
        click(again, R.id.btnOption1);
        Review back = follow(Review.class);
        assertEquals("metre", ((ArrayList<McqModel>) back.getIntent().getSerializableExtra("mcqQuestionList")).get(0).getUser_Answer());
        result(back, "3", "3", "0", "0");
    }

    @Test
    public void reviewOpensOneResultAndItsClockStopsWithIt() {
        // With Sec 0, Review opens Result at once, and idling 3 more seconds must start nothing
        // more.
        Intent answers = new Intent().putExtra("flag", "mcq").putExtra("mcqQuestionList", new ArrayList<McqModel>());
        open(Review.class, new Intent(answers).putExtra("Sec", 0));
        nextIntent(Result.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull("time up opens Result once", app().peekNextStartedActivity());

        // With Sec 20, leaving through Back must cancel the countdown, so 21 seconds of idling
        // opens no Result.
        open(Review.class, new Intent(answers).putExtra("Sec", 20)).onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertNull("a review left with Back opens no Result", app().peekNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reviewRowShowsATextAnswerAfterAPicture() {
        McqModel picture = new McqModel("Pick the clock.", "assets/clock.png", "assets/ruler.png", "", "1", "", "assets/clock.png", "no");
        picture.setUser_Answer("assets/clock.png");
        McqModel words = new McqModel("The SI unit of length is", "metre", "kilogram", "", "2", "", "metre", "no");
        words.setUser_Answer("metre");
        // One row is bound first to a picture answer and then to a text answer. The text view must
        // be visible again and show "metre", so each bind resets what the previous one hid.
        RecyclerView.Adapter adapter = new McqReviewAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(picture, words), "mcq", 0, "1", "Chapter 1");
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        TextView answer = row.itemView.findViewById(R.id.ans_review);
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("metre", answer.getText().toString());
    }

    @Test
    public void matchingResultCountsItsOwnPairsAndIsSaved() {
        int saved = StubServer.results.size();
        // The question has three pairs and one pair was made correctly, so Result shows total 3,
        // right 1 and 2 unanswered, and it saves the result with type "Maching".
        MatchingModel question = new MatchingModel("Length", "Mass", "Time", "kilogram", "assets/clock.png", "metre",
                "metre", "kilogram", "assets/clock.png");
        ArrayList<MachingRecodModel> made = new ArrayList<>(Arrays.asList(new MachingRecodModel(R.id.left1, R.id.Right3, "metre", "Length")));
        Result result = open(Result.class, new Intent().putExtra("flag", "Maching").putExtra("mcqQuestionList", made)
                .putExtra("maching_list", new ArrayList<>(Arrays.asList(question))));
        assertEquals("3", text(result, R.id.txt_total_marks));
        assertEquals("1", text(result, R.id.txt_correct_marks));
        assertEquals("2", text(result, R.id.txt_wNA));
        waitFor(() -> StubServer.results.size() > saved);
        assertEquals("Maching", StubServer.results.get(saved).get("type"));
        assertEquals("1", StubServer.results.get(saved).get("currectAnswer"));
    }

    @Test
    public void timeRunningOutOpensResult() {
        startQuiz("MCQ Practice", McqActivity.class);
        // 46 seconds of idling outlasts the quiz's clock, which opens Result with N/A right and
        // all 3 unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        Result result = follow(Result.class);
        assertEquals("N/A", text(result, R.id.txt_correct_marks));
        assertEquals("3", text(result, R.id.txt_wNA));
    }

    @Test
    public void matchingPairsUndoesAndOpensTheAnswers() {
        Matching quiz = startQuiz("Matching", Matching.class);
        Button clock = quiz.findViewById(R.id.Right2);
        // The right button Right2 gets a top picture once its image loads, while the left buttons
        // have none.
        waitFor(() -> clock.getCompoundDrawables()[1] != null);
        assertNull(quiz.<Button>findViewById(R.id.left2).getCompoundDrawables()[1]);
        View length = quiz.findViewById(R.id.left1), mass = quiz.findViewById(R.id.left2), time = quiz.findViewById(R.id.left3);
        View kilogram = quiz.findViewById(R.id.Right1), metre = quiz.findViewById(R.id.Right3);
        // Dropping a left button on a right one pairs them, and both take the same colour.
        drop(length, metre);
        assertEquals(((ColorDrawable) length.getBackground()).getColor(), ((ColorDrawable) metre.getBackground()).getColor());

        // After two clicks on metre it shows btn_bg again, and length keeps a background.
        metre.performClick();
        metre.performClick();
        assertEquals(R.drawable.btn_bg, shadowOf(metre.getBackground()).getCreatedFromResId());
        assertNotEquals(null, length.getBackground());

        // Length is paired again, so dropping it on kilogram after kilogram is clicked does not
        // pair kilogram.
        drop(length, metre);
        kilogram.performClick();
        drop(length, kilogram);
        assertFalse("a paired left button pairs once", paired(kilogram));

        drop(mass, kilogram);
        // Clicking metre undoes only the length–metre pair. Mass is still paired, so dropping it
        // on clock is refused.
        metre.performClick();
        drop(time, metre);
        drop(mass, clock);
        assertFalse("an undo keeps the other pairs", paired(clock));
        // The third pair completes the board and opens MatchingReview. It lists Length with metre
        // and kilogram on the second row, even though length was last paired with clock.
        drop(length, clock);
        MatchingReview answers = follow(MatchingReview.class);
        assertEquals("Length", text(answers, R.id.left1));
        assertEquals("metre", text(answers, R.id.Right1));
        assertEquals("kilogram", text(answers, R.id.Right2));
    }
}
