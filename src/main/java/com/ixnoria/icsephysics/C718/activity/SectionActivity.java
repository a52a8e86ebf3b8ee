/*
 * Shows the sections of one chapter in a two-column grid and opens the chosen section. onCreate
 * reads the chapter extras and the user's class, subject and series codes and builds the empty
 * grid. If a network was found, it sends a Volley GET for the sections 400 ms later. responseData
 * appends each returned section to sectionList, which the adapter shares, saves it through
 * ChapterActivity.myDbHandler and refreshes the grid. A tapped card comes back through the
 * Callbacks method getDetails, which opens NaviagteActivity for that section and finishes this
 * screen.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.adapter.SectionAdapter;
import com.ixnoria.icsephysics.C718.helper.AppController;
import com.ixnoria.icsephysics.C718.helper.ConnectivityHelper;
import com.ixnoria.icsephysics.C718.helper.DialogBoxHelper;
import com.ixnoria.icsephysics.C718.interfaces.Callbacks;
import com.ixnoria.icsephysics.C718.models.Chapter;
import com.ixnoria.icsephysics.C718.models.Section;
import com.ixnoria.icsephysics.C718.models.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionActivity extends AppCompatActivity implements Callbacks {

    RecyclerView recyclerView;
    SectionAdapter sectionAdapter;
    Section sectionModel;
    Chapter chapter;

    /**
     * Public and static, so other classes read the current chapter id without an instance; each
     * onCreate overwrites it with the "ChapterId" extra.
     */
    public static String strChapId;
    private String strChapName = "";
    private String strClass, strSub, strSeries;
    UserModel userModel;
    private DialogBoxHelper dialogBoxHelper;
    private ProgressDialog progressBar;

    TextView chapternumber,chapterTitle;
    Toolbar toolbar;
    String chapter_title;
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);

        userModel = new UserModel(this);

        // Read once here and used only as query parameters in makeJSONSectionRequest.
        strClass = userModel.getClassCode();
        strSub = userModel.getSubjectCode();
        strSeries = userModel.getSeriesCode();
        dialogBoxHelper = new DialogBoxHelper(this);

        toolbar = findViewById(R.id.toolbar_section);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        chapternumber=findViewById(R.id.title);
        chapterTitle=findViewById(R.id.chaptername);

        Intent intent = getIntent();

        strChapName = intent.getStringExtra("ChapterName");
        strChapId = intent.getStringExtra("ChapterId");
        chapter_title=intent.getStringExtra("ChapterTitle");
        chapternumber.setText(strChapName);
    chapterTitle.setText(chapter_title);

        setUpRecyclerView();

        // Connectivity is checked only at creation; when offline, a dialog is shown, no request is
        // sent and the grid stays empty.
        if (ConnectivityHelper.isConnectedToNetwork(this)) {

            // The Handler is created on the main thread in onCreate, so after the 400 ms delay the
            // request is also queued from the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    makeJSONSectionRequest();
                }
            }, 400);

        } else {
            new AlertDialog.Builder(this).setMessage(R.string.internet_error_name).
                    setPositiveButton(R.string.text_ok, null).show();
        }
    }

    /**
     * Initialized with the object, before onCreate, because setUpRecyclerView hands this same list
     * to SectionAdapter. responseData appends to it in place so notifyDataSetChanged shows the new
     * items; assigning a new list would leave the adapter holding the old one.
     */
    List<Section> sectionList = new ArrayList<>();

    private void setUpRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.section_list);
        // The grid's two columns must match the spanCount given to the decoration below, or the
        // column worked out from the position would not match where the item is laid out.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        sectionAdapter = new SectionAdapter(this, sectionList, this);

        int spanCount = 2;
        int spacing = 10;
        boolean includeEdge = true;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, dpToPx(spacing), includeEdge));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(sectionAdapter);
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * Splits spacing so every gap has the same width. With includeEdge, spacing 30 px and two
         * columns, column 0 gets left 30 and right 15, and column 1 gets left 15 and right 30.
         * That leaves 30 at each outer edge and 15 + 15 = 30 in the middle. Integer division can
         * split an odd spacing unevenly, e.g. 25 gives 12 and 13.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing while every row gets bottom spacing, so rows
                // are separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get 0: with spacing 30, column 0 gets left 0 and
                // right 15, column 1 gets left 15 and right 0, and only rows after the first get
                // top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Called by the adapter through Callbacks with the section id as cardDetails; position indexes
     * sectionList, so it must be the item's position in that list. finish removes this screen from
     * the back stack.
     */
    @Override
    public void getDetails(String cardDetails, int position) {

        Intent intent = new Intent(SectionActivity.this, NaviagteActivity.class);
        intent.putExtra("SectionName", sectionList.get(position).getSectionName());
        intent.putExtra("SectionId", cardDetails);
        intent.putExtra("Chap_no", sectionList.get(position).getChap_no());
        intent.putExtra("ChapterTitle",sectionList.get(position).getChapterTitle());
        intent.putExtra("ChapterName",sectionList.get(position).getChapterNumber());

        intent.putExtra("flagb", "section");
        startActivity(intent);
        finish();
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // applyDimension scales dp by the display density, e.g. 10 dp at density 2.0 gives 20.0,
        // and Math.round returns the nearest whole pixel.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * A json request to retrieve the sections of the chapter
     */
    private void makeJSONSectionRequest() {
        // The dialog opened here is dismissed in responseData, in its JSON error path, or in the
        // error listener.
        dialogBoxHelper.showProgressDialog();

        // The class, subject and series codes from UserModel and the chapter id from the intent
        // select which sections the server returns.
        String strSection = "https://api.example/app/category.php?class=" + strClass + "&sub=" + strSub + "&series=" + strSeries + "&chapter="+strChapId;
        JsonObjectRequest jsonObject = new JsonObjectRequest(Request.Method.GET, strSection, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        responseData(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                Log.d("Msg", error.toString());
                // Every error dismisses the progress dialog. Only a timeout with no network
                // response also shows the toast; other errors are only logged.
                dialogBoxHelper.dismissProgressDialog();
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(SectionActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        //Instantiate the RequestQueue.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // The queue comes from AppController, and Volley delivers the response or error listener
        // on the main thread.
        queue.add(jsonObject);
    }

    void responseData(JSONObject response) {

        try {

            dialogBoxHelper.dismissProgressDialog();

            // A status of "0" counts as success; any other value shows the server's "msg" text,
            // and a missing key throws JSONException, which is only printed.
            if (response.getString("status").equals("0")) {

                JSONArray array = response.getJSONArray("data");

                for (int i = 0; i < array.length(); i++) {

                    JSONObject sectionObj = (JSONObject) array.get(i);
                    String secId = sectionObj.getString("cat_id");
                    String secName = sectionObj.getString("cat_name");

                    // Each section carries this screen's chapter id, name and title, so getDetails
                    // can forward them later.
                    sectionModel = new Section(secName, secId, strChapId, strChapName,chapter_title);
                    sectionList.add(sectionModel);

                    // Relies on the static myDbHandler in ChapterActivity already being set; each
                    // returned section is written through it as it is added to the list.
                    ChapterActivity.myDbHandler.insertIntoCategory(sectionModel);
                }
                // One refresh after the loop redraws the grid with all appended sections.
                sectionAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(SectionActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            dialogBoxHelper.dismissProgressDialog();
        }
    }
}
