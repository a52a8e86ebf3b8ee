/*
 * Runs a timed multiple-choice quiz: onCreate reads the question list and a mode from the
 * launching intent and starts a countdown on the shared Clock singleton. It then either steps
 * through the questions with Next or, in review mode, shows one question via reviewScreen. Each
 * option click saves the chosen option's text on the current McqModel, disables the buttons, and
 * after one second either moves on or returns to Review. Clock ticks drive setTime, which updates
 * the time label and progress bar and opens Result when time reaches zero. The fields i, position,
 * updateTime and sec are shared by the clicks, the clock callbacks and the outgoing intents, and
 * each exit path cancels the clock before finishing.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.models.McqModel;
import com.ixnoria.icsephysics.C718.models.ReviewModel;
import com.ixnoria.icsephysics.C718.models.UserModel;
import com.ixnoria.icsephysics.C718.utils.Clock;

import java.util.ArrayList;

public class McqActivity extends AppCompatActivity {
    private static final String TAG = "Broadcastservice";
    TextView text_question_no, text_question;
    Button btn_optA, btn_optB, btn_optC, btn_optD;
    ImageView imgSeek, imageView;
    /**
     * time is the limit in seconds that the clock starts from; min holds the whole minutes of the
     * last value passed to setTime; updateTime counts clock ticks since start and is forwarded as
     * "ProgressTime".
     */
    int timePassed, time, total, min, updateTime;
    TextView textView_cq, textTitle, mTime, textType;
    Animation anim1, anim2, anim3, anim4;
    String strSectionId, strChapterTitle, strChapName = "", strChapId = "";
    /**
     * Replaced in onCreate by the list from the intent; its McqModel entries are changed in place
     * with the user's answers, and the whole list is passed on to Review or Result.
     */
    ArrayList<McqModel> questList = new ArrayList<>();
    /**
     * Static, so shared by every instance of this activity; holds the seconds part of the last
     * value given to setTime and is sent on as the "Sec" extra.
     */
    static int sec;
    /**
     * Question currently on screen; the click handlers write the answer into it, so Next or
     * reviewScreen must set it before any option can be pressed.
     */
    McqModel mcqModel1;
    ReviewModel reviewModel;
    ArrayList<ReviewModel> reviewList = new ArrayList<ReviewModel>();
    Toolbar toolbar;
    CountDownTimer cdt;
    String user_input, mode, str_chapter, score2, stu_class = "1", test_typ = "MCQ", UserAnswer;
    /**
     * i is the index of the next question Next will show, or the single question shown in review
     * mode; position counts the questions already shown and drives the "n/total" label.
     */
    int i = 0, position = 0;
    ProgressBar mProgress;
    /**
     * Obtained through getInstance, so the same object is shared; every exit path below calls
     * cancel on it before finishing.
     */
    Clock clock = Clock.getInstance();
    int pStatus = 0;
    UserModel userModel;
    private Handler handler = new Handler();
    ImageButton imageButtonA, imageButtonB, imageButtonC, imageButtonD;
    TextView tv;
    /**
     * Seconds given in the "updatedTime" extra for review mode; if the extra is missing it is 0,
     * and setTime(0) opens Result at once.
     */
    int reviewTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_pager_item);

        toolbar = findViewById(R.id.toolbar_mcq);
        imageView = findViewById(R.id.img_mcq);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        textView_cq = findViewById(R.id.current_question);
        textTitle = findViewById(R.id.tl3);

        textType = findViewById(R.id.qtype);

        anim1 = AnimationUtils.loadAnimation(this, R.anim.opt1btnani);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.opt2btnani);
        anim3 = AnimationUtils.loadAnimation(this, R.anim.opt3btnani);
        anim4 = AnimationUtils.loadAnimation(this, R.anim.opt4btnani);

        Drawable drw = getResources().getDrawable(R.drawable.progressbar);
        mProgress = findViewById(R.id.circularProgressbar);
        mProgress.setProgress(0);
        mProgress.setProgressDrawable(drw);
        btn_optA = findViewById(R.id.btnOption1);
        btn_optA.startAnimation(anim1);
        btn_optB = findViewById(R.id.btnOption2);
        btn_optB.startAnimation(anim2);
        btn_optC = findViewById(R.id.btnOption3);
        btn_optC.startAnimation(anim3);
        btn_optD = findViewById(R.id.btnOption4);
        btn_optD.startAnimation(anim4);
        text_question = findViewById(R.id.txtFill);
        text_question_no = findViewById(R.id.txtQuestion);
        // Placeholder text; Next overwrites it with the real list size, and reviewScreen hides it.
        textView_cq.setText("1/20");
        mTime = findViewById(R.id.time_bar_text);
        cdt = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                total = (timePassed / 60) * 100;
                mProgress.setProgress(min);
            }

            public void onFinish() {
            }
        }.start();

        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapName = getIntent().getStringExtra("ChapterName");
        textTitle.setText(R.string.heading_mcq);
        // The extra must hold an ArrayList of McqModel, or this cast throws a ClassCastException;
        // a null list makes the later size and get calls throw.
        questList = (ArrayList<McqModel>) getIntent().getSerializableExtra("mcqQuestionList");
        mode = getIntent().getStringExtra("mode");


        // mode must be present: a null mode throws a NullPointerException here and again in each
        // click handler and in onBackPressed.
        if (mode.equalsIgnoreCase("review")) {
            reviewTime = getIntent().getIntExtra("updatedTime", 0);

            strChapId = SectionActivity.strChapId;

            textTitle.setText(R.string.heading_mcq);

            // In review mode the countdown resumes from the seconds passed in rather than from a
            // fresh limit.
            time = reviewTime;
            setTime(time);
            startClock(time);
            // The maximum is twice the limit because setTime sets progress to updateTime and then
            // adds it again; with time 60, after 30 ticks progress is 60 of 120, half full.
            mProgress.setMax(time * 2);
            // Selects which answered question to reopen; the default of 0 is the first in the
            // list.
            i = getIntent().getIntExtra("Index", 0);
            reviewScreen();

        } else {

            // Section "19" gets 45 seconds, shown as " 00:45", and every other section gets 60,
            // shown as " 01:00"; strSectionId must not be null in this branch.
            if (strSectionId.equalsIgnoreCase("19")) {
                time = 45;
            } else {
                time = 60;
            }
            setTime(time);
            startClock(time);
            mProgress.setMax(time * 2);
            // Shows question 0 and leaves both i and position at 1.
            Next();
        }

        // Each option handler keeps this order: mark the button pressed, lock all four buttons so
        // a second tap during the delay cannot overwrite the answer, save the option's text on the
        // current model, and after 1000 ms either return to Review or show the next question.
        btn_optA.setOnClickListener(v -> {

            btn_optA.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
            lock();
            // The saved answer is the option's raw text, not a letter or index.
            user_input = mcqModel1.getOpta();
            mcqModel1.setUser_Answer(user_input);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // In review mode one changed answer ends the screen: the updated list goes
                    // back to Review together with the tick count and seconds.
                    if (mode.equalsIgnoreCase("review")) {
                        Intent intent = new Intent(McqActivity.this, Review.class);
                        intent.putExtra("mcqQuestionList", questList);
                        intent.putExtra("flag", "mcq");
                        intent.putExtra("ChapterName", strChapName);
                        intent.putExtra("ChapterTitle", strChapterTitle);
                        intent.putExtra("chapterId", strChapId);
                        intent.putExtra("ProgressTime", updateTime);
                        intent.putExtra("Sec", sec);
                        clock.cancel();
                        startActivity(intent);
                        finish();
                    } else {
                        Next();
                    }
                }
            }, 1000);
        });

        // Same flow as option A, saving the second option's text.
        btn_optB.setOnClickListener(v -> {

            btn_optB.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
            lock();
            user_input = mcqModel1.getOptb();
            mcqModel1.setUser_Answer(user_input);
            new Handler().postDelayed(() -> {
                if (mode.equalsIgnoreCase("review")) {
                    Intent intent = new Intent(McqActivity.this, Review.class);
                    intent.putExtra("mcqQuestionList", questList);
                    intent.putExtra("flag", "mcq");

                    intent.putExtra("ChapterName", strChapName);
                    intent.putExtra("ChapterTitle", strChapterTitle);

                    intent.putExtra("chapterId", strChapId);
                    intent.putExtra("ProgressTime", updateTime);
                    intent.putExtra("Sec", sec);
                    clock.cancel();
                    startActivity(intent);
                    finish();
                } else {
                    Next();
                }
            }, 1000);


        });
        btn_optC.setOnClickListener(v -> {

            btn_optC.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
            lock();
            user_input = mcqModel1.getOptc();
            mcqModel1.setUser_Answer(user_input);
            new Handler().postDelayed(() -> {
                if (mode.equalsIgnoreCase("review")) {
                    Intent intent = new Intent(McqActivity.this, Review.class);
                    intent.putExtra("mcqQuestionList", questList);
                    intent.putExtra("flag", "mcq");
                    intent.putExtra("ChapterName", strChapName);
                    intent.putExtra("ChapterTitle", strChapterTitle);
                    intent.putExtra("chapterId", strChapId);
                    intent.putExtra("ProgressTime", updateTime);
                    intent.putExtra("Sec", sec);
                    clock.cancel();
                    startActivity(intent);
                    finish();
                } else {
                    Next();
                }
            }, 1000);


        });
        btn_optD.setOnClickListener(v -> {

            btn_optD.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));

            lock();
            user_input = mcqModel1.getOptd();
            mcqModel1.setUser_Answer(user_input);
            new Handler().postDelayed(() -> {
                if (mode.equalsIgnoreCase("review")) {
                    Intent intent = new Intent(McqActivity.this, Review.class);
                    intent.putExtra("mcqQuestionList", questList);
                    intent.putExtra("flag", "mcq");
                    intent.putExtra("ChapterName", strChapName);
                    intent.putExtra("ChapterTitle", strChapterTitle);
                    intent.putExtra("chapterId", strChapId);
                    intent.putExtra("ProgressTime", updateTime);
                    intent.putExtra("Sec", sec);
                    clock.cancel();
                    startActivity(intent);
                    finish();
                } else {
                    Next();
                }
            }, 1000);

        });

    }

    /**
     * Restores the default btn_bg drawable, undoing both the pressed look and the colorIcons
     * background given to an empty C or D option.
     */
    private void clearButtonBackground(final Button button) {
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg));
    }

    /**
     * Replays the entry animations so each new question's options animate in like the first.
     */
    private void animation() {
        btn_optA.startAnimation(anim1);
        btn_optB.startAnimation(anim2);
        btn_optC.startAnimation(anim3);
        btn_optD.startAnimation(anim4);
    }

    /**
     * Shows questList[i] and advances i and position, or, once i has reached the list size, sends
     * the answered list to Review.
     */
    @SuppressLint("SetTextI18n")
    void Next() {

        clearButtonBackground(btn_optA);
        clearButtonBackground(btn_optB);
        clearButtonBackground(btn_optC);
        clearButtonBackground(btn_optD);
        // re-enable the option buttons
        unlock();
        // reset the animation of button
        animation();
        // With 20 questions, answering the twentieth calls Next with i equal to 20, which takes
        // the else branch.
        if (i < questList.size()) {
            Log.e("i value===", "i" + i);
            textView_cq.setText((position + 1) + "/" + questList.size());
            mcqModel1 = questList.get(i);

            text_question.setText(Html.fromHtml(mcqModel1.getQuestion()));

            // An image URL of "no" means no picture; any other value is appended to a fixed host
            // prefix and loaded with Picasso, and the view is hidden otherwise so the previous
            // question's picture does not stay on screen.
            if (!mcqModel1.getImg_url().equalsIgnoreCase("no")) {
                imageView.setVisibility(View.VISIBLE);
                Picasso.get().load("https://www.quiz-host.example/" + mcqModel1.getImg_url()).into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }

            btn_optA.setText(Html.fromHtml(mcqModel1.getOpta()));

            btn_optB.setText(Html.fromHtml(mcqModel1.getOptb()));
            // An empty option C or D is hidden, so two-option questions show only A and B; when a
            // later question has the option, this branch's else makes it visible with black text
            // again, and clearButtonBackground restores its background.
            if (mcqModel1.getOptc().equalsIgnoreCase("")) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    btn_optC.setBackground(getDrawable(R.color.colorIcons));
                }
                btn_optC.setVisibility(View.GONE);
                btn_optC.setTextColor(Color.WHITE);
            } else {
                btn_optC.setTextColor(Color.BLACK);
                btn_optC.setVisibility(View.VISIBLE);
                btn_optC.setText(Html.fromHtml(mcqModel1.getOptc()));
            }
            if (mcqModel1.getOptd().equalsIgnoreCase("")) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    btn_optD.setBackground(getDrawable(R.color.colorIcons));
                }

                btn_optD.setVisibility(View.GONE);
                btn_optD.setTextColor(Color.WHITE);
            } else {
                btn_optD.setTextColor(Color.BLACK);
                btn_optD.setVisibility(View.VISIBLE);
                btn_optD.setText(Html.fromHtml(mcqModel1.getOptd()));
            }
            // Both counters advance after display, so from here on they point one past the
            // question on screen.
            position++;
            i++;
        } else {
            // Reached once every question is answered; the clock is cancelled before leaving.
            Intent intent = new Intent(McqActivity.this, Review.class);
            intent.putExtra("ProgressTime", updateTime);
            intent.putExtra("Sec", sec);
            intent.putExtra("mcqQuestionList", questList);
            intent.putExtra("flag", "mcq");
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("chapterId", strChapId);
            clock.cancel();
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shows only question i for re-answering, hides the counter and leaves i unchanged. Unlike
     * Next it has no else branches: the image and options C and D are made visible only when
     * present, and otherwise keep the visibility set in the layout.
     */
    void reviewScreen() {

        textView_cq.setVisibility(View.INVISIBLE);

        mcqModel1 = questList.get(i);
        text_question.setText(Html.fromHtml(mcqModel1.getQuestion()));
        if (!mcqModel1.getImg_url().equalsIgnoreCase("no")) {
            imageView.setVisibility(View.VISIBLE);
            Picasso.get().load("https://www.quiz-host.example/" + mcqModel1.getImg_url()).into(imageView);
        }
        UserAnswer = mcqModel1.getUser_Answer();
        btn_optA.setText(Html.fromHtml(mcqModel1.getOpta()));
        btn_optB.setText(Html.fromHtml(mcqModel1.getOptb()));
        if (!mcqModel1.getOptc().equalsIgnoreCase("")) {
            btn_optC.setVisibility(View.VISIBLE);
            btn_optC.setText(Html.fromHtml(mcqModel1.getOptc()));
        }
        if (!mcqModel1.getOptd().equalsIgnoreCase("")) {
            btn_optD.setVisibility(View.VISIBLE);
            btn_optD.setText(Html.fromHtml(mcqModel1.getOptd()));
        }

    }

    /**
     * Splits a number of seconds into minutes and seconds; for example, 75 gives min 1 and sec 15,
     * shown as " 01:15".
     */
    private void setTime(int time) {
        min = time / 60;
        sec = time - min * 60;


        mTime.setText(" " + String.format("%02d", min) + ":" + String.format("%02d", sec));
        // Progress ends at twice updateTime, since it is set and then incremented by the same
        // amount, which matches a maximum of twice the limit.
        mProgress.setProgress(updateTime);
        mProgress.incrementProgressBy(updateTime);

        // At zero the quiz ends at Result instead of Review; this runs from the last tick, from
        // onFinish, and at once if the start time is 0.
        if (min == 0 && sec == 0) {
            Intent intent = new Intent(this, Result.class);
            intent.putExtra("mcqQuestionList", questList);
            intent.putExtra("flag", "mcq");
            // The extras here use the key "chapterName" and carry no ChapterTitle, ProgressTime or
            // Sec.
            intent.putExtra("chapterName", strChapName);
            intent.putExtra("chapterId", strChapId);
            clock.cancel();
            startActivity(intent);
            finish();
        }
    }

    /**
     * Starts the shared Clock for the given seconds with one-second ticks; each tick adds one to
     * updateTime and redraws with the whole seconds left, so 59500 ms remaining shows 59 because
     * of integer division.
     */
    private void startClock(int time) {
        clock.startTimer(time * 1000, 1000L, new Clock.OnTimerCount() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime = updateTime + 1;
                setTime((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                setTime(0);

            }

        });
    }

    /**
     * Disables all four buttons, hidden ones included; they stay disabled until Next calls unlock,
     * or, in review mode, until the activity finishes.
     */
    void lock() {
        btn_optA.setEnabled(false);
        btn_optB.setEnabled(false);
        btn_optC.setEnabled(false);
        btn_optD.setEnabled(false);
    }

    // this function unlocks all 4 option buttons
    void unlock() {
        btn_optA.setEnabled(true);
        btn_optB.setEnabled(true);
        btn_optC.setEnabled(true);
        btn_optD.setEnabled(true);
    }

    /**
     * Also reached from the toolbar's navigation button. Review mode returns the list, with any
     * changed answer, to Review; quiz mode opens NaviagteActivity with "flagb" set to "game" and
     * the section and chapter extras received in onCreate.
     */
    @Override
    public void onBackPressed() {
        if (mode.equalsIgnoreCase("review")) {
            Intent intent = new Intent(McqActivity.this, Review.class);
            clock.cancel();
            intent.putExtra("mcqQuestionList", questList);
            intent.putExtra("flag", "mcq");
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("chapterId", strChapId);
            intent.putExtra("ProgressTime", updateTime);
            intent.putExtra("Sec", sec);
            startActivity(intent);
            finish();

        } else {
            Intent intent = new Intent(McqActivity.this, NaviagteActivity.class);
            clock.cancel();
            intent.putExtra("flagb", "game");
            intent.putExtra("SectionId", strSectionId);
            intent.putExtra("Chap_no", str_chapter);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("ChapterName", strChapName);
            startActivity(intent);
            finish();
        }
    }

}
