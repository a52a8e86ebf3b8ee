/*
 * Scores one finished quiz, shows the counts and then sends them to the quiz server. onCreate
 * reads the "flag" extra and the question list stored under that test type's key, sets the total,
 * and calls one of four scoring methods. Each method counts correct, unanswered and wrong answers
 * into shared fields, writes them to the text views and, when a network is connected, calls
 * Result_Api. Result_Api sends those fields as a GET request and passes the JSON reply to RESULT.
 * Both the back key and the toolbar arrow return to NaviagteActivity.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.helper.AppController;
import com.ixnoria.icsephysics.C718.models.FillBlanksModel;
import com.ixnoria.icsephysics.C718.models.MachingRecodModel;
import com.ixnoria.icsephysics.C718.models.MatchingModel;
import com.ixnoria.icsephysics.C718.models.McqModel;
import com.ixnoria.icsephysics.C718.models.TrueFalseModel;
import com.ixnoria.icsephysics.C718.models.UserModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Result extends AppCompatActivity {

     /**
      * User's pairings for the matching test, filled in onCreate's Maching branch; getResult
      * scores one pairing per entry.
      */
     ArrayList<MachingRecodModel> recordList = new ArrayList<>();
     /**
      * getResult only ever reads index 0 of this list, which supplies both the answer key and the
      * real total.
      */
     ArrayList<MatchingModel> questionList = new ArrayList<>();
     ArrayList<McqModel> questList = new ArrayList<>();//MCQ List
     ArrayList<FillBlanksModel> fillList = new ArrayList<>(); // FillBlanks List
     ArrayList<TrueFalseModel> tnfList = new ArrayList<>(); // TrueFalse List
     /**
      * Counters start at zero and are never reset, which works because each screen runs exactly
      * one scoring method.
      */
     int score = 0; //Correct answers
     int Na = 0;  //No-answer
     int wrong = 0;
     /**
      * Shared loop index: getResult calls questionList.get(i) before its loop starts, while i
      * still holds its starting 0.
      */
     int i = 0;
     String test_typ, chap_id;
     /**
      * For mcq, True and Fill the wrong status is total minus correct, so it also counts
      * unanswered questions.
      */
     int pCorrectStatus, pWrongStatus;  // Correct And Wrong Status
     /**
      * Only a starting value: each branch of onCreate replaces it, but the Maching branch shows
      * this 4 until getResult reads the real total.
      */
     int pToatalStatus = 4; // Total questions
     /**
      * str_score and str_pWrongStatus are what Result_Api sends, so every scoring method sets them
      * before calling it.
      */
     String str_chapterName, str_chapterId, str_score, str_pWrongStatus;
     MachingRecodModel machingRecodModel;
     MatchingModel machingModel;
     String UMachLeft, UMatchRegit;
     /**
      * Matching answer key, five pairs lettered A to E, loaded once from the first question model
      * on the first pass of getResult's loop.
      */
     String AMachLeftA, AMachLeftB, AMachLeftC, AMachLeftD, AMachLeftE; //A = Answer
     String AMatchRegitA, AMatchRegitB, AMatchRegitC, AMatchRegitD, AMatchRegitE; //A = Answer
     String  flag;
     String strSectionName, strSectionId;
    McqModel mcqModel1;
    ImageView imageResult;
    TextView textCorrect, textWrong, Text_na, textAttempts, textCorrectMarks, textWrongMarks, textAttemptsMarks, textProCorrect, textProWrong, textProTotal;
    CardView card_na;
    UserModel user;
    String user_Id;
    private Handler handler = new Handler();
    Toolbar toolbar;
    FillBlanksModel fill_blanksModel;
    TrueFalseModel true_false_model;
    String stu_class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        toolbar = (Toolbar) findViewById(R.id.toolbar_result);
        // The toolbar arrow goes through onBackPressed, so it returns the same way as the back
        // key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        strSectionName = intent.getStringExtra("SectionName");
        strSectionId = intent.getStringExtra("SectionId");
        chap_id = intent.getStringExtra("chapterId");

        // The static values held by NaviagteActivity replace the extras read just above; chap_id
        // is what gets sent to the server and passed back.
        strSectionId=NaviagteActivity.section_id;
        chap_id=NaviagteActivity.chap_id;
        Log.e("chap_id==","chap"+chap_id);
        card_na = (CardView) findViewById(R.id.card_na);
        user=new UserModel(Result.this);
        // The user id is read once here and later placed in the result request.
        user_Id=user.getUserId();

        imageResult = (ImageView) findViewById(R.id.result_img);
        textAttempts = (TextView) findViewById(R.id.txt_total);
        textAttemptsMarks = (TextView) findViewById(R.id.txt_total_marks);
        textCorrect = (TextView) findViewById(R.id.txt_correct);
        textCorrectMarks = (TextView) findViewById(R.id.txt_correct_marks);
        textWrong = (TextView) findViewById(R.id.txt_wrong);
        textWrongMarks = (TextView) findViewById(R.id.txt_wrong_answer);
        Text_na = (TextView) findViewById(R.id.txt_wNA);

        // flag picks the scoring path and is also sent as the result type; the checks ignore case,
        // and a value that matches no branch leaves the counts unshown and sends nothing.
        flag = intent.getStringExtra("flag");  //flag=mcq, True, Fill or Maching
        Log.e("flag==","" + flag);

        // The mcq, True and Fill branches share one pattern: the total is the list size, shown
        // before scoring starts.
        if (flag.equalsIgnoreCase("mcq")) {
            //Receive mcqQuestionList
            questList = (ArrayList<McqModel>) getIntent().getSerializableExtra("mcqQuestionList");
            pToatalStatus = questList.size();
            String Total_val = Integer.toString(pToatalStatus);
            Log.e("total_value", "" + pToatalStatus);
            textAttemptsMarks.setText(Total_val);
            mcqResult();

        } else if (flag.equalsIgnoreCase("True"))
        {
            //Receive TrueFalseQestionList
            tnfList = (ArrayList<TrueFalseModel>) getIntent().getSerializableExtra("tnfQuestionList");
            pToatalStatus = tnfList.size();
            String Total_val = Integer.toString(pToatalStatus);
            Log.e("total_value", "" + pToatalStatus);
            textAttemptsMarks.setText(Total_val);
            True();
        } else if (flag.equalsIgnoreCase("Fill")) {
                    //Receive fillQuestionList
                    fillList = (ArrayList<FillBlanksModel>) getIntent().getSerializableExtra("fillQuestionList");

                    pToatalStatus = fillList.size();
                    String Total_val = Integer.toString(pToatalStatus);
                    Log.e("total_value", "" + pToatalStatus);
                    textAttemptsMarks.setText(Total_val);

                    Fill_Result();

        } else if (flag.equalsIgnoreCase("Maching")) {

            // The user's matching records come under the same "mcqQuestionList" key the MCQ branch
            // uses, while the answer key comes from "maching_list".
            recordList = (ArrayList<MachingRecodModel>) getIntent().getSerializableExtra("mcqQuestionList");//Record List
            questionList = (ArrayList<MatchingModel>) getIntent().getSerializableExtra("maching_list");
            String Total_val = Integer.toString(pToatalStatus);
            Log.e("total_value", "" + pToatalStatus);
            textAttemptsMarks.setText(Total_val);
            getResult();
        }


    }

    /**
     * Scores the matching test: the total comes from the first question model, each user record
     * counts once if it fits one key pair, and wrong is answered minus correct.
     */
    void getResult() {
        machingModel = questionList.get(i); // list One Object member
        pToatalStatus = machingModel.getTotal_val(); // the real total, before the unanswered count
        Log.e("total_value=====>>>", "" + pToatalStatus);
        int listMsize = recordList.size();
        // Unanswered is total minus records, so s equals the record count; for example a total of
        // 5 with 3 records gives notA 2 and s 3.
        int notA = pToatalStatus - listMsize;
        int s = pToatalStatus - notA;
        Log.e("list_size==", "" + listMsize);
        Log.e("notA==", "" + notA);
        String srt_notA = Integer.toString(notA);
        Text_na.setText(srt_notA);
        for (i = 0; i < listMsize; i++) {

            machingRecodModel = recordList.get(i);  //Get Object At Index I
            Log.e("inside loop===", "inside");
            // The key is loaded only on the first pass, and later records reuse it; if recordList
            // is empty the loop never runs, so score is 0, wrong is 0 and notA equals the total.
            if (i == 0) {
                Log.e("inside if===", "" + i);
                machingModel = questionList.get(i); // this list One Object

                machingModel.getTotal_val();
                pToatalStatus = machingModel.getTotal_val(); // Total value of the matching question
                // Question
                AMachLeftA = machingModel.getLoptionA(); //Getting   A 1
                AMachLeftB = machingModel.getLoptionB(); //Getting   b 2
                AMachLeftC = machingModel.getLoptionC(); //Getting   c 3
                AMachLeftD = machingModel.getLoptionD(); //Getting   d 4
                AMachLeftE = machingModel.getLoptionE(); // Getting   e  5

                Log.e("AMachLeftA if===", "" + AMachLeftA);
                Log.e("AMachLeftB if===", "" + AMachLeftB);
                Log.e("AMachLeftC if===", "" + AMachLeftC);
                Log.e("AMachLeftD if===", "" + AMachLeftD);
                Log.e("AMachLeftE if===", "" + AMachLeftE);
                //Answer
                AMatchRegitA = machingModel.getAoptionA(); // Answer Option Option 1
                AMatchRegitB = machingModel.getAoptionB(); // Answer Option Option 2
                AMatchRegitC = machingModel.getAoptionC(); // Answer Option Option 3
                AMatchRegitD = machingModel.getAoptionD(); // //Answer Option Option 4
                AMatchRegitE = machingModel.getAoptionE(); // Answer Option Option 5


                Log.e("AMatchRegitA if===", "" + AMatchRegitA);
                Log.e("AMatchRegitB if===", "" + AMatchRegitB);
                Log.e("AMatchRegitC if===", "" + AMatchRegitC);
                Log.e("AMatchRegitD if===", "" + AMatchRegitD);
                Log.e("AMatchRegitE if===", "" + AMatchRegitE);

            }
            String p_T = Integer.toString(pToatalStatus);
            textAttemptsMarks.setText(p_T);
            // The left and right strings are crossed in the checks below: the right string is
            // matched to a left option and the left string to the same letter's answer option.
            UMachLeft = machingRecodModel.getLeft_str();  // User Recird A
            UMatchRegit = machingRecodModel.getRight_str();  // User Recird B
            Log.e("UMachLeft ===", "" + UMatchRegit);
            Log.e("UMatchRegit ===", "" + UMachLeft);

            // A record scores once at most, on the first letter whose two strings both equal its
            // own, ignoring case; a record that matches no letter simply adds nothing.
            if (AMachLeftA.equalsIgnoreCase(UMatchRegit) && (AMatchRegitA.equalsIgnoreCase(UMachLeft))) {

                score++;
            } else if (AMachLeftB.equalsIgnoreCase(UMatchRegit) && (AMatchRegitB.equalsIgnoreCase(UMachLeft))) {
                score++;
            } else if (AMachLeftC.equalsIgnoreCase(UMatchRegit) && (AMatchRegitC.equalsIgnoreCase(UMachLeft))) {
                score++;
            } else if (AMachLeftD.equalsIgnoreCase(UMatchRegit) && (AMatchRegitD.equalsIgnoreCase(UMachLeft))) {
                score++;
            } else if (AMachLeftE.equalsIgnoreCase(UMatchRegit) && (AMatchRegitE.equalsIgnoreCase(UMachLeft))) {
                score++;
            }

            // The check runs once per record, so while offline a toast appears for every record.
            if(CheckNetConnectivity()){
            }
            else
            {
                Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            }

        }

        Log.e("Score====", "" + score);
        pCorrectStatus = score;
        // Worked example: a total of 5, 3 records and 2 correct gives 1 wrong, 2 unanswered and 2
        // correct.
        pWrongStatus = s - pCorrectStatus;
        Log.e("PToatalStatus", "" + pToatalStatus);
        Log.e("pWrongStatus", "" + pWrongStatus);
        Log.e("pCorrectStatus", "" + pCorrectStatus);

        String toatalStatus = Integer.toString(pToatalStatus);
        textAttemptsMarks.setText(toatalStatus);

        String correctStatus = Integer.toString(score);
        textCorrectMarks.setText(correctStatus);

        String wrongStatus = Integer.toString(pWrongStatus);
        textWrongMarks.setText(wrongStatus);

        Log.e("PToatalStatus", "" + pToatalStatus);
        Log.e("pWrongStatus", "" + pWrongStatus);
        Log.e("pCorrectStatus", "" + pCorrectStatus);

        // Offline, the counts are only shown and nothing is sent.
        if(CheckNetConnectivity()){
            // Saved like the other test types, with the counts worked out above.
            str_score = correctStatus;
            str_pWrongStatus = wrongStatus;
            Result_Api();
        }
        else
        {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Scores MCQ answers by comparing each stored user answer with the model's answer, using the
     * total that onCreate set from the list size.
     */
    void mcqResult() {
        for (i = 0; i < questList.size(); i++) {
            mcqModel1 = questList.get(i);
            String userAns = mcqModel1.getUser_Answer();
            String serverAns = mcqModel1.getQ_ans();
            // The second read replaces the first, so str_chapterId ends as the chapterId extra;
            // Result_Api sends chap_id instead.
            str_chapterId = getIntent().getStringExtra("chapterName");
            str_chapterId = getIntent().getStringExtra("chapterId");
            Log.e("user_ans", "" + userAns);
            Log.e("server_ans", "" + serverAns);
            // for mcq and truefalse
            if (userAns.equalsIgnoreCase(serverAns)) {
                score++;
            } else if (userAns.equalsIgnoreCase("no")) {
                Na++;
            } else {
                wrong++;
            }
        }
        Log.e("Na----", "" + Na);
        pCorrectStatus = score;
        // For example 10 questions with 6 correct, 1 "no" and 3 wrong shows 3 wrong on screen but
        // sends 4, because the sent figure is total minus correct.
        pWrongStatus = pToatalStatus - pCorrectStatus;

        String toatalStatus = Integer.toString(pToatalStatus);

        str_score = Integer.toString(pCorrectStatus);
        Log.e("str_score", "" + str_score);
        str_pWrongStatus = Integer.toString(pWrongStatus);
        String str_na = Integer.toString(Na);
        Log.e("str_na-----", "" + str_na);
        String str_wrong = Integer.toString(wrong);
        // If every question is unanswered the marks show N/A; an empty list also lands here, since
        // 0 equals a total of 0.
        if (Na == pToatalStatus) {
            textCorrectMarks.setText("N/A");
            textAttemptsMarks.setText("N/A");
            textWrongMarks.setText("N/A");
            Text_na.setText(str_na);
        } else if (Na == 0) {
            textCorrectMarks.setText(str_score);
            textAttemptsMarks.setText(toatalStatus);
            textWrongMarks.setText(str_wrong);
            // The unanswered card is made visible only when nothing was left unanswered; the other
            // cases leave it as the layout set it.
            card_na.setVisibility(View.VISIBLE);
            Text_na.setText(str_na);
        } else if (Na > 0) {
            textCorrectMarks.setText(str_score);
            textAttemptsMarks.setText(toatalStatus);
            textWrongMarks.setText(str_wrong);
            Text_na.setText(str_na);

        }
        if(CheckNetConnectivity()){
            Result_Api();

        }
        else
        {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Scores true/false answers in the same way as mcqResult, taking the key from the model's
     * getAnswer.
     */
    void True() {

        for (i = 0; i < tnfList.size(); i++) {

            true_false_model = tnfList.get(i);
            str_chapterName = getIntent().getStringExtra("chapterName");
            str_chapterId = getIntent().getStringExtra("chapterId");
            String userAns = true_false_model.getUser_Answer();
            String serverAns = true_false_model.getAnswer();

            Log.e("user_ans", "" + userAns);
            Log.e("server_ans", "" + serverAns);
            // for mcq and truefalse
            if (userAns.equalsIgnoreCase(serverAns)) {
                score++;
            } else if (userAns.equalsIgnoreCase("no")) {
                Na++;
            } else {
                wrong++;
            }
        }

        pCorrectStatus = score;
        pWrongStatus = pToatalStatus - pCorrectStatus;

        String toatalStatus = Integer.toString(pToatalStatus);
        str_score = Integer.toString(pCorrectStatus);
        Log.e("str_score", "" + str_score);
        str_pWrongStatus = Integer.toString(pWrongStatus);
        String str_na = Integer.toString(Na);
        String str_wrong = Integer.toString(wrong);
        if (Na == pToatalStatus) {
            textCorrectMarks.setText("N/A");
            textAttemptsMarks.setText("N/A");
            textWrongMarks.setText("N/A");
            Text_na.setText(str_na);
        } else if (Na == 0) {
            textCorrectMarks.setText(str_score);
            textAttemptsMarks.setText(toatalStatus);
            textWrongMarks.setText(str_wrong);
            card_na.setVisibility(View.VISIBLE);
            Text_na.setText(str_na);
        } else if (Na > 0) {
            textCorrectMarks.setText(str_score);
            textAttemptsMarks.setText(toatalStatus);
            textWrongMarks.setText(str_wrong);
            Text_na.setText(str_na);

        }

        if(CheckNetConnectivity()){
            Result_Api();
        }
        else
        {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Scores fill-in-the-blank answers in the same way as mcqResult, using the model's stored user
     * answer and key.
     */
    void Fill_Result() {
        for (i = 0; i < fillList.size(); i++) {
            fill_blanksModel = fillList.get(i);
            str_chapterId = getIntent().getStringExtra("chapterName");
            str_chapterId = getIntent().getStringExtra("chapterId");
            String userAns = fill_blanksModel.getUserAns();
            String serverAns = fill_blanksModel.getAnswer();

            // Typed text must equal the key in full apart from case, so extra spaces make an
            // answer wrong.
            if (userAns.equalsIgnoreCase(serverAns)) {
                score++;
            } else if (userAns.equalsIgnoreCase("no")) {
                Na++;
            } else {
                wrong++;
            }

        }
        pCorrectStatus = score;
        pWrongStatus = pToatalStatus - pCorrectStatus;

        String toatalStatus = Integer.toString(pToatalStatus);

        str_score = Integer.toString(pCorrectStatus);
        Log.e("str_score", "" + str_score);
        str_pWrongStatus = Integer.toString(pWrongStatus);
        String str_na = Integer.toString(Na);
        String str_wrong = Integer.toString(wrong);
        if (Na == pToatalStatus) {
            textCorrectMarks.setText("N/A");
            textAttemptsMarks.setText("N/A");
            textWrongMarks.setText("N/A");
            Text_na.setText(str_na);
        } else if (Na == 0) {
            textCorrectMarks.setText(str_score);
            textAttemptsMarks.setText(toatalStatus);
            textWrongMarks.setText(str_wrong);
            card_na.setVisibility(View.VISIBLE);
            Text_na.setText(str_na);
        } else if (Na > 0) {
            textCorrectMarks.setText(str_score);
            textAttemptsMarks.setText(toatalStatus);
            textWrongMarks.setText(str_wrong);
            Text_na.setText(str_na);

        }

        if(CheckNetConnectivity()){
            Result_Api();
        }
        else
        {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Sends the counts that the scoring method left in the fields, so it must run after one of
     * them; the reply is handled by RESULT.
     */
    public void Result_Api(){
        String toatalStatus = Integer.toString(pToatalStatus);
        // The section sent as catId is the one stored in UserModel, not the one taken from
        // NaviagteActivity in onCreate.
        strSectionId = user.getSectionId(); // For Result
        // Every value goes into the query string as is: user, chapter, flag as type, total,
        // correct and wrong counts, and section.
        JsonObjectRequest jsonobj = new JsonObjectRequest(Request.Method.GET,
                "https://www.quizhost.example/app/physics_app/insert_result.php?userId="+user_Id+"&chapId="+chap_id+"&type="+flag
                        +"&totalQuestion="+toatalStatus+"&currectAnswer="+str_score
                        +"&wrongAnswer="+str_pWrongStatus+ "&catId="+strSectionId, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("response", "" + response);
                        RESULT(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                // A toast is shown only for a timeout with no network response; other errors are
                // just logged.
                if(error.networkResponse == null){
                    if(error.getClass().equals(TimeoutError.class)){
                        // Show timeout error message
                        Toast.makeText(Result.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // The request joins the app-wide Volley queue from AppController, and Volley delivers both
        // listeners on the main thread, which lets them show toasts.
        RequestQueue rq = AppController.getInstance().getRequestQueue();
        rq.add(jsonobj);
    }

    /**
     * A status of "0" is only logged; any other status shows the server's msg text, and a missing
     * key ends in the caught JSONException.
     */
    void RESULT(JSONObject response)
    {
        try {
            if (response.getString("status").equals("0")) {
                Log.e("response====", "" + response);
                response.getString("lastId");
                Log.e("msg====", "" + response.getString("msg"));
            } else {
                Toast.makeText(Result.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Connected means there is an active network and it reports itself as connected; no active
     * network counts as offline.
     */
    private boolean CheckNetConnectivity() {
        ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();

    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Result.this, NaviagteActivity.class);

        intent.putExtra("flagb","game");
        intent.putExtra("SectionId", user.getSectionId());
        intent.putExtra("Chap_no", chap_id);
        intent.putExtra("ChapterTitle",user.getChapterTitle());
        intent.putExtra("ChapterName", user.getChapterName());
        startActivity(intent);
        // Finishing keeps this result screen out of the back stack, so pressing back later does
        // not show it again.
        finish();
    }
}
