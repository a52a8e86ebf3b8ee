/*
 * Home screen that lists chapters in a horizontal RecyclerView with a navigation drawer. onCreate
 * creates the shared database handler, stores fixed class, subject and series codes on the user
 * model, and fills the drawer header. It then binds the adapter to the empty chapterList and, when
 * a network is available, requests chapters 400 ms later. chap_Api sends a Volley GET, and
 * responseData appends each returned chapter and refreshes the adapter. A tapped chapter comes
 * back through the Callbacks method getDetails, which opens the section screen.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.adapter.ChapterAdapter;
import com.ixnoria.icsephysics.C718.database.MyDbHandler;
import com.ixnoria.icsephysics.C718.helper.AppController;
import com.ixnoria.icsephysics.C718.helper.ConnectivityHelper;
import com.ixnoria.icsephysics.C718.helper.DialogBoxHelper;
import com.ixnoria.icsephysics.C718.interfaces.Callbacks;
import com.ixnoria.icsephysics.C718.models.Chapter;
import com.ixnoria.icsephysics.C718.models.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Callbacks {

    /**
     * Static so that other screens can reach the handler created here; it is replaced each time
     * onCreate runs.
     */
    @SuppressLint("StaticFieldLeak")
    public static MyDbHandler myDbHandler;
    ChapterAdapter chapterAdapter;
    List<Chapter> chapterList;

    DialogBoxHelper dialogBoxHelper;
    Chapter chapterModel;

    UserModel user;
    private String packageName;
    ImageView navHeaderImage;
    TextView navHeaderName, navHeaderEmail;
    /**
     * These three codes go into the chapter request's query string and onto the user model.
     */
    String strClass = "7";
    String strSeries = "12";
    String strSub = "2";
    String chapterId;
    String chapterName, chapterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        myDbHandler = new MyDbHandler(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        dialogBoxHelper = new DialogBoxHelper(this);
        chapterList = new ArrayList<>();
        packageName = this.getApplication().getPackageName();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Makes the toolbar icon match the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        user = new UserModel(this);
        user.setClassCode(strClass);
        user.setSubjectCode(strSub);
        user.setSeriesCode(strSeries);
        String name = user.getUserName();
        String email = user.getUserEmail();

        View hView = navigationView.getHeaderView(0);
        navHeaderName = hView.findViewById(R.id.nav_header_name);
        navHeaderEmail = hView.findViewById(R.id.nav_header_email);
        navHeaderImage = hView.findViewById(R.id.nav_header_image);
        navHeaderName.setText(name);
        navHeaderEmail.setText(email);
        // Replaces the email set just above with the class label resource, so the header never
        // shows the email.
        navHeaderEmail.setText(R.string.txt_class);

        // Runs before chap_Api so the adapter exists when responseData notifies it.
        setRecyclerView();
        if (ConnectivityHelper.isConnectedToNetwork(this)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    chap_Api();
                }
            }, 400);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.internet_error_name)
                    .setPositiveButton(R.string.text_ok, null)
                    .show();
        }
    }

    /**
     * The adapter holds the same chapterList reference, so rows appended in responseData appear
     * after notifyDataSetChanged. Passing this activity as the callback routes taps to getDetails.
     */
    private void setRecyclerView() {
        RecyclerView rcMyTask = (RecyclerView) findViewById(R.id.chapter_list);
        rcMyTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chapterAdapter = new ChapterAdapter(this, chapterList, ChapterActivity.this);
        rcMyTask.setAdapter(chapterAdapter);
        chapterAdapter.notifyDataSetChanged();
    }

    public void chap_Api() {
        dialogBoxHelper.showProgressDialog();
        // With the fixed codes this requests class=7, sub=2 and series=12.
        final String urlJsonObj = "https://www.app-host.example/MobileApp/ICSEPhysics_app/chapter.php?class=" + strClass + "&sub=" + strSub + "&series=" + strSeries;
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, urlJsonObj, null, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                responseData(response);
            }
        },

                new Response.ErrorListener() {


                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogBoxHelper.dismissProgressDialog();
                        Log.d("Msg", error.toString());
                        // A toast appears only when no HTTP response arrived, as with a timeout or
                        // no connection; a server error response only closes the progress dialog.
                        if (error.networkResponse == null) {

                            Toast.makeText(ChapterActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                        }
                    }
                });
        // Every call goes through the app's one request queue.
        AppController.getInstance().getRequestQueue().add(req);
    }

    /**
     * A status of "0" means success. Each array element must have chap_id, chap_name and
     * chapT_name. A missing key throws, which stops the loop with the earlier chapters already
     * added but the adapter not notified. The list is appended to and never cleared.
     */
    void responseData(JSONObject str) {
        try {
            dialogBoxHelper.dismissProgressDialog();
            if (str.getString("status").equals("0")) {
                JSONArray jsonArray = str.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject chap = (JSONObject) jsonArray.get(i);
                    chapterId = chap.getString("chap_id");
                    chapterName = chap.getString("chap_name");
                    chapterTitle = chap.getString("chapT_name");
                    chapterModel = new Chapter(chapterName, chapterId, chapterTitle);
                    chapterList.add(chapterModel);
                }
                chapterAdapter.notifyDataSetChanged();
            } else {
                // Any other status shows the server's "msg" text.
                Toast.makeText(this, str.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dialogBoxHelper.dismissProgressDialog();
        }
    }



    /**
     * Share sends a store link built from the package name. Logout clears the stored user, opens
     * the login screen and finishes this one. The drawer closes after every choice, and returning
     * false leaves the item unhighlighted.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_share) {

            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareBody = "\n" + "Share the App" + "\n\n" + "https://play.google.com/store/apps/details?id=" + packageName + "\n\n";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, ""));
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else if (id == R.id.nav_updateProfile) {
            Intent main = new Intent(this, UpdateProfileActivity.class);
            startActivity(main);
        } else if (id == R.id.nav_feedback) {

            Intent main = new Intent(this, FeedbackActivity.class);
            startActivity(main);
        } else if (id == R.id.nav_aboutus) {
            Intent main = new Intent(this, AboutUs.class);
            startActivity(main);
        } else if (id == R.id.nav_logout) {
            user.removeuser();
            Intent nxtScreen = new Intent(ChapterActivity.this, NewLogin.class);
            startActivity(nxtScreen);
            finish();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back shows the app's custom dialog instead of leaving the screen.
        CustomDialog cdd = new CustomDialog(ChapterActivity.this);
        cdd.setTitle(R.string.app_name);
        cdd.show();
    }

    @Override
    public void getDetails(String selChapterNo, int pos) {
        Intent in = new Intent(this, SectionActivity.class);
        in.putExtra("ChapterName", chapterList.get(pos).getcName());
        in.putExtra("ChapterId", selChapterNo);
        in.putExtra("ChapterTitle", chapterList.get(pos).getChapteName());
        startActivity(in);

    }
}
