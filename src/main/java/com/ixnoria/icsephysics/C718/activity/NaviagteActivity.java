/*
 * Shows a two-column grid of the content types offered for one chapter section and, when a tile is
 * tapped, downloads that type's items and opens the screen for them. onCreate takes class, subject
 * and series codes from UserModel and the chapter and section from the launching Intent; when
 * online, typeList fetches the types and TYPELIST turns them into NavigationModel tiles.
 * NavigateAdapter reports a tap through navType, which calls one request method. That method's
 * response handler parses the JSON into model lists and starts the next activity with them as
 * extras. All requests use AppController's shared Volley queue and one DialogBoxHelper progress
 * dialog.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.adapter.NavigateAdapter;
import com.ixnoria.icsephysics.C718.helper.AppController;
import com.ixnoria.icsephysics.C718.helper.ConnectivityHelper;
import com.ixnoria.icsephysics.C718.helper.DialogBoxHelper;
import com.ixnoria.icsephysics.C718.interfaces.NavigateInterface;
import com.ixnoria.icsephysics.C718.models.AudioModel;
import com.ixnoria.icsephysics.C718.models.DrawingModel;
import com.ixnoria.icsephysics.C718.models.FillBlanksModel;
import com.ixnoria.icsephysics.C718.models.IntroModel;
import com.ixnoria.icsephysics.C718.models.LabelModel;
import com.ixnoria.icsephysics.C718.models.MatchingModel;
import com.ixnoria.icsephysics.C718.models.McqModel;
import com.ixnoria.icsephysics.C718.models.NavigationModel;
import com.ixnoria.icsephysics.C718.models.ShortAnswerModel;
import com.ixnoria.icsephysics.C718.models.TermsModel;
import com.ixnoria.icsephysics.C718.models.TrueFalseModel;
import com.ixnoria.icsephysics.C718.models.UserModel;
import com.ixnoria.icsephysics.C718.models.VideoModel;
import com.ixnoria.icsephysics.C718.models.WorkSheetModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to NavigateAdapter as the NavigateInterface, so every tile tap comes back to
 * navType here. Most fields are scratch values that the response parsers overwrite item by item.
 * Afterwards they hold the last parsed entry, and they can carry values from one parse into the
 * next.
 */
public class NaviagteActivity extends AppCompatActivity implements NavigateInterface {
    private RecyclerView navRecycler;
    private NavigateAdapter navigateAdapter;
    /**
     * series, subj and stuClass come from UserModel in onCreate, and str_chapter comes from the
     * "Chap_no" extra; together with strSectionId they form the query of every request. Most
     * request methods write test_typ before the request goes out. fill, matching, True_false and
     * MCQ read it again when the response arrives, to choose between AudioPlayer and the regular
     * screen.
     */
    private String series, subj, stuClass, str_chapter,test_typ;
    String Url;

    String label;
    /**
     * Set in onCreate from the chapter number and section id. Being static, they are shared by all
     * instances and visible to other classes in the package; nothing in this class reads them
     * back.
     */
    static String chap_id,section_id;



    RecyclerView.LayoutManager mLayoutManager;
    /**
     * The empty defaults do not survive onCreate: getStringExtra returns null for an absent extra.
     * String concatenation then writes the text "null" into request URLs and log lines, for
     * example strSectionId in the category parameter.
     */
    private String strChapName = "";
    private String strChapId = "";
    private String strSectionName = "";
    private String strSectionId = "";
    String strChapterTitle;



    /**
     * CanvasApi writes drawId and question for each entry, typing_data also writes question, and
     * fill writes quetion; after a loop they hold the last entry's values.
     */
    String drawId,question,quetion;

   private String str_pdf,str_title,str_id;
    /**
     * fill, matching, True_false and MCQ share Question, str_answer and opta to optd, overwriting
     * them for every parsed item before building a model. str_answer is only read back in a log
     * line of matching, so there it shows whatever the last tnf, fib or mcq parse left.
     */
    private String Question, str_answer, opta, optb, optc, optd, chech_b;
    /**
     * Each is assigned in TYPELIST when a tile of that type is built, so when a type repeats the
     * last label wins; nothing else in this class reads them.
     */
    String str_label_mch, str_label_vid, str_label_Fib, str_label_mcq, str_label_audio, str_label_srt, str_label_tnf, str_label_Listening, str_label_typing, str_label_ImgAns, str_label_Activity, str_label_parichay, str_label_canvas;
    String urlId,heading,type;
    String video_url,video_image,title;
    /**
     * question_id counts items across fill, matching, True_false and MCQ and is never reset here,
     * so ids keep growing over successive fetches while this activity lives. q_id is its string
     * form for True_false and MCQ, taken before the increment. A first fetch of three tnf items
     * gives ids "0", "1" and "2" and leaves question_id at 3.
     */
    int question_id = 0;
    private String str_typing;
    String q_id="0";
    /**
     * Created once in onCreate and reused for every fetch. Most parsers clear their own list
     * before filling it, and the filled list is handed to the next screen as an Intent extra.
     */
    List<NavigationModel>navList;
   ArrayList<DrawingModel> drawingList;
   ArrayList<String>arrayList;
   ArrayList<McqModel> questList;
   ArrayList<TrueFalseModel> trueList;
   ArrayList<MatchingModel> matchingList;
   ArrayList<FillBlanksModel> fillList;
   ArrayList<VideoModel> videoList;
   ArrayList<AudioModel> audioList;
   ArrayList<ShortAnswerModel> shortList;
   ArrayList<IntroModel> introList;
   ArrayList<LabelModel>labelList;
   ArrayList<WorkSheetModel> workSheetList;
   String fill,part1,part2;

    private MatchingModel matchingModel ;
    private DrawingModel drawingModel;
    private WorkSheetModel workSheetModel;
    private UserModel userModel;
    private DialogBoxHelper dialogBoxHelper;
    /**
     * Becomes "1" once TYPELIST receives a success status; only in that case does onBackPressed
     * send the chapter name and title back to SectionActivity.
     */
    String flag = "0";
    /**
     * For matching, the plain names opta to opte hold up to five left items, the R-suffixed ones
     * the right items and the A-suffixed ones the answers; id is the last typing item's id.
     */
    private String id ,optaA,optbA,optcA,optdA,opteA,optaR,optbR,optcR,optdR,opteR,opte;
   /**
    * Both Introduct and ShortAnswerApi write these. Each loop keeps only the last entry, so when a
    * response has no entries the fields can still hold values from an earlier parse.
    */
   String introId,introTitle,introText;
    ArrayList<TermsModel> termsList;


