/*
 * Runs a timed true/false quiz over the "tnfQuestionList" extra, one question at a time. Each
 * answer is stored on its TrueFalseModel, and after a one-second pause the next question appears;
 * past the last question, the screen moves to Review. A shared Clock ticks once per second into
 * setTime, which redraws the countdown and progress bar and opens Result when the time reaches
 * zero. In "review" mode a single question at "Index" is shown for re-answering, and any answer
 * returns to Review with the updated list.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.models.ReviewModel;
import com.ixnoria.icsephysics.C718.models.TrueFalseModel;
import com.ixnoria.icsephysics.C718.utils.Clock;

import java.util.ArrayList;

public class TrueFalseActivity extends AppCompatActivity {

    ReviewModel reviewModel;
    Button btn_True, btn_False;
    int check, time, timePassed, min, sec, reviewTime;
    TrueFalseModel true_false_model;
    TextView textView_cq;
    TextView text_no, text_question;
    String user_input;
    String UserAnswer;
    Animation anim1;
    Animation anim2;
    TextView tv,mTime;
    String mode,strSectionId;
    String strChapName="";
    String strChapId = "";
    /**
     * Replaced in onCreate by the list passed in the intent, so answers are written onto the
     * objects that are later sent to Review and Result.
     */
    ArrayList<TrueFalseModel> questList = new ArrayList<>();
    ArrayList<ReviewModel> reviewList = new ArrayList<>();
    /**
     * i is the index of the next question Next() will load, and position is the 1-based count
     * shown on screen; both start at 0 in quiz mode.
     */
    int i = 0, position = 0;
    Toolbar toolbar;
    TextView textTitle,textType;
    ProgressBar mProgress;
    CountDownTimer cdt;
    Clock clock=Clock.getInstance();

    ImageView imgSeek;
    String str_chapter,strChapterTitle;
    int pStatus = 0;
    private Handler handler = new Handler();

    /**
     * Counts clock ticks since the start; it drives the progress bar and is sent to Review as
     * "ProgressTime".
     */
    int updateTime=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_false);
        toolbar = findViewById(R.id.toolbar_tnf);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        btn_True = findViewById(R.id.btnTrue);
        btn_False = findViewById(R.id.btnFalse);
        textTitle = findViewById(R.id.tl2);
        textType = findViewById(R.id.qType);
        btn_True.setBackgroundResource(R.drawable.btn_bg);
        btn_False.setBackgroundResource(R.drawable.btn_bg);
        text_question = findViewById(R.id.question);
        mTime = findViewById(R.id.time_bar_text);
        textView_cq = findViewById(R.id.current_question);
        anim1 = AnimationUtils.loadAnimation(this, R.anim.opt1btnani);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.opt3btnani);
        btn_True.startAnimation(anim1);
        btn_False.startAnimation(anim2);
        animation();
        Drawable drawable = getResources().getDrawable(R.drawable.progressbar);
        mProgress = (ProgressBar) findViewById(R.id.circularProgressbar);
        mProgress.setProgress(0);
        mProgress.setMax(60);
        mProgress.setProgressDrawable(drawable);
        mTime = findViewById(R.id.time_bar_text);

        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapName = getIntent().getStringExtra("ChapterName");
        textTitle.setText(R.string.heading_tnf);
        questList = (ArrayList<TrueFalseModel>) getIntent().getSerializableExtra("tnfQuestionList");
        mode = getIntent().getStringExtra("mode");
        // Review mode reopens one question with the time left over from the quiz, passed as
        // "updatedTime"; if that extra is missing, time is 0 and setTime(0) starts Result at once.
        if (mode.equalsIgnoreCase("review")){
            i = getIntent().getIntExtra("Index", 0);
            Intent intent = getIntent();
            reviewTime = intent.getIntExtra("updatedTime", 0);
            strChapId = intent.getStringExtra("chapterId");
            strChapName = getIntent().getStringExtra("ChapterName");
            // The static SectionActivity value replaces the "chapterId" extra read just above.
            strChapId= SectionActivity.strChapId;
            textTitle.setText(R.string.heading_tnf);
            time = reviewTime;
            mProgress.setMax(time);
            setTime(time);
            startClock(time);
            // setTime sets progress to twice updateTime, so a max of time*2 fills the bar as
            // updateTime reaches time: with time 60, after 30 ticks the progress is 60 of 120.
            mProgress.setMax(time * 2);
            reviewScreen();
        }
        else {
            // Section "19" gets a 45-second limit; all other sections get 60 seconds.
            if (strSectionId.equalsIgnoreCase("19")){
                time = 45;}
            else
                time = 60;
            setTime(time);
            startClock(time);
            mProgress.setMax(time * 2);
            Next();
        }
        btn_True.setOnClickListener(view -> {
            btn_True.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
            // Disabling both buttons until the delayed step runs keeps a second tap from
            // overwriting the answer or calling Next() twice.
            lock();
            user_input = "T";
            // The answer is saved on the model currently shown, which Next() or reviewScreen()
            // set.
            true_false_model.setUser_Answer(user_input);

            // The one-second delay leaves the pressed background visible before the screen
            // changes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mode.equalsIgnoreCase("review")){

                        Intent intent = new Intent(TrueFalseActivity.this, Review.class);
                        clock.cancel();
                        intent.putExtra("tnfQuestionList", questList);
                        // Review receives the same extras as when the quiz ends normally,
                        // including the ticks used and the seconds left.
                        intent.putExtra("flag", "True");
                        intent.putExtra("ChapterName", strChapName);
                        intent.putExtra("ChapterTitle", strChapterTitle);
                        intent.putExtra("chapterId", strChapId);
                        intent.putExtra("ProgressTime", updateTime);
                        intent.putExtra("Sec",sec);
                        startActivity(intent);
                        finish();

                    }else
                        Next();

                }
            }, 1000);

        });
        btn_False.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_False.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_pressed));
                lock();
                user_input = "F";
                // Same flow as the True button, recording "F" instead.
                true_false_model.setUser_Answer(user_input);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mode.equalsIgnoreCase("review")){

                            Intent intent = new Intent(TrueFalseActivity.this, Review.class);
                            clock.cancel();
                            intent.putExtra("tnfQuestionList", questList);
                            intent.putExtra("flag", "True");
                            intent.putExtra("ChapterName", strChapName);
                            intent.putExtra("ChapterTitle", strChapterTitle);
                            intent.putExtra("chapterId", strChapId);
                            intent.putExtra("ProgressTime", updateTime);
                            intent.putExtra("Sec",sec);
                            startActivity(intent);
                            finish();

                        }else
                            Next();

                    }
                }, 1000);
            }
        });
    }

    private void animation() {
        btn_True.startAnimation(anim1);
        btn_False.startAnimation(anim2);
    }

    @SuppressLint("SetTextI18n")
    void Next() {
        // Resets the state left by the previous answer: pressed background, disabled buttons and
        // the entry animation.
        btn_True.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg));
        btn_False.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg));
        unlock();
        animation();
        if (i < questList.size()) {
            position++;
            textView_cq.setText(position + "/" + questList.size());
            true_false_model = questList.get(i);
            text_question.setText(Html.fromHtml(true_false_model.getQuestion()));
        } else {
            Intent intent = new Intent(TrueFalseActivity.this, Review.class);
            intent.putExtra("tnfQuestionList", questList);
            intent.putExtra("flag", "True");
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("chapterId", strChapId);
            intent.putExtra("ProgressTime", updateTime);
            intent.putExtra("Sec", sec);
            clock.cancel();
            startActivity(intent);
            finish();
        }
        // Incremented in both branches, so after each shown question i points one past it.
        i++;
    }

    /**
     * Unlike Next(), this does not advance i and hides the question counter, since only one
     * question is being revisited.
     */
    void reviewScreen() {
        textView_cq.setVisibility(View.INVISIBLE);
        true_false_model = questList.get(i);
        text_question.setText(Html.fromHtml(true_false_model.getQuestion()));
        // The earlier answer is read here, but the buttons keep their normal look.
        UserAnswer = true_false_model.getUser_Answer();
        btn_True.setText(R.string.txt_true);
        btn_False.setText(R.string.txt_false);
    }

    /**
     * Splits a count of seconds into minutes and seconds for the "mm:ss" label: 75 gives min 1,
     * sec 15 and shows " 01:15".
     */
    private void setTime(int mSecond) {
        min = mSecond / 60;
        sec = mSecond - (min * 60);
        mTime.setText(" " + String.format("%02d", min) + ":" + String.format("%02d", sec));
        mProgress.setProgress(updateTime);
        mProgress.incrementProgressBy(updateTime);
        // Reaching zero ends the quiz with Result rather than Review, passing the answers given so
        // far.
        if (min==0 && sec==0){
            Intent intent = new Intent(this, Result.class);
            intent.putExtra("tnfQuestionList", questList);
            intent.putExtra("flag", "True");
            intent.putExtra("chapterName",strChapName);
            intent.putExtra("chapterId", strChapId);
            clock.cancel();
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // In review mode, back returns to Review with the list, including any answer just changed;
        // otherwise it returns to the navigation screen with the section and chapter extras it was
        // opened with.
        if (mode.equalsIgnoreCase("review")){
            Intent intent = new Intent(TrueFalseActivity.this, Review.class);
            clock.cancel();
            intent.putExtra("tnfQuestionList", questList);
            intent.putExtra("flag", "True");
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("chapterId", strChapId);
            intent.putExtra("ProgressTime", updateTime);
            intent.putExtra("Sec",sec);
            startActivity(intent);
            finish();
        }
        else {
            Intent intent = new Intent(this, NaviagteActivity.class);
            clock.cancel();
            intent.putExtra("flagb", "game");
            intent.putExtra("SectionId", strSectionId);
            intent.putExtra("Chap_no", str_chapter);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("ChapterName", strChapName);
            Log.e("ChapterTitle===back", "" + strChapterTitle);
            Log.e("ChapterName===back", "" + strChapName);
            startActivity(intent);
            finish();
        }
    }

     void lock() {
         btn_True.setEnabled(false);
         btn_False.setEnabled(false);
     }
     void unlock(){
         btn_True.setEnabled(true);
         btn_False.setEnabled(true);
     }
    /**
     * Starts the shared clock for time seconds with one-second ticks; each tick counts one more
     * second used and shows the seconds left.
     */
    private void startClock(int time) {
        clock.startTimer(time * 1000, 1000, new Clock.OnTimerCount() {
            @Override
            public void onTick(long timeLeft) {
                updateTime++;
                // timeLeft is divided by 1000 to get whole seconds for the display.
                setTime((int) (timeLeft / 1000));
            }

            @Override
            public void onFinish() {
                // Passing 0 makes setTime open Result, so the quiz also ends when the clock
                // finishes.
                setTime(0);
            }
        });
    }
}
