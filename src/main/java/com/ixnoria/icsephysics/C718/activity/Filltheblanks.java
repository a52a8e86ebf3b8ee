/*
 * Runs a timed drag-and-drop quiz over a list of fill-in-the-blank questions passed in the
 * launching intent. Dragging an option onto the question text records it as the user's answer on
 * the current model, redraws the sentence with that option in blue bold, then after 300 ms moves
 * on. In normal mode Next() steps through the list and, past the last question, opens Review with
 * the list and elapsed time. In review mode one question, chosen by the Index extra, is shown and
 * any drop returns straight to Review. A countdown clock updates the time text and circular
 * progress bar each second and opens Result when it reaches zero.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.models.FillBlanksModel;
import com.ixnoria.icsephysics.C718.utils.Clock;

import java.util.ArrayList;

public class Filltheblanks extends AppCompatActivity {
    Toolbar toolbar;
    private TextView textViewCq, textViewA, textViewB, textViewC, textViewD, mTime, textChapterNumber;
    private TextView textQuestionType;
    private TextView textQuestion1;
    private TextView textQuest;

    private LinearLayout linearLayoutA,linearLayoutB,linearLayoutC,linearLayoutD;
    // question list
    private ArrayList<FillBlanksModel> questList;
    private FillBlanksModel fillQuestion;
    private String fill_text;
    /**
     * strChapId is only assigned in review mode; otherwise it keeps its initial value and is
     * forwarded that way.
     */
    private String strChapName="",strChapId="";
    Clock clock = Clock.getInstance();
    /**
     * i is the index of the next question to show and position is the 1-based number displayed in
     * the counter, so after the first question i is 1 and position is 1.
     */
    private int i = 0,position=0 ;
    private String str_chapter;
    private String Qpart2, Q_part1;
    /**
     * time is the full countdown in seconds; reviewTime is the value the Review screen passes back
     * in updatedTime.
     */
    int min,time,reviewTime;
    //  Progressbar
    ProgressBar mProgress;
    /**
     * Count of clock ticks so far, about one per second; it drives the progress bar and is passed
     * onward as ProgressTime.
     */
    int updateTime =0;
    /**
     * Static and rewritten by every setTime call with the leftover seconds of the current minute,
     * then forwarded as Sec.
     */
    static int sec;

    private Animation anim1, anim2, anim3, anim4;


    String mode;
    String UserAnswer;
    String strChapterTitle;
    private String strSectionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_in_the_blanks);
        questList = new ArrayList<>();
        toolbar = findViewById(R.id.toolbar_fill);
        textViewCq=findViewById(R.id.current_question);
        textChapterNumber=findViewById(R.id.tl1);
        textQuestionType=findViewById(R.id.txt_fill);
        textQuestion1=findViewById(R.id.txt_part1);
        textQuest=findViewById(R.id.question);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());



        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapName = getIntent().getStringExtra("ChapterName");


        textChapterNumber.setText(R.string.heading_fill);

        // The same list object is passed on to Review or Result, so answers set on its models by
        // the drop handler travel with it.
        questList = (ArrayList<FillBlanksModel>) getIntent().getSerializableExtra("fillQuestionList");

        textViewA = findViewById(R.id.opt1);
        textViewB = findViewById(R.id.opt2);
        textViewC = findViewById(R.id.opt3);
        textViewD = findViewById(R.id.opt4);

        anim1 = AnimationUtils.loadAnimation(this, R.anim.opt1btnani);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.opt2btnani);
        anim3 = AnimationUtils.loadAnimation(this, R.anim.opt3btnani);
        anim4 = AnimationUtils.loadAnimation(this, R.anim.opt4btnani);

        linearLayoutA = findViewById(R.id.btn1_container);
        linearLayoutA.startAnimation(anim1);

       linearLayoutB = findViewById(R.id.btn2_container);
        linearLayoutB.startAnimation(anim2);

        linearLayoutC = findViewById(R.id.btn3_container);
        linearLayoutC.startAnimation(anim3);

        linearLayoutD =findViewById(R.id.btn4_container);
        linearLayoutD.startAnimation(anim4);
        //colour bar initiation
        Drawable myDrawable = getResources().getDrawable(R.drawable.progressbar);
        mProgress = (ProgressBar) findViewById(R.id.circularProgressbar);
        mProgress.setProgress(0);
        mProgress.setProgressDrawable(myDrawable);

        //Timer initialization
        mTime = findViewById(R.id.time_bar_text);

        // Each option starts a drag on touch and only the question text accepts drops, so an
        // answer is given by dragging an option onto the sentence.
        textViewA.setOnTouchListener(new ChoiceTouchListener());
        textViewB.setOnTouchListener(new ChoiceTouchListener());
        textViewC.setOnTouchListener(new ChoiceTouchListener());
        textViewD.setOnTouchListener(new ChoiceTouchListener());

        textQuestion1.setOnDragListener(new ChoiceDragListener());

        mode = getIntent().getStringExtra("mode");
        // Review mode shows a single question picked by the Index extra and reuses the time sent
        // back from Review as the countdown length.
        if (mode.equalsIgnoreCase("review")) {

            reviewTime = getIntent().getIntExtra("updatedTime", 0);
            strChapName = getIntent().getStringExtra("ChapterName");
            // Taken from a static field of SectionActivity, not from this intent.
            strChapId = SectionActivity.strChapId;

            textChapterNumber.setText(R.string.heading_fill);
            time = reviewTime;
            setTime(time);
            startClock(time);
            mProgress.setMax(time * 2);
            i = getIntent().getIntExtra("Index",0);
            reviewScreen();

        } else {

            // Section "19" gets a 45-second countdown and every other section 60 seconds.
            if (strSectionId.equalsIgnoreCase("19")){
                time=45;
            } else {
                time=60;
            }


            setTime(time);
            startClock(time);
            // The maximum is twice the time because setTime both sets the progress to updateTime
            // and adds updateTime again; with 60 s and 30 ticks done the bar reads 60 of 120, half
            // full.
            mProgress.setMax(time * 2);
            Next();
        }

    }
    private void animation() {
        linearLayoutA.startAnimation(anim1);
        linearLayoutB.startAnimation(anim2);
        linearLayoutC.startAnimation(anim3);
        linearLayoutD.startAnimation(anim4);
    }


    /**
     * Shows questList[i] and advances i; once i reaches the list size it leaves for Review
     * instead. unlock() undoes the lock() set by the previous drop.
     */
    void Next() {
        unlock();
        animation();
        if (i < questList.size()) {
            position++;
            // For example, the first of 10 questions shows "1/10".
            textViewCq.setText(position+"/"+questList.size());
            fillQuestion = questList.get(i);
            String quetion = fillQuestion.getQuetion();

            textQuestion1.setText(Html.fromHtml(quetion));
            textQuestion1.setTypeface(textQuestion1.getTypeface(), Typeface.NORMAL);
            textViewA.setText(Html.fromHtml(fillQuestion.getOptA()));
            textViewB.setText(Html.fromHtml(fillQuestion.getOptB()));

            // Options C and D are visible only when their text is non-empty, so a question with
            // two options hides those the one before it showed.
            if (!fillQuestion.getOptC().equalsIgnoreCase("")) {
                linearLayoutC.setVisibility(View.VISIBLE);
                textViewC.setVisibility(View.VISIBLE);
                textViewC.setText(Html.fromHtml(fillQuestion.getOptC()));
            } else {
                linearLayoutC.setVisibility(View.GONE);
            }
            if (!fillQuestion.getOptD().equalsIgnoreCase("")) {
                linearLayoutD.setVisibility(View.VISIBLE);
                textViewD.setVisibility(View.VISIBLE);
                textViewD.setText(Html.fromHtml(fillQuestion.getOptD()));

            } else {
                linearLayoutD.setVisibility(View.GONE);
            }
            // Increments only after a question is shown, so the drop handler's fillQuestion is
            // still the one on screen.
            i++;

        } else {
            // Carries the ticks used and the leftover seconds so Review can show the time taken,
            // and cancels the clock first so it no longer ticks behind the next screen.
            Intent intent = new Intent(this, Review.class);
            //Add time taken into bundle
            intent.putExtra("ProgressTime", updateTime);
            intent.putExtra("Sec", sec);
            intent.putExtra("flag", "Fill");
            intent.putExtra("fillQuestionList", questList);
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle",strChapterTitle);
            intent.putExtra("chapterId", strChapId);
            clock. cancel();
            startActivity(intent);
            finish();
        }
    }
    /**
     * Unlike Next(), this shows options C and D when they have text but never hides them, and it
     * neither changes i nor the counter, which is made invisible.
     */
    void reviewScreen(){
        textViewCq.setVisibility(View.INVISIBLE);
        fillQuestion = questList.get(i);
        String quetion = fillQuestion.getQuetion();
        textQuestion1.setText(Html.fromHtml(quetion));
        textQuestion1.setTypeface(textQuestion1.getTypeface(), Typeface.NORMAL);
        textViewA.setText(Html.fromHtml(fillQuestion.getOptA()));
        textViewB.setText(Html.fromHtml(fillQuestion.getOptB()));

        if (!fillQuestion.getOptC().equalsIgnoreCase("")) {
            linearLayoutC.setVisibility(View.VISIBLE);
            textViewC.setVisibility(View.VISIBLE);
            textViewC.setText(Html.fromHtml(fillQuestion.getOptC()));
        }
        if (!fillQuestion.getOptD().equalsIgnoreCase("")) {
            linearLayoutD.setVisibility(View.VISIBLE);
            textViewD.setVisibility(View.VISIBLE);
            textViewD.setText(Html.fromHtml(fillQuestion.getOptD()));

        }
        UserAnswer = fillQuestion.getUserAns();




    }

    public String fromHtml(String html){
        Html.fromHtml(html);
        return html;
    }

    /**
     * Starts a drag as soon as a finger goes down on an option, passing the option view itself as
     * local state; the drop handler reads the option from that, not from the clip data.
     */
    private final class ChoiceTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns true for every event, since a view that declines the drag-start event gets no later
     * events from that drag, including the drop.
     */
    private class ChoiceDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DROP:
                    Handler handler = new Handler();
                    handler.postDelayed(() ->{

                    }, 400);
                    // Disables the option containers until Next() unlocks them, covering the 300
                    // ms before the next question appears.
                    lock();
                    View view = (View) event.getLocalState();
                    TextView dropTarget = (TextView) v;
                    TextView dropped = (TextView) view;
                    //split the question
                    Q_part1 = fillQuestion.getQpart1();
                    Qpart2 = fillQuestion.getQpart2();


                    String choice_value = dropped.getText().toString().trim();
                    int start = Q_part1.length();
                    int end = start + choice_value.length();
                    int start_2 = Qpart2.length();
                    int end_2 = start_2 + end;
                    // The dropped option is found by view id; any view other than A, B or C is
                    // treated as D.
                    if (view.getId() == textViewA.getId()) {
                        fillQuestion.setUserAns(fillQuestion.getOptA());
                        // With Qpart1 "Work is measured in", option A "joule" and Qpart2 ".", this
                        // builds "Work is measured in <font color='blue'><b>joule</b></font> ." so
                        // the chosen word shows in the blank in blue bold.
                        fill_text = Q_part1 + " <font color='blue'><b>" + fillQuestion.getOptA() + "</b></font> " + Qpart2;
                    } else if (view.getId() == textViewB.getId()) {
                        fillQuestion.setUserAns(fillQuestion.getOptB());
                        fill_text = Q_part1 + " <font color='blue'><b>" + fillQuestion.getOptB() + "</b></font> " + Qpart2;
                    } else if (view.getId() == textViewC.getId()) {
                        fillQuestion.setUserAns(fillQuestion.getOptC());
                        fill_text = Q_part1 + " <font color='blue'><b>" + fillQuestion.getOptC() + "</b></font> " + Qpart2;
                    } else {
                        fillQuestion.setUserAns(fillQuestion.getOptD());
                        fill_text = Q_part1 + " <font color='blue'><b>" + fillQuestion.getOptD() + "</b></font> " + Qpart2;
                    }

                    SpannableString spannableString = new SpannableString(fill_text);
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, start, 0);
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start, end+1, 0);
                    spannableString.setSpan(new UnderlineSpan(), start + 1, end+1, 0);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end + 1, 0);
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), end + 1, end_2+2, 0);
                    textQuestion1.setText(Html.fromHtml(String.valueOf(spannableString)));
                    // The tag holds the id of the option dropped last time; that option is made
                    // visible again before the tag is replaced by the new one.
                    Object tag = dropTarget.getTag();
                    if (tag != null) {
                        int savedViewId = (int) tag;
                        View savedView = findViewById(savedViewId);
                        savedView.setVisibility(View.VISIBLE);
                    }

                    dropTarget.setTag(dropped.getId());
                    Handler handler1 = new Handler();
                    // After 300 ms, review mode goes back to Review with the updated list, and
                    // normal mode loads the next question.
                    handler1.postDelayed(() ->{
                        if (mode.equalsIgnoreCase("review")) {
                            Intent intent = new Intent(Filltheblanks.this, Review.class);
                            clock. cancel();
                            intent.putExtra("fillQuestionList", questList);
                            intent.putExtra("flag", "Fill");
                            intent.putExtra("ChapterName", strChapName);
                            intent.putExtra("ChapterTitle",strChapterTitle);
                            intent.putExtra("chapterId", strChapId);
                            //Add time taken into bundle
                            intent.putExtra("ProgressTime", updateTime);
                            intent.putExtra("Sec", sec);
                            startActivity(intent);
                            finish();
                        }else{
                            Next();
                        }
                    }, 300);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                default:
                    break;
            }
            return true;
        }
    }
    /**
     * Splits a seconds count into minutes and seconds for display; 75 becomes min 1 and sec 15,
     * shown as " 01:15".
     */
    private void setTime(int sec) {
        //Seconds to minutes and seconds
        min = sec / 60;
        Filltheblanks.sec = sec - (min * 60);
        mTime.setText(" " + String.format("%02d", min) + ":" + String.format("%02d", Filltheblanks.sec));
        mProgress.setProgress(updateTime);
        mProgress.incrementProgressBy(updateTime);
        // Here sec is the parameter, the full remaining seconds, so this fires only when the
        // countdown reaches zero; the quiz then ends on the Result screen with the answers given
        // so far.
        if (min == 0 && sec == 0) {
            Intent intent=new Intent(this,Result.class);
            intent.putExtra("flag", "Fill");
            intent.putExtra("fillQuestionList", questList);
            intent.putExtra("chapterName", strChapName);
            intent.putExtra("chapterId", strChapId);
            clock. cancel();
            startActivity(intent);
            finish();
        }

    }
    /**
     * lock() and unlock() toggle the enabled state of all four option containers together.
     */
    void lock(){
        linearLayoutA.setEnabled(false);
        linearLayoutB.setEnabled(false);
        linearLayoutC.setEnabled(false);
        linearLayoutD.setEnabled(false);
    }

    void unlock(){
        linearLayoutA.setEnabled(true);
        linearLayoutB.setEnabled(true);
        linearLayoutC.setEnabled(true);
        linearLayoutD.setEnabled(true);
    }

    /**
     * Counts down time seconds in 1-second steps; each tick adds to updateTime and redraws the
     * time and bar from the remaining milliseconds, e.g. 42 500 ms shows 00:42.
     */
    private void startClock(int time) {
        Clock.getInstance().startTimer(time * 1000, 1000L, new Clock.OnTimerCount() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime++;
                setTime((int) (millisUntilFinished / 1000));

            }

            @Override
            public void onFinish() {
                // Passing 0 runs the timeout branch in setTime and opens Result.
                setTime(0);


            }
        });
    }


    /**
     * In review mode Back returns to Review like a drop would; otherwise it cancels the clock and
     * goes to NaviagteActivity with the section and chapter extras that screen was given.
     */
    @Override
    public void onBackPressed() {
        if (mode.equalsIgnoreCase("review")) {
            Intent intent = new Intent(this, Review.class);
            clock. cancel();
            intent.putExtra("fillQuestionList", questList);
            intent.putExtra("flag", "Fill");
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle",strChapterTitle);
            intent.putExtra("chapterId", strChapId);
            //Add time taken into bundle
            intent.putExtra("ProgressTime", updateTime);
            intent.putExtra("Sec", sec);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, NaviagteActivity.class);
            clock. cancel();
            intent.putExtra("flagb", "game");
            intent.putExtra("SectionId", strSectionId);
            intent.putExtra("Chap_no", str_chapter);
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle",strChapterTitle);
            Log.e("ChapterTitle===back",""+strChapterTitle);
            Log.e("ChapterName===back",""+strChapName);
            startActivity(intent);
            finish();
        }
    }
}