    /**
     * Wires the grid to an empty navList and stores chapter context in UserModel. If a network is
     * present, it then starts the one request that fills the grid.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naviagte);
        // All lists are allocated before any request is queued, because several parsers, such as
        // ShortAnswerApi and typing_data, call clear or add on them without a null check.
        navList=new ArrayList<>();
        arrayList = new ArrayList<>();
        drawingList=new ArrayList<>();
        questList =new ArrayList<>();
        trueList =new ArrayList<>();
        matchingList =new ArrayList<>();
        fillList =new ArrayList<>();
        videoList =new ArrayList<>();
        audioList =new ArrayList<>();
        termsList =new ArrayList<>();
        introList =new ArrayList<>();
        shortList =new ArrayList<>();
        labelList =new ArrayList<>();
        workSheetList =new ArrayList<>();
        // Routes the toolbar's up arrow to onBackPressed, so both exits clear the UserModel
        // chapter values and return to SectionActivity the same way.
        Toolbar toolbar = findViewById(R.id.toolbar_navigate);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



         // UserModel supplies the class, subject and series codes that go into the query of every
         // request sent from this screen.
         dialogBoxHelper =new DialogBoxHelper(this);
        userModel = new UserModel(this);
        stuClass = userModel.getClassCode();
        subj = userModel.getSubjectCode();
        series = userModel.getSeriesCode();




        // Chap_no becomes the chapter parameter of each request and SectionId the category
        // parameter; ChapterName, ChapterTitle and ChapterId are only passed on as extras or
        // logged.
        Intent intent =getIntent();
        str_chapter = intent.getStringExtra("Chap_no");
        strChapName = intent.getStringExtra("ChapterName");
        strChapId = intent.getStringExtra("ChapterId");
        strChapterTitle = intent.getStringExtra("ChapterTitle");

        strSectionName = intent.getStringExtra("SectionName");
        strSectionId = intent.getStringExtra("SectionId");

        // onBackPressed removes again the chapter name, title and section id written to UserModel
        // here.
        chap_id= str_chapter;
        userModel.setChapterName(strChapName);
        userModel.setChapterTitle(strChapterTitle);
        userModel.setSectionId(strSectionId);
        section_id=strSectionId;




        chech_b = intent.getStringExtra("flagb");
        navRecycler = findViewById(R.id.nav_recycler);


        // Two columns, matching the span count given to the spacing decoration. The adapter starts
        // over the still empty navList, so the grid is blank until TYPELIST runs.
        mLayoutManager = new GridLayoutManager(this, 2);
        navigateAdapter = new NavigateAdapter(this,navList, this);
        navRecycler.setLayoutManager(mLayoutManager);
        // The spacing decoration comes from SectionActivity, with two spans to match the layout
        // manager and the 10 dp gap that dpToPx converts to pixels.
        navRecycler.addItemDecoration(new SectionActivity.GridSpacingItemDecoration(2, dpToPx(), true));
        navRecycler.setItemAnimator(new DefaultItemAnimator());
        navigateAdapter = new NavigateAdapter(this,navList, this);
        navRecycler.setAdapter(navigateAdapter);
        navigateAdapter.notifyDataSetChanged();



        // Without a network only the alert is shown: no request is sent, the grid stays empty and
        // flag stays "0", so back navigation takes the shorter path.
        if (ConnectivityHelper.isConnectedToNetwork(this)) {
            typeList();
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.text_ok, null).show();
        }


    }

    /**
     * Shows the progress dialog and queues one GET for the section's content types, keyed by
     * class, series, chapter, subject and section. Volley delivers the result on the main thread
     * to TYPELIST, which dismisses the dialog.
     */
    private void typeList() {


       dialogBoxHelper.showProgressDialog();
        JsonObjectRequest typeRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/type.php?&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                TYPELIST(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the error is logged and the dialog dismissed. A toast appears only
                // for a timeout without any network response, so other errors leave the grid empty
                // with no message.
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        // Every request in this class goes into the single queue held by the AppController
        // singleton.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(typeRequest);


    }

    // Builds the navigation grid from the section's content types and stores some of them locally
    private void TYPELIST(JSONObject jsonObject) {
        // A JSONException from any missing key jumps to the catch, which only dismisses the dialog
        // and prints the trace. Tiles parsed before the failure stay in navList, but the adapter
        // replacement below is skipped.
        try {
            dialogBoxHelper.dismissProgressDialog();
            if (navList != null) {
                navList.clear();
            }
            // Stored navigation rows for this chapter and section are deleted before the status is
            // checked, so a failure status leaves none; on success, only the types inserted below
            // are stored again.
            ChapterActivity.myDbHandler.delete_nav(str_chapter, strSectionId);
            // Every endpoint used here reports success with status "0"; any other value is treated
            // as no data.
            if (jsonObject.getString("status").equalsIgnoreCase("0")) {

                flag = "1";

                // First pass: each entry of data.type must have both a type and a label key, and
                // becomes a LabelModel appended to labelList in server order.
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                JSONArray jsonArray = jsonObject1.getJSONArray("type");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String type = jsonArray.getJSONObject(i).getString("type");
                    String label = jsonArray.getJSONObject(i).getString("label");
                    LabelModel labelModel = new LabelModel(type, label);
                    labelList.add(labelModel);
                }


                // The second pass turns each recognised type, compared ignoring case, into one
                // tile in server order; an unrecognised type adds nothing. For example
                // [{type:"MCQ",label:"Quiz"},{type:"vid",label:"Clips"}] yields an "mcq" tile then
                // a "vid" tile, and str_label_mcq becomes "Quiz".
                for (int i = 0; i < labelList.size(); i++) {
                    LabelModel labelModel = labelList.get(i);
                    String str_type = labelModel.getType();
                    String str_label = labelModel.getLabel();

                    // The ifs are not chained, but the type names are all distinct, so each entry
                    // matches at most one. Some types are stored under a normalised spelling:
                    // "MCQ" as "mcq" and "Fib" as "fib". navType compares ignoring case, so the
                    // tap still dispatches.
                    if (str_type.equalsIgnoreCase("MCQ")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "mcq", strChapName, strChapterTitle, str_label);
                        str_label_mcq = str_label;
                        navList.add(navigationModel);
                        // Only the mcq, tnf, fib and mch tiles are written through
                        // insertIntoNavigation; the other types are shown but not stored.
                        ChapterActivity.myDbHandler.insertIntoNavigation(navigationModel);


                    }
                    if (str_type.equalsIgnoreCase("tnf")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "tnf", strChapName, strChapterTitle, str_label);
                        str_label_tnf = str_label;
                        navList.add(navigationModel);
                        ChapterActivity.myDbHandler.insertIntoNavigation(navigationModel);
                    }
                    if (str_type.equalsIgnoreCase("Fib")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "fib", strChapName, strChapterTitle, str_label);
                        str_label_Fib = str_label;
                        navList.add(navigationModel);
                        ChapterActivity.myDbHandler.insertIntoNavigation(navigationModel);
                    }
                    if (str_type.equalsIgnoreCase("mch")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "mch", strChapName, strChapterTitle, str_label);
                        str_label_mch = str_label;
                        navList.add(navigationModel);
                        ChapterActivity.myDbHandler.insertIntoNavigation(navigationModel);
                    }

