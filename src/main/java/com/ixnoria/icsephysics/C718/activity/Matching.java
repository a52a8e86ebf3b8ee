/*
 * Runs one matching question: five left buttons and five right buttons are filled from the first
 * MatchingModel in the intent's list, and the user pairs them by dragging a left button onto a
 * right one. Each accepted drop writes the left and right view ids into the same slot of two
 * parallel int arrays, adds a MachingRecodModel to Matching_2 and raises matchedCount. Tapping a
 * paired right button reverses all three. When matchedCount equals the model's total the activity
 * opens MatchingReview with the whole list after one second. Option text containing "assets" is
 * fetched as a picture on a background task, and back press or a zero timer returns to
 * NaviagteActivity with the chapter extras.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.helper.UrlConstant;
import com.ixnoria.icsephysics.C718.models.MachingRecodModel;
import com.ixnoria.icsephysics.C718.models.MatchingModel;
import com.ixnoria.icsephysics.C718.utils.Clock;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class Matching extends AppCompatActivity {

    /**
     * Chapter values read from the intent in onCreate and forwarded unchanged to the next
     * activity; strChapId is never assigned in this class, so it is always sent as "".
     */
    String strChapName = "", strChapId = "", strChapterTitle, strSectionId;
    /**
     * instr holds the "Instr" extra; check holds the slot code ("L1".."R5") most recently handed
     * to ImageApi by Datafill.
     */
    String str_chapter, user_input,check,instr;
    /**
     * loop_l is the number of standing pairs that ends the question, taken from getTotal_val in
     * Datafill; CheckedId is scratch space for the right id being compared in the undo handlers.
     */
    int CheckedId,loop_l;

    float b, g, r;
    Animation anim1, anim2, anim3, anim4, anim6;

    /**
     * One record per standing pair; the undo handlers find a pair by its right id here and remove
     * it, so this list and the two slot arrays must change together.
     */
    private ArrayList<MachingRecodModel> Matching_2 = new ArrayList<>();

    TextView tv, textView_cq, textTiltle,textType, textView_tq, textView_bar;
    Button Left_1, Right_1, Left_2, Right_2, Left_3, Right_3, Left_4, Right_4, Left_5, Right_5;

    /**
     * The question list from the intent; only the entry at questionIndex is shown, but the whole
     * list is passed on to MatchingReview.
     */
    ArrayList<MatchingModel> List = new ArrayList<>();
    /**
     * Parallel arrays: for a standing pair, dropedArray[i] holds the left button's view id and
     * IDtarget[i] holds the right button's view id at the same index i.
     */
    int[] IDtarget, dropedArray;

    int questionIndex = 0;
    int position = 0;

    // Circular Progressbar
    ProgressBar mProgress;
    /**
     * Progress value stepped by the background thread in onCreate and read on the UI thread
     * through handler.
     */
    int pStatus = 0;
    /**
     * Created while the activity is built on the main thread, so runnables posted to it touch the
     * progress bar on that thread.
     */
    private Handler handler = new Handler();

    Toolbar toolbar;

    /**
     * flag and flag2 are outputs of the two scans in onDrag; they are fields, so each drop
     * overwrites the previous drop's result.
     */
    boolean flag = true;
    boolean flag2 = true;
    ImageView imgSeek;

    /**
     * matchedCount counts standing pairs: plus one per accepted drop, minus one per undo; checLeft
     * is the left id of the pair being undone, 0 if none.
     */
    int checked2, checked3, matchedCount = 0, checLeft;

    MatchingModel machingModel;
    MachingRecodModel machingRecodModel;

    /**
     * One flag per right button; its click handler sets it only when a record was removed and
     * clears it after resetting the colours.
     */
    boolean btn_flag1 = false;
    boolean btn_flag2 = false;
    boolean btn_flag3 = false;
    boolean btn_flag4 = false;
    boolean btn_flag5 = false;

    /**
     * Shared timer instance; every exit path in this class cancels it before starting the next
     * activity.
     */
    Clock clock = Clock.getInstance();
    TextView mTime;
    /**
     * Incremented once per tick by startClock's callback and fed to the progress bar by setTime.
     */
    int updateTime = 0;

    UrlConstant urlConstant;

    /**
     * Reads the intent extras, binds and animates the ten buttons, starts the short progress
     * animation, fills the buttons through Datafill and wires the undo click handlers, drag
     * targets and drag sources.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matching);
        toolbar = (Toolbar) findViewById(R.id.toolbar_mat);
        textTiltle = (TextView) findViewById(R.id.tl4);
        textType = (TextView) findViewById(R.id.txtTy);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        Resources res = getResources();
        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle = getIntent().getStringExtra("ChapterTitle");
        strChapName = getIntent().getStringExtra("ChapterName");

        textTiltle.setText(R.string.heading_matching);

        textView_cq = (TextView) findViewById(R.id.current_question);
        instr = getIntent().getStringExtra("Instr");


        anim1 = AnimationUtils.loadAnimation(this, R.anim.opt1btnani);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.opt2btnani);
        anim3 = AnimationUtils.loadAnimation(this, R.anim.opt3btnani);
        anim4 = AnimationUtils.loadAnimation(this, R.anim.opt4btnani);
        anim6 = AnimationUtils.loadAnimation(this, R.anim.opt5btnani);

        // The drawable is applied before any progress is posted, so the background thread's first
        // update is drawn with it.
        Drawable progressDrawable = res.getDrawable(R.drawable.progressbar);

        mProgress = (ProgressBar) findViewById(R.id.circularProgressbar);
        mProgress.setProgress(0);   // Main Progress
        mProgress.setProgressDrawable(progressDrawable);

        // The list must be present and hold at least questionIndex + 1 entries, because Datafill
        // reads that index straight away.
        List = (ArrayList<MatchingModel>) getIntent().getSerializableExtra("mcqQuestionList");
        // The counter is fixed text and does not follow questionIndex.
        textView_cq.setText("5" + " / " + 5);
        Left_1 = (Button) findViewById(R.id.left1);
        Left_1.startAnimation(anim1);
        Left_2 = (Button) findViewById(R.id.left2);
        Left_2.startAnimation(anim2);
        Left_3 = (Button) findViewById(R.id.left3);
        Left_3.startAnimation(anim3);
        Left_4 = (Button) findViewById(R.id.left4);
        Left_4.startAnimation(anim4);
        Left_5 = (Button) findViewById(R.id.left5);
        Left_5.startAnimation(anim6);
        // 20 slots is more than five pairs need. A free slot holds 0 in both arrays.
        dropedArray = new int[20];
        IDtarget = new int[20];

        Right_1 = (Button) findViewById(R.id.Right1);
        Right_1.startAnimation(anim1);
        Right_2 = (Button) findViewById(R.id.Right2);
        Right_2.startAnimation(anim2);
        Right_3 = (Button) findViewById(R.id.Right3);
        Right_3.startAnimation(anim3);
        Right_4 = (Button) findViewById(R.id.Right4);
        Right_4.startAnimation(anim4);
        Right_5 = (Button) findViewById(R.id.Right5);
        Right_5.startAnimation(anim6);

        // Fill the progress bar up to 60 in short steps
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (pStatus < 60) {
                    pStatus += 1;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgress.setProgress(pStatus);
                        }
                    });
                    try {
                        Thread.sleep(16);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        // Runs after all ten buttons are bound, since it sets their text, colours and visibility.
        Datafill();
        // Undo for Right_1. checLeft starts at 0, so a button with no record frees no left slot.
        // btn_flag1 is set only when a record was found.
        Right_1.setOnClickListener(v -> {
            // This is Right_1's own view id, the same value a drop stored as the record's right id
            // and in IDtarget.
            int id = v.getId();
            Log.e("right1_id====", "" + id);

            checLeft = 0;
            for (int i = 0; i < Matching_2.size(); i++) {
                machingRecodModel = Matching_2.get(i);
                CheckedId = machingRecodModel.getRightId();

                if (CheckedId == id) {

                    checLeft = machingRecodModel.getLeft_id();
                    Log.e("checkLeft====", "" + checLeft);
                    Log.e("CheckedRightId====", "" + CheckedId);
                    btn_flag1 = true;
                    // The pair is undone, so its record goes; a second click finds none.
                    Matching_2.remove(i--);
                }
            }
            // Frees the first slot holding the undone left id. Example: dropedArray {L3, 0, ...}
            // with IDtarget {R1, 0, ...} and a record (L3, R1); tapping Right_1 zeroes index 0
            // here and again in the next loop. With checLeft 0 the match is a slot that already
            // holds 0, so nothing changes.
            for (int d = 0; d < dropedArray.length; d++) {

                int del = dropedArray[d];
                if (checLeft == del) {

                    dropedArray[d] = 0;
                    Log.e("ID DELETE FROM button 1", "===");
                    break;
                }
            }
            // Searched independently of the loop above; both loops clear the same index only
            // because a drop always writes both ids into one slot.
            for (int d = 0; d < IDtarget.length; d++) {

                int del = IDtarget[d];
                if (id == del) {

                    IDtarget[d] = 0;
                    Log.e("ID DELETE FROM button 1", "===");
                    break;
                }
            }
            // Count and colours are only reset when a record for this button existed; that record
            // was removed from Matching_2 above.
            if (btn_flag1) {
                // Example: the removed record paired Left_2 with Right_1, so matchedCount goes
                // from 3 to 2 and both buttons return to btn_bg, losing the shared random colour.
                switch (checLeft) {
                    case R.id.left1:
                        matchedCount--;
                        Left_1.setBackgroundResource(R.drawable.btn_bg);
                        Right_1.setBackgroundResource(R.drawable.btn_bg);
                        break;
                    case R.id.left2:
                        matchedCount--;
                        Left_2.setBackgroundResource(R.drawable.btn_bg);
                        Right_1.setBackgroundResource(R.drawable.btn_bg);
                        break;
                    case R.id.left3:
                        matchedCount--;
                        Left_3.setBackgroundResource(R.drawable.btn_bg);
                        Right_1.setBackgroundResource(R.drawable.btn_bg);
                        break;
                    case R.id.left4:
                        matchedCount--;
                        Left_4.setBackgroundResource(R.drawable.btn_bg);
                        Right_1.setBackgroundResource(R.drawable.btn_bg);
                        break;
                    case R.id.left5:
                        matchedCount--;
                        Left_5.setBackgroundResource(R.drawable.btn_bg);
                        Right_1.setBackgroundResource(R.drawable.btn_bg);

                        break;
                }

                btn_flag1 = false;
            }

        });

        // Same undo steps as Right_1, using btn_flag2 and repainting Right_2.
        Right_2.setOnClickListener(v -> {
            int id = v.getId();
            Log.e("right1_id====", "" + id);

            checLeft = 0;
            for (int i = 0; i < Matching_2.size(); i++) {
                machingRecodModel = Matching_2.get(i);
                CheckedId = machingRecodModel.getRightId();

                if (CheckedId == id) {

                    checLeft = machingRecodModel.getLeft_id();
                    Log.e("checLeft====", "" + checLeft);
                    Log.e("CheckedRightId====", "" + CheckedId);
                    btn_flag2 = true;
                    Matching_2.remove(i--);
                }
            }
            for (int d = 0; d < dropedArray.length; d++) {

                int del = dropedArray[d];
                if (checLeft == del) {

                    dropedArray[d] = 0;
                    Log.e("ID DELETE FROM button 2", "===");
                    break;
                }
            }
            for (int d = 0; d < IDtarget.length; d++) {

                int del = IDtarget[d];
                if (id == del) {

                    IDtarget[d] = 0;
                    Log.e("ID DELETE FROM button 2", "===");
                    break;
                }
            }
            if (btn_flag2) {
                switch (checLeft) {
                    case R.id.left1:
                        matchedCount--;
                        Left_1.setBackgroundResource(R.drawable.btn_bg);
                        Right_2.setBackgroundResource(R.drawable.btn_bg);
                        break;
                    case R.id.left2:
                        matchedCount--;
                        Left_2.setBackgroundResource(R.drawable.btn_bg);
                        Right_2.setBackgroundResource(R.drawable.btn_bg);
                        break;
                    case R.id.left3:
                        matchedCount--;
                        Left_3.setBackgroundResource(R.drawable.btn_bg);
                        Right_2.setBackgroundResource(R.drawable.btn_bg);
                        break;
                    case R.id.left4:
                        matchedCount--;
                        Left_4.setBackgroundResource(R.drawable.btn_bg);
                        Right_2.setBackgroundResource(R.drawable.btn_bg);
                        break;
                    case R.id.left5:
                        matchedCount--;
                        Left_5.setBackgroundResource(R.drawable.btn_bg);
                        Right_2.setBackgroundResource(R.drawable.btn_bg);

                        break;
                }

                btn_flag2 = false;
            }

        });

        // Same undo steps, using btn_flag3 and repainting Right_3.
        Right_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                Log.e("right1_id====", "" + id);

                checLeft = 0;
                for (int i = 0; i < Matching_2.size(); i++) {
                    machingRecodModel = Matching_2.get(i);
                    CheckedId = machingRecodModel.getRightId();

                    if (CheckedId == id) {

                        checLeft = machingRecodModel.getLeft_id();
                        Log.e("checLeft====", "" + checLeft);
                        Log.e("CheckedRightId====", "" + CheckedId);
                        btn_flag3 = true;
                        Matching_2.remove(i--);
                    }
                }
                for (int d = 0; d < dropedArray.length; d++) {

                    int del = dropedArray[d];
                    if (checLeft == del) {
                        Log.e("ID DELETE FROM button 3", "===");
                        dropedArray[d] = 0;
                        break;
                    }
                }
                for (int d = 0; d < IDtarget.length; d++) {

                    int del = IDtarget[d];
                    if (id == del) {
                        Log.e("ID DELETE FROM button 3", "===");
                        IDtarget[d] = 0;
                        break;
                    }
                }
                if (btn_flag3) {
                    switch (checLeft) {
                        case R.id.left1:
                            matchedCount--;
                            Left_1.setBackgroundResource(R.drawable.btn_bg);
                            Right_3.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left2:
                            matchedCount--;
                            Left_2.setBackgroundResource(R.drawable.btn_bg);
                            Right_3.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left3:
                            matchedCount--;
                            Left_3.setBackgroundResource(R.drawable.btn_bg);
                            Right_3.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left4:
                            matchedCount--;
                            Left_4.setBackgroundResource(R.drawable.btn_bg);
                            Right_3.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left5:
                            matchedCount--;
                            Left_5.setBackgroundResource(R.drawable.btn_bg);
                            Right_3.setBackgroundResource(R.drawable.btn_bg);

                            break;
                    }

                    btn_flag3 = false;

                }
            }
        });

        // Same undo steps, using btn_flag4 and repainting Right_4.
        Right_4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                Log.e("right1_id====", "" + id);

                checLeft = 0;
                for (int i = 0; i < Matching_2.size(); i++) {
                    machingRecodModel = Matching_2.get(i);
                    CheckedId = machingRecodModel.getRightId();

                    if (CheckedId == id) {

                        checLeft = machingRecodModel.getLeft_id();
                        Log.e("checLeft====", "" + checLeft);
                        Log.e("CheckedRightId====", "" + CheckedId);
                        btn_flag4 = true;
                        Matching_2.remove(i--);
                    }
                }
                for (int d = 0; d < dropedArray.length; d++) {

                    int del = dropedArray[d];
                    if (checLeft == del) {
                        Log.e("ID DELETE FROM button 3", "===");
                        dropedArray[d] = 0;
                        break;
                    }
                }
                for (int d = 0; d < IDtarget.length; d++) {

                    int del = IDtarget[d];
                    if (id == del) {

                        Log.e("ID DELETE FROM button 3", "===");
                        IDtarget[d] = 0;
                        break;
                    }
                }
                if (btn_flag4) {
                    switch (checLeft) {
                        case R.id.left1:
                            matchedCount--;
                            Left_1.setBackgroundResource(R.drawable.btn_bg);
                            Right_4.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left2:
                            matchedCount--;
                            Left_2.setBackgroundResource(R.drawable.btn_bg);
                            Right_4.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left3:
                            matchedCount--;
                            Left_3.setBackgroundResource(R.drawable.btn_bg);
                            Right_4.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left4:
                            matchedCount--;
                            Left_4.setBackgroundResource(R.drawable.btn_bg);
                            Right_4.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left5:
                            matchedCount--;
                            Left_5.setBackgroundResource(R.drawable.btn_bg);
                            Right_4.setBackgroundResource(R.drawable.btn_bg);

                            break;
                    }

                    btn_flag4 = false;

                }
            }
        });

        // Same undo steps, using btn_flag5 and repainting Right_5.
        Right_5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                Log.e("right1_id====", "" + id);

                checLeft = 0;
                for (int i = 0; i < Matching_2.size(); i++) {
                    machingRecodModel = Matching_2.get(i);
                    CheckedId = machingRecodModel.getRightId();

                    if (CheckedId == id) {

                        checLeft = machingRecodModel.getLeft_id();
                        Log.e("checLeft====", "" + checLeft);
                        Log.e("CheckedRightId====", "" + CheckedId);
                        btn_flag5 = true;
                        Matching_2.remove(i--);
                    }
                }
                for (int d = 0; d < dropedArray.length; d++) {

                    int del = dropedArray[d];
                    if (checLeft == del) {
                        Log.e("ID DELETE FROM button 3", "===");
                        dropedArray[d] = 0;
                        break;
                    }
                }
                for (int d = 0; d < IDtarget.length; d++) {

                    int del = IDtarget[d];
                    if (id == del) {
                        Log.e("ID DELETE FROM button 3", "===");
                        IDtarget[d] = 0;
                        break;
                    }
                }
                if (btn_flag5) {
                    switch (checLeft) {
                        case R.id.left1:
                            matchedCount--;
                            Left_1.setBackgroundResource(R.drawable.btn_bg);
                            Right_5.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left2:
                            matchedCount--;
                            Left_2.setBackgroundResource(R.drawable.btn_bg);
                            Right_5.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left3:
                            matchedCount--;
                            Left_3.setBackgroundResource(R.drawable.btn_bg);
                            Right_5.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left4:
                            matchedCount--;
                            Left_4.setBackgroundResource(R.drawable.btn_bg);
                            Right_5.setBackgroundResource(R.drawable.btn_bg);
                            break;
                        case R.id.left5:
                            matchedCount--;
                            Left_5.setBackgroundResource(R.drawable.btn_bg);
                            Right_5.setBackgroundResource(R.drawable.btn_bg);
                            break;

                    }

                    btn_flag5 = false;

                }
            }
        });

        Right_1.setOnDragListener(new LeftDragListener());
        Right_2.setOnDragListener(new LeftDragListener());
        Right_3.setOnDragListener(new LeftDragListener());
        Right_4.setOnDragListener(new LeftDragListener());
        Right_5.setOnDragListener(new LeftDragListener());
        Left_1.setOnTouchListener(new ChoiceTouchListener());
        Left_2.setOnTouchListener(new ChoiceTouchListener());
        Left_3.setOnTouchListener(new ChoiceTouchListener());
        Left_4.setOnTouchListener(new ChoiceTouchListener());
        Left_5.setOnTouchListener(new ChoiceTouchListener());

        mTime = (TextView) findViewById(R.id.time_bar_text);
    }

    /**
     * Fills all ten buttons from the model at questionIndex. For each option, "no" hides the
     * button; text containing "assets" is treated as a picture path; any other text is rendered as
     * HTML. Each option must be non-null, because equals is called on it directly.
     */
    void Datafill() {

        machingModel = List.get(questionIndex);
        int l = List.size();
        // A drop that brings matchedCount up to this value ends the question.
        loop_l = machingModel.getTotal_val();
        Log.e("List.size", "" + l);

        String Opt1 = machingModel.getRoptionA();
        // Right options use slot codes R1..R5 when sent to ImageApi, and DownloadImage maps each
        // code back to its button.
        if (Opt1.equals("no")) {
            Right_1.setVisibility(View.GONE);
        } else if (Opt1.contains("assets")) {

            check = "R1";
            Right_1.setBackgroundColor(Color.WHITE);
            Log.e("Inside if","L1===>>");
            Right_1.setTextColor(Color.parseColor("#FECD08"));
            Right_1.setText(Opt1);
            // Size 0 hides the path without removing it, and the drop handler reads this text into
            // the pair record, so a picture option records its path.
            Right_1.setTextSize(0);
            // check is overwritten before each call, but its current value is passed as an
            // argument and kept by the task, so later overwrites do not change where an earlier
            // picture lands.
            ImageApi(Opt1,check);
        } else {
            Right_1.setText(Html.fromHtml(Opt1));
        }

        String Opt2 = machingModel.getRoptionB();
        if (Opt2.equals("no")) {
            Right_2.setVisibility(View.GONE);
        } else if (Opt2.contains("assets")) {
            Log.e("Inside if","L2===>>");
            check = "R2";
            Right_2.setBackgroundColor(Color.WHITE);
            Right_2.setText(Opt2);
            Right_2.setTextColor(Color.parseColor("#FECD08"));
            Right_2.setTextSize(0);
            ImageApi(Opt2, check);
        } else {
            Right_2.setText(Html.fromHtml(Opt2));
        }

        String Opt3 = machingModel.getRoptionC();
        if (Opt3.equals("no")) {
            Right_3.setVisibility(View.GONE);
        } else if (Opt3.contains("assets")) {
            Log.e("Inside if","L3===>>");
            Right_3.setBackgroundColor(Color.WHITE);
            check = "R3";
            Right_3.setText(Opt3);
            Right_3.setTextColor(Color.parseColor("#FECD08"));
            Right_3.setTextSize(0);
            ImageApi(Opt3, check);
        } else {
            Right_3.setText(Html.fromHtml(Opt3));
        }

        String Opt4 = machingModel.getRoptionD();
        if (Opt4.equals("no")) {
            Right_4.setVisibility(View.GONE);
        } else if (Opt4.contains("assets")) {
            Log.e("Inside if","L4===>>");
            Right_4.setText(Opt4);
            Right_4.setBackgroundColor(Color.WHITE);
            Right_4.setTextSize(0);
            Right_4.setTextColor(Color.parseColor("#FECD08"));
            check = "R4";
            ImageApi(Opt4, check);
        } else {
            Right_4.setText(Html.fromHtml(Opt4));
        }

        String Opt5 = machingModel.getRoptionE();
        if (Opt5.equals("no")) {
            Right_5.setVisibility(View.GONE);
        } else if (Opt5.contains("assets")) {
            Log.e("Inside if","L5===>>");
            Right_5.setText(Opt5);
            Right_5.setBackgroundColor(Color.WHITE);
            Right_5.setTextSize(0);
            Right_5.setTextColor(Color.parseColor("#FECD08"));
            check = "R5";
            ImageApi(Opt5, check);
        } else {
            Right_5.setText(Html.fromHtml(machingModel.getRoptionE()));
        }

        // Left options follow the same three cases, with slot codes L1..L5.
        String OptL1 = machingModel.getLoptionA();
        if (OptL1.equals("no")) {
            Left_1.setVisibility(View.GONE);
        } else if (OptL1.contains("assets")) {
            check = "L1";
            Left_1.setBackgroundColor(Color.WHITE);
            Left_1.setText(OptL1);
            Left_1.setTextSize(0);
            Left_1.setTextColor(Color.parseColor("#FECD08"));
            ImageApi(OptL1,check);
        } else {
            Left_1.setText(Html.fromHtml(OptL1));
        }

        String OptL2 = machingModel.getLoptionB();
        if (OptL2.equals("no")) {
            Left_2.setVisibility(View.GONE);
        } else if (OptL2.contains("assets")) {
            check = "L2";
            Left_2.setBackgroundColor(Color.WHITE);
            Left_2.setText(OptL2);
            Left_2.setTextSize(0);
            Left_2.setTextColor(Color.parseColor("#FECD08"));
            ImageApi(OptL2,check);
        } else {
            Left_2.setText(Html.fromHtml(OptL2));
        }

        String OptL3 = machingModel.getLoptionC();
        if (OptL3.equals("no")) {
            Left_3.setVisibility(View.GONE);
        } else if (OptL3.contains("assets")) {
            check = "L3";
            Left_3.setBackgroundColor(Color.WHITE);
            Left_3.setText(OptL3);
            Left_3.setTextSize(0);
            Left_3.setTextColor(Color.parseColor("#FECD08"));
            ImageApi(OptL3,check);
        } else {
            Left_3.setText(Html.fromHtml(OptL3));
        }

        String OptL4 = machingModel.getLoptionD();
        if (OptL4.equals("no")) {
            Left_4.setVisibility(View.GONE);
        } else if (OptL4.contains("assets")) {
            check = "L4";
            Left_4.setBackgroundColor(Color.WHITE);
            Left_4.setText(OptL4);
            Left_4.setTextSize(0);
            Left_4.setTextColor(Color.parseColor("#FECD08"));
            ImageApi(OptL4,check);
        } else {
            Left_4.setText(Html.fromHtml(OptL4));
        }

        String OptL5 = machingModel.getLoptionE();
        if (OptL5.equals("no")) {
            Left_5.setVisibility(View.GONE);
        } else if (OptL5.contains("assets")) {
            check = "L5";
            Left_5.setBackgroundColor(Color.WHITE);
            Left_5.setText(OptL5);
            Left_5.setTextSize(0);
            Left_5.setTextColor(Color.parseColor("#FECD08"));
            ImageApi(OptL5,check);
        } else {
            Left_5.setText(Html.fromHtml(machingModel.getLoptionE()));
        }

    }

    /**
     * Runs on the thread pool so up to ten downloads can overlap instead of queuing on AsyncTask's
     * default serial executor; the path is appended to a fixed base URL.
     */
    public void ImageApi(String imagePath,String check){
        DownloadImage di = new DownloadImage();
        di.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://www.content.example/" + imagePath, check);

    }

    /**
     * Takes two string parameters: [0] is the full URL and [1] is the slot code. It returns a null
     * bitmap when opening or decoding fails.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {

        String check;
        protected void onPreExecute(){

            super.onPreExecute();

        }

        protected Bitmap doInBackground(String... URL) {

            String imageURL = URL[0];
            // Kept in a field so onPostExecute, which receives only the bitmap, knows which button
            // this task serves.
            check = URL[1];
            Log.e("imageURL","===>>"+imageURL);

            Bitmap bitmap = null;
            // Download Image from URL; the stream is closed however the decoding ends.
            try (InputStream input = new java.net.URL(imageURL).openStream()) {
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Runs on the UI thread, so it may set the button's drawable directly; a code that matches
         * none of the ten sets nothing.
         */
        protected void onPostExecute(Bitmap result) {
            // Show the bitmap above the button's text
            BitmapDrawable drawable = new BitmapDrawable(getResources(), result);
            Log.e("Check","===>>"+check+"==="+result);
            if (check.equalsIgnoreCase("L1")){
                Left_1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }else if (check.equalsIgnoreCase("L2")){
                Left_2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }else if (check.equalsIgnoreCase("L3")){
                Left_3.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }else if (check.equalsIgnoreCase("L4")){
                Left_4.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }else if (check.equalsIgnoreCase("L5")){
                Left_5.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }else if (check.equalsIgnoreCase("R1")){
                Right_1.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }else if (check.equalsIgnoreCase("R2")){
                Right_2.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }else if (check.equalsIgnoreCase("R3")){
                Right_3.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }else if (check.equalsIgnoreCase("R4")){
                Right_4.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }else if (check.equalsIgnoreCase("R5")){
                Right_5.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }
    }

    /**
     * Formats a count of seconds as mm:ss, e.g. 125 gives minute 2 and second 5, shown as "
     * 02:05". Progress is set to updateTime and then raised by it again, so updateTime 30 shows 60
     * of the max of 120. At 00:00 it leaves for NaviagteActivity with the same extras as
     * onBackPressed.
     */
    private void setTime(int time) {

        int minute = time / 60;
        int second = time - (minute * 60);
        mTime.setText(" "
                + String.format("%02d", minute) + ":"
                + String.format("%02d", second));
        mProgress.setProgress(updateTime);

        mProgress.incrementProgressBy(updateTime);

        Log.e("proTimer", "=============" + updateTime);

        mProgress.setMax(120);
        if (minute == 0 && second == 0) {
            Intent intent = new Intent(Matching.this, NaviagteActivity.class);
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


    /**
     * Passes the total in milliseconds (seconds × 1000) and a 1000 ms interval to the shared
     * Clock; each tick callback adds one to updateTime, and the finish callback does nothing here.
     */
    private void startClock(int time) {
        clock.startTimer(time * 1000, 1000L, new Clock.OnTimerCount() {
            @Override
            public void onTick(long millisUntilFinished) {
                updateTime++;
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Shows a dialog with the given message and one OK button whose handler does nothing, so
     * pressing it just closes the dialog.
     */
    public void open(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(message);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User clicked OK button
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * DRAG LISTENER
     */
    private class LeftDragListener implements View.OnDragListener {

        @Override
        public boolean onDrag(View v, DragEvent event) {

            //handle drag events
            final int action = event.getAction();
            switch (action)
            {
                case DragEvent.ACTION_DROP:
                    // The local state is the left button that ChoiceTouchListener passed to
                    // startDrag, so the cast to Button holds for drags started there.
                    View view = (View) event.getLocalState();
                    Button newButton = (Button) v;
                    Button oldButton = (Button) view;

                    int Checkedid = oldButton.getId();
                    int target_id = newButton.getId();
                    Log.e("Checkedid===", "" + Checkedid);
                    // flag ends false if the dragged left id already sits in a slot, i.e. that
                    // left button is already paired.
                    for (int i = 0; i < dropedArray.length; i++) {

                        checked2 = dropedArray[i];
                        Log.e("checked2", "===" + checked2);

                        Log.e("inside for loop", "======");
                        if (checked2 == Checkedid) {
                            Log.e("inside If", "===");
                            flag = false;
                            break;
                        } else {
                            flag = true;

                        }
                    }
                    // flag2 ends false if the target right id already sits in a slot, i.e. that
                    // right button is already taken.
                    for (int i = 0; i < IDtarget.length; i++) {

                        checked3 = IDtarget[i];
                        Log.e("checked3", "===" + checked3);

                        Log.e("inside for loop2", "======");
                        if (checked3 == target_id) {
                            Log.e("inside If", "===");
                            flag2 = false;
                            break;
                        } else {
                            flag2 = true;
                        }
                    }
                    // A pair is made only when both scans found no conflict; a drop from an
                    // already paired left button, or onto an already taken right button, changes
                    // nothing.
                    if (flag) {

                        String checkId = "", targetID = "";
                        checkId = oldButton.getText().toString();
                        targetID = newButton.getText().toString();
                        Random random = new Random();
                        // Alpha 120 of 255 gives a translucent random colour, and both buttons of
                        // a pair get the same one so the pair can be seen.
                        int color = Color.argb(120, random.nextInt(256), random.nextInt(256), random.nextInt(256));

                        if (flag2) {
                            newButton.setBackgroundColor(color);
                            oldButton.setBackgroundColor(color);

                            newButton.setTypeface(Typeface.DEFAULT_BOLD);
                            // An existing Integer tag is used as a view id and that view is made
                            // visible; the tag is then replaced with the dragged left button's id.
                            Object tag = newButton.getTag();

                            if (tag != null) {
                                int imgId = (Integer) tag;
                                findViewById(imgId).setVisibility(View.VISIBLE);


                            }
                            newButton.setTag(oldButton.getId());
                            // The pair goes into the first free slot, so one that an undo freed is
                            // used again and no slot of a standing pair is overwritten.
                            int slot = 0;
                            while (dropedArray[slot] != 0 || IDtarget[slot] != 0) slot++;
                            dropedArray[slot] = (oldButton.getId());
                            IDtarget[slot] = (newButton.getId());

                            // Arguments in order: left id, right id, right button text, left
                            // button text. The undo handlers later match on the right id.
                            machingRecodModel = new MachingRecodModel(oldButton.getId(), newButton.getId(), targetID, checkId);
                            Matching_2.add(machingRecodModel);
                            // machingModel is the same object held in List, so this change travels
                            // with the list passed to MatchingReview.
                            machingModel.setUoptionA(checkId);
                            Log.e("value enter in array", "====");
                            matchedCount++;

                            Log.e("I value", "====" + matchedCount);

                            // Example: loop_l is 5 and this is the fifth standing pair, so
                            // matchedCount becomes 5 and the review opens after 1000 ms.
                            if (matchedCount == loop_l) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent i = new Intent(Matching.this, MatchingReview.class);
                                        i.putExtra("mcqQuestionList", List);
                                        i.putExtra("ChapterName", strChapName);
                                        i.putExtra("chapterId", strChapId);
                                        i.putExtra("SectionId", strSectionId);
                                        i.putExtra("Chap_no", str_chapter);
                                        i.putExtra("mode", "navigation");
                                        i.putExtra("ChapterTitle", strChapterTitle);
                                        clock.cancel();
                                        startActivity(i);
                                        finish();

                                    }
                                }, 1000);
                            }
                        }
                    }

                // ACTION_DROP runs on into this break, and every other action lands here directly.
                default:
                    break;
            }
            return true;
        }
    }


    /**
     * Attached to the left buttons as drag sources.
     */
    private final class ChoiceTouchListener implements View.OnTouchListener {

        /**
         * ACTION_DOWN starts the drag with an empty clip and passes the button itself as local
         * state; returning true consumes the touch, while every other action returns false.
         */
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                //create a drag shadow and start dragging the pressed button
                view.startDrag(ClipData.newPlainText("", ""),
                        new View.DragShadowBuilder(view), view, 0);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Uses the same destination and extras as the timer's 00:00 path. super is not called, so
     * finish() is what closes this screen.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(Matching.this, NaviagteActivity.class);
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
