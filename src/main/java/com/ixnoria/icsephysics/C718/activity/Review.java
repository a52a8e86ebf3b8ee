/*
 * Shows a read-only list of already answered questions for one of three quiz kinds, picked by the
 * "flag" extra. It forwards that same list to Result either when Done is tapped or when the
 * remaining time runs out. onCreate reads the matching list and the remaining seconds from the
 * intent, binds the matching adapter, checks the time once through setTime and then starts the
 * Clock, whose ticks call setTime again. setTime splits the seconds into min and the static sec
 * and opens Result when both are zero. Every path to Result cancels the Clock first, and back also
 * cancels it.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.adapter.FillReviewAdapter;
import com.ixnoria.icsephysics.C718.adapter.McqReviewAdapter;
import com.ixnoria.icsephysics.C718.adapter.TnfReviewAdapter;
import com.ixnoria.icsephysics.C718.models.FillBlanksModel;
import com.ixnoria.icsephysics.C718.models.McqModel;
import com.ixnoria.icsephysics.C718.models.ReviewModel;
import com.ixnoria.icsephysics.C718.models.TrueFalseModel;
import com.ixnoria.icsephysics.C718.utils.Clock;

import java.util.ArrayList;
import java.util.List;

public class Review extends AppCompatActivity {
    RecyclerView recyclerView;
    Button btnDone;
    String flag, chapterId,chapterName;
    List<ReviewModel> reviewList;
    CountDownTimer cdt;
    int pToatalStatus = 5, total;
    ArrayList<McqModel> questList = new ArrayList<>();
    /**
     * Static, so it keeps the value from the last setTime call of any Review instance. mcqReview
     * and fillReview pass it to their adapters before this screen's own setTime runs, so they get
     * the value left by an earlier call, or 0 on the first one.
     */
    public static int  sec;
    ArrayList<FillBlanksModel> fillList = new ArrayList<>();
    ArrayList<TrueFalseModel> tnfList = new ArrayList<>();
    int updateTime, i = 0;
    int min, secondaryTime, timePassed;

    Clock clock;

    {
        // Instance initializers run before the constructor body, so the clock is ready by onCreate
        // and for every cancel call in this class.
        clock=Clock.getInstance();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        reviewList = new ArrayList<>();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        Intent intent = getIntent();

        recyclerView = (RecyclerView) findViewById(R.id.rev_view);
        btnDone = (Button) findViewById(R.id.btn_done);

        // Matched case-insensitively against "mcq", "True" and "Fill"; the branches below and in
        // setTime all use these three values, and any other value loads no list and makes Done do
        // nothing.
        flag = intent.getStringExtra("flag");

        chapterId=getIntent().getStringExtra("chapterId");
        chapterName=getIntent().getStringExtra("ChapterName");
        // Done forwards the list, its flag and the chapter name to Result. The clock is cancelled
        // before the start so a later tick cannot call setTime and open Result a second time, and
        // finish keeps Review off the back stack.
        btnDone.setOnClickListener(v -> {
            if (flag.equalsIgnoreCase("mcq")) {
                Intent mcqIntent = new Intent(Review.this, Result.class);
                mcqIntent.putExtra("mcqQuestionList", questList);
                mcqIntent.putExtra("flag", "mcq");
                mcqIntent.putExtra("ChapterName",chapterName);
                clock.cancel();
                startActivity(mcqIntent);
                finish();
            } else if (flag.equalsIgnoreCase("True")) {
                Intent tnfIntent = new Intent(Review.this, Result.class);
                tnfIntent.putExtra("tnfQuestionList", tnfList);
                tnfIntent.putExtra("ChapterName",chapterName);

                tnfIntent.putExtra("flag", "True");
                clock.cancel();
                startActivity(tnfIntent);
                finish();
            } else if (flag.equalsIgnoreCase("Fill")) {
                Intent fillIntent = new Intent(Review.this, Result.class);
                fillIntent.putExtra("flag", "Fill");
                fillIntent.putExtra("fillQuestionList", fillList);
                fillIntent.putExtra("ChapterName",chapterName);

                clock.cancel();
                startActivity(fillIntent);
                finish();
            }
        });
        // Each kind reads the same "ProgressTime" and "Sec" extras, both 0 when absent; a Sec of 0
        // makes setTime open Result right away.
        if (flag.equalsIgnoreCase("mcq")) {
            questList = (ArrayList<McqModel>) getIntent().getSerializableExtra("mcqQuestionList");
            updateTime = intent.getIntExtra("ProgressTime", 0);
            secondaryTime = intent.getIntExtra("Sec", 0);
            pToatalStatus = questList.size();
            mcqReview();

        } else if (flag.equalsIgnoreCase("True")) {
            tnfList = (ArrayList<TrueFalseModel>) getIntent().getSerializableExtra("tnfQuestionList");
            updateTime = intent.getIntExtra("ProgressTime", 0);
            secondaryTime = intent.getIntExtra("Sec", 0);
            pToatalStatus = tnfList.size();
            tnfReview();

        } else if (flag.equalsIgnoreCase("Fill")) {
            fillList = (ArrayList<FillBlanksModel>) getIntent().getSerializableExtra("fillQuestionList");
            updateTime = intent.getIntExtra("ProgressTime", 0);
            secondaryTime = intent.getIntExtra("Sec", 0);
            pToatalStatus = fillList.size();

            Log.e("updateTime", "==============" + updateTime);
            Log.e("secondaryTime", "==============" + secondaryTime);
            fillReview();
        }

        int finalTime = secondaryTime;

        Log.e("secondaryTime", "========" + secondaryTime);

        // setTime runs before the clock starts, so an already expired time goes straight to Result
        // without waiting for a tick, and no clock is started for a screen that has left.
        setTime(finalTime);
        if (!isFinishing()) {
            startClock(finalTime);
        }

        // Ticks every 1000 ms over finalTime milliseconds; each tick only recomputes total from
        // timePassed with integer division, so a timePassed of 90 gives (90 / 60) * 100 = 100, and
        // finishing does nothing.
        cdt = new CountDownTimer(finalTime, 1000) {
            public void onTick(long millisUntilFinished) {
                total = (timePassed / 60) * 100;
            }

            public void onFinish() {
            }
        };
        cdt.start();
    }

    /**
     * Each review method stacks the items vertically with a LinearLayoutManager and hands its
     * adapter the loaded list, a kind tag, and the chapter id and name; this method and fillReview
     * also pass sec.
     */
    void mcqReview() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        McqReviewAdapter mcqReviewAdapter = new McqReviewAdapter(Review.this, questList, "mcq", sec,chapterId,chapterName);
        recyclerView.setAdapter(mcqReviewAdapter);
    }

    void tnfReview() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        TnfReviewAdapter tnfReviewAdapter = new TnfReviewAdapter(Review.this, tnfList, "tnf",chapterId,chapterName);
        recyclerView.setAdapter(tnfReviewAdapter);
    }

    void fillReview() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        FillReviewAdapter fillReviewAdapter = new FillReviewAdapter(Review.this, fillList, "fill", sec,chapterId,chapterName);
        recyclerView.setAdapter(fillReviewAdapter);
    }

    // split seconds into min:sec and open the result once time is up
    private void setTime(final int seconds) {
        // Integer division, e.g. 125 seconds gives min 2 and sec 5; only an input of exactly 0
        // makes both zero, since -5 gives min 0 but sec -5.
        min = seconds / 60;
        sec = seconds - (min * 60);
        Log.e("proTimer", "=============" + updateTime);

        Log.e("min", min + "");
        Log.e("sec", sec + "");
        if (min == 0 && sec == 0) {
            // This Intent is used only by the mcq branch; the other two build their own, with the
            // same extras per kind as the Done listener.
            Intent mcqIntent = new Intent(Review.this, Result.class);
            if (flag.equalsIgnoreCase("mcq")) {
                mcqIntent.putExtra("mcqQuestionList", questList);
                mcqIntent.putExtra("flag", "mcq");
                mcqIntent.putExtra("ChapterName",chapterName);

                clock.cancel();
                startActivity(mcqIntent);
                finish();
            } else if (flag.equalsIgnoreCase("True")) {
                Intent tnfIntent = new Intent(Review.this, Result.class);
                tnfIntent.putExtra("tnfQuestionList", tnfList);
                tnfIntent.putExtra("flag", "True");
                tnfIntent.putExtra("ChapterName",chapterName);

                clock.cancel();
                startActivity(tnfIntent);
                finish();
            } else if (flag.equalsIgnoreCase("Fill")) {
                Intent fillIntent = new Intent(Review.this, Result.class);
                fillIntent.putExtra("flag", "Fill");
                fillIntent.putExtra("fillQuestionList", fillList);
                fillIntent.putExtra("ChapterName",chapterName);

                clock.cancel();
                startActivity(fillIntent);
                finish();
            }
        }
    }

    /** Back leaves the review, so its clock stops and opens no Result later. */
    @Override
    public void onBackPressed() {
        clock.cancel();
        super.onBackPressed();
    }

    private void startClock(int finalTime) {
        // Seconds become milliseconds for the clock, with one-second ticks; each tick passes the
        // whole remaining seconds back to setTime, e.g. 4500 ms becomes 4, giving min 0 and sec 4.
        clock.startTimer(finalTime*1000, 1000L, new Clock.OnTimerCount() {
            @Override
            public void onTick(long millisUntilFinished) {
                setTime((int) (millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                // Reaching the end calls setTime(0), which opens Result with the current kind's
                // list.
                setTime(0);
            }
        });
    }

}