                    if (str_type.equalsIgnoreCase("canvas")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "canvas", strChapName, strChapterTitle, str_label);
                        str_label_canvas = str_label;
                        navList.add(navigationModel);
                    }
                    if (str_type.equalsIgnoreCase("srt")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "srt", strChapName, strChapterTitle, str_label);
                        str_label_srt = str_label;
                        navList.add(navigationModel);
                    }
                    if (str_type.equalsIgnoreCase("parichay")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "parichay", strChapName, strChapterTitle, str_label);
                        str_label_parichay = str_label;
                        navList.add(navigationModel);
                    }
                   if (str_type.equalsIgnoreCase("ImgAns")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "ImgAns", strChapName, strChapterTitle, str_label);
                        str_label_ImgAns = str_label;
                        navList.add(navigationModel);
                    }
                    if (str_type.equalsIgnoreCase("Listening")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "Listening", strChapName, strChapterTitle, str_label);
                        str_label_Listening = str_label;
                        navList.add(navigationModel);
                    }
                    if (str_type.equalsIgnoreCase("typing")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "typing", strChapName, strChapterTitle, str_label);
                        str_label_typing = str_label;
                        navList.add(navigationModel);
                    }
                    // navType has no branch for "rearwo", so tapping this tile starts no request
                    // from this class; the same holds for "Activity".
                    if (str_type.equalsIgnoreCase("rearwo")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "rearwo", strChapName, strChapterTitle, str_label);
                        navList.add(navigationModel);
                    }
                    if (str_type.equalsIgnoreCase("audio")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "audio", strChapName, strChapterTitle, str_label);
                        str_label_audio = str_label;
                        navList.add(navigationModel);
                    }
                   if (str_type.equalsIgnoreCase("vid")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "vid", strChapName, strChapterTitle, str_label);
                        str_label_vid = str_label;
                        navList.add(navigationModel);
                    }
                    if (str_type.equalsIgnoreCase("Activity")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "Activity", strChapName, strChapterTitle, str_label);
                        str_label_Activity = str_label;
                        navList.add(navigationModel);
                    }
                    if (str_type.equalsIgnoreCase("imgtext")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "imgtext", strChapName, strChapterTitle, str_label);
                        navList.add(navigationModel);
                    }
                    if (str_type.equalsIgnoreCase("writing")) {
                        NavigationModel navigationModel = new NavigationModel(series, str_chapter, strSectionId, stuClass, "writing", strChapName, strChapterTitle, str_label);
                        navList.add(navigationModel);
                    }


                }
                // A fresh adapter over the refilled navList replaces the one set in onCreate, which
                // already added the spacing.
                navigateAdapter = new NavigateAdapter(this,navList, this);
                if (navRecycler.getItemDecorationCount() == 0)
                    navRecycler.addItemDecoration(new SectionActivity.GridSpacingItemDecoration(2, dpToPx(), true));
                navRecycler.setItemAnimator(new DefaultItemAnimator());
                // Setting the new adapter makes the grid show the refilled list; the adapter made
                // in onCreate is no longer attached.
                navRecycler.setAdapter(navigateAdapter);

            } else {
                // This getString only checks that "msg" exists. Without that key it throws, the
                // catch runs, and the data_not_found toast is skipped.
                jsonObject.getString("msg");
                Toast.makeText(this, R.string.data_not_found, Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            dialogBoxHelper.dismissProgressDialog();
        }
    }

    /**
     * Converts a fixed 10 dp to pixels using the screen's density and rounds the result: at
     * density 2.0 that is 20 px, and at 2.625 it is 26.25, rounded to 26.
     */
    private int dpToPx() {
        Resources r = getResources();
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics()));
        return px;

    }
       /**
        * NavigateAdapter calls this with a tile's type and label, and the type is compared
        * ignoring case against each supported name. The ifs are independent, but the names are
        * distinct, so at most one request starts per tap. Each branch first checks connectivity
        * and otherwise shows an alert. Most branches show the progress dialog here before calling
        * the request method, and that method's response or error handler dismisses it.
        */
       @Override
    public void navType(String type,String label) {

        if (type.equalsIgnoreCase("MCQ")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                Mcq_Api(label);

            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
            }

        }
        if (type.equalsIgnoreCase("tnf")) {

            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                True_false_Api(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
            }
        }
        if (type.equalsIgnoreCase("mch")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                Matching_Api(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
            }
        }
        if (type.equalsIgnoreCase("fib")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                Fill_Blank(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
            }

        }
        // Audio and Listening tiles use the same audio request; only the label sent with it
        // differs.
        if (type.equalsIgnoreCase("Audio") || type.equalsIgnoreCase("Listening")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                Audio_Api(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
            }

        }
        if (type.equalsIgnoreCase("vid")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                video_api(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
                dialogBoxHelper.dismissProgressDialog();


            }
        }
        if (type.equalsIgnoreCase("typing")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                Typing(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
                dialogBoxHelper.dismissProgressDialog();


            }

        }
        // imgtext and writing do not show the progress dialog here, because imageAnswerDataRequest
        // and workSheetDataRequest show it themselves.
        if (type.equalsIgnoreCase("imgtext")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                imageAnswerDataRequest(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
            }
        }

        if (type.equalsIgnoreCase("canvas")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                Canvas(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
                dialogBoxHelper.dismissProgressDialog();


            }

        }
        if (type.equalsIgnoreCase("srt")) {

            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                shortAnswerApi(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
                dialogBoxHelper.dismissProgressDialog();


            }

        }
        if (type.equalsIgnoreCase("parichay")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                introApi(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
                dialogBoxHelper.dismissProgressDialog();


            }

        }
        if (type.equalsIgnoreCase("ImgAns")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                dialogBoxHelper.showProgressDialog();
                termsToKnow(label);
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
                dialogBoxHelper.dismissProgressDialog();


            }
        }

        // The label is not passed on: the worksheet request uses only class, series, chapter,
        // subject and section.
        if (type.equalsIgnoreCase("writing")) {
            if (ConnectivityHelper.isConnectedToNetwork(this)) {
                workSheetDataRequest();
            } else {
                new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).setPositiveButton(R.string.txt_ok, null).show();
            }
        }






    }

    /**
     * Sends test_typ "workseet" as the type parameter with the chapter and section keys and no
     * label; a method reference hands the response to workSheetResponse. On a timeout with no
     * network response, the toast shows Volley's own error message rather than a string resource.
     */
    void workSheetDataRequest() {
        dialogBoxHelper.showProgressDialog();
        test_typ = "workseet";
        JsonObjectRequest workSheetDataRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/worksheet.php?type=" + test_typ + "&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId, null, this::workSheetResponse, error -> {
            dialogBoxHelper.hideProgressDialog();
            Log.d("Msg", error.toString());
            if (error.networkResponse == null && error.getClass().equals(TimeoutError.class)) {
                Toast.makeText(NaviagteActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(workSheetDataRequest);
    }

    /**
     * Builds a WorkSheetModel for each entry of data, then opens WorkSeetActivity in navigation
     * mode and closes this screen. Before checking the status, it also clears audioList and sets
     * test_typ to "Audio".
     */
    void workSheetResponse(JSONObject response) {
        try {
            dialogBoxHelper.hideProgressDialog();
            if (audioList != null) {
                audioList.clear();
            }
            test_typ = "Audio";
            if (response.getString("status").equalsIgnoreCase("0")) {
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Each entry requires id, type, pdf and title. After the loop, str_pdf holds
                    // the last entry's pdf, and that single value is the one sent to
                    // WorkSeetActivity: with three worksheets, the third one's pdf is passed.
                    str_id = jsonObject.getString("id");
                    type = jsonObject.getString("type");
                    str_pdf = jsonObject.getString("pdf");
                    str_title = jsonObject.getString("title");

                    workSheetModel = new WorkSheetModel(str_id, type, str_pdf, str_title);
                    workSheetList.add(workSheetModel);
                }
                Intent intent = new Intent(NaviagteActivity.this, WorkSeetActivity.class);
                intent.putExtra("str_pdf", str_pdf);
                intent.putExtra("ChapterName", strChapName);
                intent.putExtra("chapterId", strChapId);
                intent.putExtra("SectionId", strSectionId);
                intent.putExtra("Chap_no", str_chapter);
                intent.putExtra("mode", "navigation");
                intent.putExtra("ChapterTitle", strChapterTitle);
                startActivity(intent);
                finish();
            } else {
                // Failure uses the "message" key; if that key is absent, the JSONException path
                // runs instead and no toast appears.
                Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            dialogBoxHelper.hideProgressDialog();
            e.printStackTrace();
        }

    }

    private void imageAnswerDataRequest(String label) {
        dialogBoxHelper.showProgressDialog();
        test_typ = "imgtext";
        // A label equal to "null" in any case is sent as empty. Spaces become %20, so a label "Key
        // Terms" is sent as Key%20Terms, and no other characters are encoded. Every label-taking
        // request below repeats this step.
        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        // Unlike the other error handlers here, this one toasts on any timeout, whether or not a
        // network response is present.
        JsonObjectRequest imageAnswerDataRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/imgtext.php?type=" + test_typ + "&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, object -> imageAnsResponse(object), error -> {
            Log.d("Msg", error.toString());
            dialogBoxHelper.hideProgressDialog();
            if (error.getClass().equals(TimeoutError.class)) {
                Toast.makeText(NaviagteActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(imageAnswerDataRequest);
    }

    /**
     * Parses each data entry into a TermsModel. On success, it opens Imagewithtext with the list
     * and closes this screen.
     */
    private void imageAnsResponse(JSONObject objects) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if (termsList != null) {
                termsList.clear();
            }
            if (objects.getString("status").equalsIgnoreCase("0")) {
                JSONArray jsonArray = objects.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String id = jsonArray.getJSONObject(i).getString("id");
                    String type = jsonArray.getJSONObject(i).getString("type");

                    String title = jsonArray.getJSONObject(i).getString("title");

                    String desc = jsonArray.getJSONObject(i).getString("desc");

                    String image = jsonArray.getJSONObject(i).getString("image");
                    // The constructor gets id, type, title, image and desc in that order. Terms
                    // fills the same constructor with a different layout, so the two target
                    // screens read the slots differently.
                    TermsModel termsModel = new TermsModel(id, type, title, image, desc);
                    termsList.add(termsModel);
                }
                Intent intent = new Intent(NaviagteActivity.this, Imagewithtext.class);
                // An ArrayList resolves to putExtra's Serializable overload, so the list elements
                // must be serializable for the extra to be written; the same applies to every list
                // passed on below.
                intent.putExtra("termslist", termsList);
                intent.putExtra("ChapterName", strChapName);
                intent.putExtra("ChapterTitle", strChapterTitle);
                intent.putExtra("chapterId", strChapId);
                intent.putExtra("SectionId", strSectionId);
                intent.putExtra("Chap_no", str_chapter);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(this, objects.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            dialogBoxHelper.hideProgressDialog();
            e.printStackTrace();
        }
    }
    /**
     * Fetches drawing questions for a canvas tile. navType showed the progress dialog, and
     * CanvasApi or the error listener dismisses it.
     */
    private void Canvas(String label) {
        if(label.equalsIgnoreCase("null")){
            label="";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest canvasRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/canvas.php?&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                CanvasApi(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(canvasRequest);
    }

    private void CanvasApi(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            // Only the exact string "0" counts as success; the ternary just turns that comparison
            // into a boolean.
            boolean status = response.getString("status").equals("0") ? true : false;
            if (status) {
                JSONArray jsonArray = response.getJSONArray("data");
                // Each entry needs id and question. Every DrawingModel is appended to drawingList,
                // which this method does not clear, so anything already in it stays.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    drawId = jsonObject.getString("id");
                    question = jsonObject.getString("question");

                    drawingModel = new DrawingModel(drawId, question);
                    drawingList.add(drawingModel);

                }
                // On success, opens DrawingActivity with the drawing list under the "canvasList"
                // key and closes this screen.
                Intent intent = new Intent(NaviagteActivity.this, DrawingActivity.class);
                intent.putExtra("canvasList", drawingList);
                Log.e("canvasList=====", "" + introList);
                intent.putExtra("ChapterName", strChapName);
                intent.putExtra("ChapterTitle", strChapterTitle);
                intent.putExtra("chapterId", strChapId);
                intent.putExtra("SectionId", strSectionId);
                intent.putExtra("Chap_no", str_chapter);
                startActivity(intent);
                finish();

            } else {
                Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    }


    /**
     * Requests ImgAns items; Terms turns the response into TermsModel objects for ImageAnswer.
     */
    private void termsToKnow(String label) {
        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest imageAnsRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/imgAns.php?&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Terms(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(imageAnsRequest);
    }

    private void Terms(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if (termsList != null) {
                termsList.clear();
            }
            if (response.getString("status").equalsIgnoreCase("0")) {
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String Id = jsonArray.getJSONObject(i).getString("id");
                    String text = jsonArray.getJSONObject(i).getString("text");
                    String title = jsonArray.getJSONObject(i).getString("title");
                    String image = jsonArray.getJSONObject(i).getString("image");
                    // Here the TermsModel slots receive id, title, image, text and an empty
                    // string, so the second slot holds the title rather than a type as in
                    // imageAnsResponse; ImageAnswer has to read them in this order.
                    TermsModel termsModel = new TermsModel(Id, title, image, text, "");
                    termsList.add(termsModel);
                }
                Intent intent = new Intent(NaviagteActivity.this, ImageAnswer.class);
                intent.putExtra("termslist", termsList);
                intent.putExtra("ChapterName", strChapName);
                intent.putExtra("ChapterTitle", strChapterTitle);
                intent.putExtra("chapterId", strChapId);
                intent.putExtra("SectionId", strSectionId);
                intent.putExtra("Chap_no", str_chapter);
                startActivity(intent);
                finish();
            } else {
                // Failure shows a fixed English text rather than the server message or a string
                // resource.
                Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();

            e.printStackTrace();
        }
    }


    /**
     * Requests the intro content for a parichay tile; the lambda hands the result to Introduct.
     */
    private void introApi(String label) {
        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest introRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/parichey.php?&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, object -> Introduct(object), error -> {
            Log.d("Msg", error.toString());
            dialogBoxHelper.dismissProgressDialog();
            if (error.networkResponse == null) {
                if (error.getClass().equals(TimeoutError.class)) {
                    Toast.makeText(NaviagteActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(introRequest);
    }

    private void Introduct(JSONObject object) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if (introList != null) {
                introList.clear();
            }
            String status = object.getString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONArray jsonArray = object.getJSONArray("data");
                // The loop only overwrites introId, introTitle and introText, so after it one
                // IntroModel is built from the last entry: with three entries, only the third
                // reaches Introduction. With an empty data array, the model takes whatever those
                // fields held before.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    introId = jsonObject.getString("id");
                    introTitle = jsonObject.getString("title");
                    introText = jsonObject.getString("text");

                }
                IntroModel introModel = new IntroModel(introId, introTitle, introText);
                introList.add(introModel);
            } else {
                Toast.makeText(this, "Data not found", Toast.LENGTH_SHORT).show();
            }
            // The status is tested twice; this second test starts Introduction and closes this
            // screen only on success.
            if (status.equalsIgnoreCase("0")) {
                Intent intent = new Intent(NaviagteActivity.this, Introduction.class);
                intent.putExtra("introList", introList);
                intent.putExtra("ChapterName", strChapName);
                intent.putExtra("ChapterTitle", strChapterTitle);
                intent.putExtra("chapterId", strChapId);
                intent.putExtra("SectionId", strSectionId);
                intent.putExtra("Chap_no", str_chapter);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Requests short-answer content for an srt tile; ShortAnswerApi handles the response.
     */
    private void shortAnswerApi(String label) {
        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest shortAnsRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/sortQuestions.php?&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ShortAnswerApi(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(shortAnsRequest);
    }

    /**
     * Reads data before checking the status, so a failure response without a data array throws and
     * ends in the catch without the msg toast.
     */
    private void ShortAnswerApi(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            shortList.clear();
            Log.e("response=====", "" + response);
            String status = response.getString("status");
            JSONArray jsonArray = response.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                introId = jsonObject.getString("id");
                introTitle = jsonObject.getString("title");
                introText = jsonObject.getString("text");
            }
            Log.e("data lngth=====", "" + jsonArray.length());
            // As in Introduct, only the last entry becomes the single ShortAnswerModel. It is
            // added to shortList whatever the status, but the list is only sent on when status is
            // "0".
            ShortAnswerModel shortAnswerModel = new ShortAnswerModel(introId, introTitle, introText);
            shortList.add(shortAnswerModel);
            if (status.equalsIgnoreCase("0")) {
                Intent intent = new Intent(NaviagteActivity.this, ShortAnswer.class);
                intent.putExtra("shortList", shortList);
                intent.putExtra("ChapterName", strChapName);
                intent.putExtra("ChapterTitle", strChapterTitle);
                intent.putExtra("chapterId", strChapId);
                intent.putExtra("SectionId", strSectionId);
                intent.putExtra("Chap_no", str_chapter);
                startActivity(intent);
                finish();
            } else {
                // This failure toast reads "msg", while most other handlers here read "message".
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();

            e.printStackTrace();
        }
    }


    /**
     * Public, like Audio_Api and Mcq_Api. It sets test_typ to "typing" and requests the typing
     * exercises for the label.
     */
    public void Typing(String label) {
        test_typ = "typing";
        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest typingRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/request_typing.php?&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("serise", "" + response);
                typing_data(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(typingRequest);
    }

    /**
     * Unlike Introduct, it keeps every entry: each id, question and ans triple becomes an
     * IntroModel in introList, reused here for typing items. data is read before the status, so it
     * must be present either way.
     */
    void typing_data(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            introList.clear();
            Log.e("response=====", "" + response);
            String status = response.getString("status");
            JSONArray jsonArray = response.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                id = jsonObject.getString("id");
                question = jsonObject.getString("question");
                str_typing = jsonObject.getString("ans");
                IntroModel typingModel = new IntroModel(id, question, str_typing);
                introList.add(typingModel);
            }
            // On success, opens Typing with the whole list plus the last entry's id, question and
            // answer as separate extras, then closes this screen. Any other status ends silently,
            // with no toast.
            if (status.equalsIgnoreCase("0")) {
                Intent intent = new Intent(NaviagteActivity.this, Typing.class);
                intent.putExtra("id", id);
                intent.putExtra("typingList", introList);
                intent.putExtra("str_typing", str_typing);
                intent.putExtra("quest", question);
                intent.putExtra("ChapterName", strChapName);
                intent.putExtra("ChapterTitle", strChapterTitle);
                intent.putExtra("chapterId", strChapId);
                intent.putExtra("SectionId", strSectionId);
                intent.putExtra("Chap_no", str_chapter);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();

            e.printStackTrace();
        }
    }

    /**
     * Requests the videos for a vid tile; VIDEO handles the response.
     */
    private void video_api(String label) {
        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest vedioDataRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/video.php?&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                VIDEO(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(vedioDataRequest);
    }

    private void VIDEO(JSONObject response) {

        try {
            dialogBoxHelper.dismissProgressDialog();
            if (videoList != null) {
                videoList.clear();
            }
            Log.e("response=====", "" + response);
            String status = response.getString("status");
            JSONArray jsonArray = response.getJSONArray("data");
            Log.e("data lngth=====", "" + jsonArray.length());
            // Every entry needs title, url and image and becomes a VideoModel in videoList, but
            // only video_url, the last entry's url, is sent to the player: with two videos, the
            // second one plays.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                title = jsonObject.getString("title");
                video_url = jsonObject.getString("url");
                video_image = jsonObject.getString("image");
                VideoModel videoModel = new VideoModel(title, video_url, video_image);
                videoList.add(videoModel);
                Log.e("video_url===", "" + video_url);
                Log.e("video_image===", "" + video_image);
            }

            // This is the one handler that does not call finish, so this screen stays beneath
            // VedioPlayer and back returns here. A failure status shows nothing.
            if (status.equalsIgnoreCase("0")) {
                Intent intent = new Intent(NaviagteActivity.this, VedioPlayer.class);
                intent.putExtra("url", video_url);
                intent.putExtra("ChapterName", strChapName);
                intent.putExtra("ChapterTitle", strChapterTitle);
                intent.putExtra("chapterId", strChapId);
                intent.putExtra("SectionId", strSectionId);
                intent.putExtra("Chap_no", str_chapter);
                startActivity(intent);

            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();

            e.printStackTrace();
        }

    }

    /**
     * Sets test_typ to "Audio" and requests the audio for an Audio or Listening tile; unlike the
     * others, its query also carries app=android.
     */
    public void Audio_Api(String label) {
        test_typ = "Audio";

        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest AudioRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/audio.php?&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&app=android&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Audio(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(AudioRequest);
    }

    /**
     * Expects both a data array and a url object in the response; any missing key throws, and the
     * catch only dismisses the dialog.
     */
    void Audio(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            test_typ = "Audio";
            Log.e("response=====", "" + response);
            // The status is read only as a key check. Its value decides nothing, so the player
            // opens whenever data and url parse.
            response.getString("status");
            JSONArray jsonArray = response.getJSONArray("data");
            JSONObject jsonObject = response.getJSONObject("url");

            urlId = jsonObject.getString("urlId");
            Url = jsonObject.getString("url");
            Log.e("data lngth=====", "" + jsonArray.length());

            // The loop keeps only the last entry's type. With an empty data array, type keeps its
            // earlier value, which may be null or left by a worksheet parse.
            for (int i = 0; i < jsonArray.length(); i++) {
                type = jsonArray.getJSONObject(i).getString("type");
            }
            // The one AudioModel is appended to audioList, which is not cleared here, and the list
            // is passed as "audioList" with name "Audio". The chapter name goes under a lower-case
            // "chapterName" key, unlike the "ChapterName" key other screens get.
            AudioModel audioModel = new AudioModel(urlId, Url, type);
            audioList.add(audioModel);
            Log.e("urlId===", "" + urlId);
            Log.e("Url===", "" + Url);
            Log.e("type===", "" + type);

            Intent intent = new Intent(NaviagteActivity.this, AudioPlayer.class);
            intent.putExtra("audioList", audioList);
            intent.putExtra("name", "Audio");
            intent.putExtra("chapterName", strChapName);
            intent.putExtra("chapterId", strChapId);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("SectionId", strSectionId);
            startActivity(intent);
            finish();

        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();

            e.printStackTrace();
        }
    }

    /**
     * Sets test_typ to "fib" and requests fill-in-the-blank questions; the lambda passes the
     * result to fill.
     */
    void Fill_Blank(String label) {
        test_typ = "fib";
        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest fillBlankRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/questionFill.php?type=" + test_typ + "&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, object -> fill(object), error -> {
            Log.d("Msg", error.toString());
            dialogBoxHelper.dismissProgressDialog();
            if (error.networkResponse == null) {
                if (error.getClass().equals(TimeoutError.class)) {
                    Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(fillBlankRequest);
    }

    void fill(JSONObject object) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if (fillList != null) {
                fillList.clear();
            }
            String status = object.getString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    JSONArray jsonArray1 = jsonObject.getJSONArray("options");
                    // Options are normalised to exactly four strings. Each options array must have
                    // at most four entries: a fifth would index past output and throw an
                    // ArrayIndexOutOfBoundsException, which the JSONException catch does not
                    // handle.
                    String[] output = new String[4];
                    // Pads the slots the server did not fill. For ["a","b"] this loop sets
                    // output[2] and output[3] to "", and the next loop writes "a" and "b" into
                    // output[0] and output[1], giving ["a","b","",""].
                    for (int j = jsonArray1.length(); j < 4; j++) {
                        output[j] = "";
                    }
                    // The cast requires each option to be a JSON string; a number would throw a
                    // ClassCastException.
                    for (int j = 0; j < jsonArray1.length(); j++) {
                        String bn = (String) jsonArray1.get(j);
                        output[j] = bn;
                    }
                    // Copies the four slots into opta to optd for the constructor below.
                    for (int j = 0; j < output.length; j++) {
                        if (j == 0) {
                            opta = output[j];                        }
                        if (j == 1) {
                            optb = output[j];                        }
                        if (j == 2) {
                            optc = output[j];
                                   }
                        if (j == 3) {
                            optd = output[j];
                              }
                    }

                    // Each question needs the keys answer, quetion, fill, part1 and part2, spelled
                    // exactly so.
                    str_answer = jsonObject.getString("answer");
                    quetion = jsonObject.getString("quetion");
                    fill = jsonObject.getString("fill");
                    part1 = jsonObject.getString("part1");
                    part2 = jsonObject.getString("part2");

                    // The id is the current question_id before the increment, so the first fib
                    // question in a fresh activity gets "0".
                    String id = Integer.toString(question_id);
                    FillBlanksModel fillBlanksModel = new FillBlanksModel(part1, part2, opta, optb, optc, optd, str_answer, id,quetion,fill);

                    fillList.add(fillBlanksModel);
                    question_id++;
                }
                if(status.equalsIgnoreCase("0")){
                    Log.e("inside  status"," with audio");


                    // The AudioPlayer branch runs only if test_typ reads "Audio" when the response
                    // arrives. Fill_Blank set it to "fib", so taking this branch depends on
                    // another handler having changed it meanwhile. Otherwise Filltheblanks opens
                    // in navigation mode and this screen closes.
                    if (test_typ.equalsIgnoreCase("Audio")){
                        Log.e("Audio intent"," with audio");

                        Intent intent = new Intent(NaviagteActivity.this, AudioPlayer.class);
                        intent.putExtra("fillQuestionList", fillList);
                        intent.putExtra("audioList", audioList);
                        intent.putExtra("name", "fib");
                        intent.putExtra("chapterName", strChapName);
                        intent.putExtra("chapterId", strChapId);
                        intent.putExtra("ChapterTitle", strChapterTitle);

                        startActivity(intent);
                        finish();
                    }
                    else {
                        Log.e("Audio intent","else part");
                        Intent intent = new Intent(NaviagteActivity.this, Filltheblanks.class);
                        intent.putExtra("fillQuestionList", fillList);
                        intent.putExtra("ChapterName", strChapName);
                        intent.putExtra("chapterId", strChapId);
                        intent.putExtra("SectionId", strSectionId);
                        intent.putExtra("Chap_no", str_chapter);
                        intent.putExtra("mode", "navigation");
                        intent.putExtra("ChapterTitle", strChapterTitle);
                        startActivity(intent);
                        finish();

                    }



                }

            }else{
                // Failure toasts the server's "message"; if that key is missing, the catch runs
                // and nothing is shown.
                Toast.makeText(NaviagteActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }



        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();


            e.printStackTrace();
        }
    }

    /**
     * Sets test_typ to "mch" and requests matching questions; matching parses the result.
     */
    void Matching_Api(String label) {
        test_typ = "mch";

        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest matchRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/match.php?type=" + test_typ + "&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, object -> matching(object), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();

                    }
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(matchRequest);
    }

    void matching(JSONObject object) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if (matchingList != null) {
                matchingList.clear();
            }
            String status = object.getString("status");
            if (status.equalsIgnoreCase("0")) {
                status = object.getString("status");
                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    JSONArray jsonArrayL = jsonObject.getJSONArray("left");
                    JSONArray jsonArrayR = jsonObject.getJSONArray("right");
                    JSONArray jsonArrayA = jsonObject.getJSONArray("answer");
                    // Each entry has left, right and answer arrays, each copied into a String
                    // array sized by its own length.
                    String[] left_arr = new String[jsonArrayL.length()];
                    String[] right_arr = new String[jsonArrayR.length()];
                    String[] ans_arr = new String[jsonArrayA.length()];
                    Log.e("Left_arr=====", "" + left_arr);
                    for (int j = 0; j < jsonArrayL.length(); j++) {
                        String bn = (String) jsonArrayL.get(j);
                        left_arr[j] = bn;
                    }
                    // The right and answer copies run to the left array's length, so both must
                    // have at least as many entries as left. A shorter one makes get throw a
                    // JSONException, and a longer one leaves its extra slots null.
                    for (int j = 0; j < jsonArrayL.length(); j++) {
                        String bn = (String) jsonArrayR.get(j);
                        right_arr[j] = bn;
                    }
                    for (int j = 0; j < jsonArrayL.length(); j++) {
                        String bn = (String) jsonArrayA.get(j);
                        ans_arr[j] = bn;
                    }
                    // Only the first five positions of each array reach fields; later positions
                    // are ignored. A field whose position is past an array's end keeps an earlier
                    // entry's value.
                    for (int j = 0; j < left_arr.length; j++) {
                        if (j == 0) {
                            opta = left_arr[j];
                            Log.e("opa=====", "" + opta);


                        }
                        if (j == 1) {
                            optb = left_arr[j];
                            Log.e("opb=====", "" + optb);


                        }
                        if (j == 2) {
                            optc = left_arr[j];
                            Log.e("opc=====", "" + optc);


                        }
                        if (j == 3) {
                            optd = left_arr[j];

                            Log.e("opd=====", "" + optd);
                        }
                        if (j == 4) {
                            opte = left_arr[j];

                            Log.e("ope=====", "" + opte);
                        }
                    }
                    for (int j = 0; j < right_arr.length; j++) {
                        if (j == 0) {
                            optaR = right_arr[j];
                            Log.e("opaR=====", "" + optaR);


                        }
                        if (j == 1) {
                            optbR = right_arr[j];
                            Log.e("opbR=====", "" + optbR);


                        }
                        if (j == 2) {
                            optcR = right_arr[j];
                            Log.e("opcR=====", "" + optcR);


                        }
                        if (j == 3) {
                            optdR = right_arr[j];

                            Log.e("opdR=====", "" + optdR);
                        }
                        if (j == 4) {
                            opteR = right_arr[j];

                            Log.e("opeR=====", "" + opteR);
                        }
                    }
                    for (int j = 0; j < ans_arr.length; j++) {
                        if (j == 0) {
                            optaA = ans_arr[j];
                            Log.e("opa=====", "" + optaA);


                        }
                        if (j == 1) {
                            optbA = ans_arr[j];
                            Log.e("opb=====", "" + optbA);


                        }
                        if (j == 2) {
                            optcA = ans_arr[j];
                            Log.e("opc=====", "" + optcA);


                        }
                        if (j == 3) {
                            optdA = ans_arr[j];

                            Log.e("opd=====", "" + optdA);
                        }
                        if (j == 4) {
                            opteA = ans_arr[j];

                            Log.e("ope=====", "" + opteA);
                        }
                    }
                    Log.e("str_answer===", "" + str_answer);
                    // The answer count picks the constructor: three answers call the nine-argument
                    // form with opta to optc, optaR to optcR and optaA to optcA. With zero or more
                    // than five answers no branch runs, so matchingModel keeps the previous
                    // entry's model, or null if there was none, and that is added again.
                    if (ans_arr.length == 1) {
                        matchingModel = new MatchingModel(opta, optaR, optaA);

                    }
                    else if (ans_arr.length == 2) {
                        matchingModel = new MatchingModel(opta, optb, optaR, optbR, optaA, optbA);

                    } else if (ans_arr.length == 3) {
                        matchingModel = new MatchingModel(opta, optb, optc, optaR, optbR, optcR, optaA, optbA, optcA);

                    } else if (ans_arr.length == 4) {
                        matchingModel = new MatchingModel(opta, optb, optc, optd, optaR, optbR, optcR, optdR, optaA, optbA, optcA, optdA);


                    } else if (ans_arr.length == 5) {
                        matchingModel = new MatchingModel(opta, optb, optc, optd, opte, optaR, optbR, optcR, optdR, opteR, optaA, optbA, optcA, optdA, opteA);

                    }

                    // question_id still advances for each matching entry, although these models
                    // carry no id.
                    matchingList.add(matchingModel);
                    question_id++;

                }
            } else {
                Toast.makeText(NaviagteActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
            }
            // The launch depends on a second read of status. As in fill, test_typ decides whether
            // AudioPlayer opens; otherwise Matching opens, and either way this screen closes.
            if (object.getString("status").equalsIgnoreCase("0")) {
                if (test_typ.equalsIgnoreCase("Audio")) {

                    Intent intent = new Intent(NaviagteActivity.this, AudioPlayer.class);
                    intent.putExtra("mcqQuestionList", matchingList);
                    intent.putExtra("audioList", audioList);
                    intent.putExtra("name", "mch");
                    intent.putExtra("heading", heading);
                    intent.putExtra("chapterName", strChapName);
                    intent.putExtra("chapterId", strChapId);
                    intent.putExtra("ChapterTitle", strChapterTitle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(NaviagteActivity.this, Matching.class);
                    intent.putExtra("mcqQuestionList", matchingList);
                    intent.putExtra("ChapterName", strChapName);
                    intent.putExtra("chapterId", strChapId);
                    intent.putExtra("heading", heading);
                    intent.putExtra("SectionId", strSectionId);
                    intent.putExtra("Chap_no", str_chapter);
                    intent.putExtra("ChapterTitle", strChapterTitle);
                    startActivity(intent);
                    finish();

                }
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();

            e.printStackTrace();
        }
    }

    /**
     * Uses the same question endpoint as Mcq_Api, with type "tnf"; True_false parses the result.
     */
    void True_false_Api(String label) {

        test_typ = "tnf";

        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest trueRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/quetions.php?type=" + test_typ + "&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                True_false(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(trueRequest);
    }

    void True_false(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if (trueList != null) {
                trueList.clear();
            }
            Log.e("response=====", "" + response);
            String status = response.getString("status");
            if (status.equalsIgnoreCase("0")) {
                JSONArray jsonArray = response.getJSONArray("data");
                Log.e("data lngth=====", "" + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Question = jsonObject.getString("question");
                    str_answer = jsonObject.getString("answer");
                    // The server marks line breaks as <@br>; they become newline characters before
                    // the text is stored.
                    String questionText = Question.replaceAll("<@br>", "\n");

                    // Each item gets the current q_id, and then question_id and q_id advance
                    // together, giving ids "0", "1" and "2" for the first three items of a fresh
                    // activity.
                    TrueFalseModel trueFalseModel = new TrueFalseModel(questionText, str_answer, q_id);
                    trueList.add(trueFalseModel);
                    question_id++;
                    q_id= String.valueOf(question_id);

                }

            } else {
                Toast.makeText(NaviagteActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();
            }


            // On success, the list goes to AudioPlayer if test_typ reads "Audio" at this point,
            // and otherwise to TrueFalseActivity in navigation mode; either way this screen
            // closes.
            if (status.equalsIgnoreCase("0")) {
                if (test_typ.equalsIgnoreCase("Audio")) {
                    Intent intent = new Intent(NaviagteActivity.this, AudioPlayer.class);
                    intent.putExtra("tnfQuestionList", trueList);
                    intent.putExtra("audioList", audioList);
                    intent.putExtra("name", "tnf");
                    intent.putExtra("chapterName", strChapName);
                    intent.putExtra("chapterId", strChapId);
                    intent.putExtra("ChapterTitle", strChapterTitle);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(NaviagteActivity.this, TrueFalseActivity.class);
                    intent.putExtra("tnfQuestionList", trueList);
                    intent.putExtra("ChapterName", strChapName);
                    Log.e("strChapNamenav==", "" + strChapName);
                    intent.putExtra("chapterId", strChapId);
                    intent.putExtra("SectionId", strSectionId);
                    intent.putExtra("Chap_no", str_chapter);
                    intent.putExtra("mode", "navigation");
                    intent.putExtra("ChapterTitle", strChapterTitle);
                    Log.e("strChapterTitlenav==", "" + strChapterTitle);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();

            e.printStackTrace();
        }
    }

    /**
     * Sets test_typ to "mcq" and requests multiple-choice questions from the same endpoint the
     * true/false request uses.
     */
    public void Mcq_Api(String label) {
        test_typ = "mcq";

        if (label.equalsIgnoreCase("null")) {
            label = "";
        }
        label = label.replace(" ", "%20");
        JsonObjectRequest mcqRequest = new JsonObjectRequest(Request.Method.GET, "https://www.learning.example/EduApp/ICSEPhysics_app/quetions.php?type=" + test_typ + "&class=" + stuClass + "&series=" + series + "&chapter=" + str_chapter + "&sub=" + subj + "&category=" + strSectionId + "&label=" + label, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MCQ(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(NaviagteActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(mcqRequest);
    }

    void MCQ(JSONObject response) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if (questList != null) {
                questList.clear();
            }
            Log.e("response=====", "" + response);
            String status = response.getString("status");


            // data is read before the status, so a failure response without it throws. With a
            // failure status and data present, questList is built, but no screen opens and no
            // toast appears.
            JSONArray jsonArray = response.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                JSONArray jsonArray1 = jsonObject.getJSONArray("options");
                // Options are padded to four exactly as in fill, with the same limit of at most
                // four string options per question.
                String[] output = new String[4];
                for (int j = jsonArray1.length(); j < 4; j++) {
                    output[j] = "";
                }
                for (int j = 0; j < jsonArray1.length(); j++) {
                    String bn = (String) jsonArray1.get(j);
                    output[j] = bn;
                }
                for (int j = 0; j < output.length; j++) {
                    if (j == 0) {
                        opta = output[j];
                        Log.e("opa=====", "" + opta);


                    }
                    if (j == 1) {
                        optb = output[j];
                        Log.e("opb=====", "" + optb);


                    }
                    if (j == 2) {
                        optc = output[j];
                        Log.e("opc=====", "" + optc);


                    }
                    if (j == 3) {
                        optd = output[j];

                        Log.e("opd=====", "" + optd);
                    }
                }
                Question = jsonObject.getString("question");
                String questionText = Question.replaceAll("<@br>", "\n");
                str_answer = jsonObject.getString("answer");
                // Each question must also carry a url key, which is stored in the model with the
                // text and options.
                String mcq_url = jsonObject.getString("url");

                // Arguments go in as text, opta, optb, optd, q_id, optc, answer and url; keep this
                // order in step with McqModel's parameters.
                McqModel mcqModel = new McqModel(questionText, opta, optb, optd, q_id, optc, str_answer, mcq_url);

                questList.add(mcqModel);
                question_id++;
                q_id= String.valueOf(question_id);
                Log.e("chapterId===",""+strChapId);



            }
            // On success, AudioPlayer or McqActivity opens as in True_false, and this screen
            // closes.
            if (status.equalsIgnoreCase("0")) {
                if (test_typ.equalsIgnoreCase("Audio")) {

                    Intent intent = new Intent(NaviagteActivity.this, AudioPlayer.class);
                    intent.putExtra("mcqQuestionList", questList);
                    intent.putExtra("audioList", audioList);
                    intent.putExtra("name", "MCQ");
                    intent.putExtra("chapterName", strChapName);
                    intent.putExtra("chapterId", strChapId);
                    intent.putExtra("ChapterTitle", strChapterTitle);
                    startActivity(intent);
                    finish();
                } else {

                    Intent intent = new Intent(NaviagteActivity.this, McqActivity.class);
                    intent.putExtra("mcqQuestionList", questList);
                    intent.putExtra("flag", "mcq");
                    intent.putExtra("SectionId", strSectionId);
                    intent.putExtra("ChapterName", strChapName);
                    intent.putExtra("Chap_no", str_chapter);
                    intent.putExtra("mode", "navigation");
                    intent.putExtra("ChapterTitle", strChapterTitle);
                    startActivity(intent);
                    finish();

                }

            }
        } catch (JSONException e) {
            dialogBoxHelper.dismissProgressDialog();

            e.printStackTrace();
        }
    }


    /**
     * Replaces the default back behaviour: it clears the chapter values stored in onCreate, starts
     * SectionActivity and finishes, so this screen is never resumed from the back stack.
     */
    @Override
    public void onBackPressed() {
        userModel.removeChapterTitle();
        userModel.removeSectionId();

        userModel.removeChapterName();



        // With a network and a successful type fetch, SectionActivity also gets the chapter name
        // and title; otherwise it gets only the chapter id. Both paths take that id from
        // SectionActivity's static strChapId, not from this screen's strChapId.
        if (ConnectivityHelper.isConnectedToNetwork(this)&&flag.equalsIgnoreCase("1")) {
            Intent intent =new Intent(NaviagteActivity.this,SectionActivity.class);
            intent.putExtra("ChapterName", strChapName);
            intent.putExtra("ChapterTitle", strChapterTitle);
            intent.putExtra("ChapterId", SectionActivity.strChapId);
            startActivity(intent);
            finish();
        }else {
            Intent intent = new Intent(NaviagteActivity.this, SectionActivity.class);
            intent.putExtra("ChapterId", SectionActivity.strChapId);
            startActivity(intent);
            finish();
        }
    }


}
