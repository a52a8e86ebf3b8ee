/*
 * Sends one typed answer per prompt to a quiz backend. The prompts come from the intent; next()
 * shows them in order and advances an index. Each send shows a blocking dialog and makes a GET
 * request; a successful reply closes the dialog and calls next(). When next() runs with no prompt
 * left, back navigation returns to the navigation screen with the section and chapter extras.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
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
import com.ixnoria.icsephysics.C718.models.IntroModel;
import com.ixnoria.icsephysics.C718.models.UserModel;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows the "typingList" prompts one at a time. Sending posts the answer and then advances, and
 * the reply to the last answer leaves the screen.
 */
public class Typing extends AppCompatActivity {


    EditText editText;
    String short_typing, str_chapter;
    Toolbar toolbar;
    UserModel userModel;
    String user_id;
    TextView textView;
    private String ans;

    ProgressDialog progressBar;
    String strChapName,strSectionId,strChapterTitle;
    private String question;
    IntroModel typingModel;
    Button button;
    ImageView imageView;
    private ArrayList<IntroModel> typingList;
    /**
     * Cached list length, which next() compares against the index.
     */
    private int size;
    /**
     * Index of the next prompt to show; after next() it is one past the prompt on screen.
     */
    private int i = 0;
    String str_type, id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typing);
        toolbar = findViewById(R.id.toolbar_type);
        userModel = new UserModel(this);
        progressBar = new ProgressDialog(this);
        typingList = new ArrayList<>();
        strSectionId = getIntent().getStringExtra("SectionId");
        str_chapter = getIntent().getStringExtra("Chap_no");
        strChapterTitle= getIntent().getStringExtra("ChapterTitle");
        strChapName= getIntent().getStringExtra("ChapterName");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        textView = findViewById(R.id.txt_input_text);
        editText = findViewById(R.id.edt_text_input);
        editText.setOnEditorActionListener(listener);
        button = findViewById(R.id.send_data);
        typingList = (ArrayList<IntroModel>) getIntent().getSerializableExtra("typingList");
        size = typingList.size();
        next();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every press sends the prompt on screen, the last one too; the reply's next()
                // leaves once no prompt is left.
                dialogBox();
                typing_Api();
            }
        });

    }


    /**
     * The keyboard's Next action moves to the following prompt without sending the current text;
     * returning false lets the default action handling go on.
     */
    private TextView.OnEditorActionListener listener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
            if (i == EditorInfo.IME_ACTION_NEXT) {
                next();
            }
            return false;
        }
    };

    /**
     * With 3 prompts, calls one to three show them, and the third also relabels the button; the
     * fourth call, made by the last reply, leaves the screen. An empty list leaves at once from
     * onCreate.
     */
    public void next() {
        if (i < size) {
            editText.setText("");
            typingModel = typingList.get(i);
            question = typingModel.getTitle();
            textView.setText(Html.fromHtml(question));
            i++;
            if (i == size)
                button.setText(R.string.done);
        } else {
            onBackPressed();
        }

    }

    public void dialogBox() {
        // A non-cancelable dialog blocks further presses until the response or error handler
        // cancels it.
        progressBar.setCancelable(false);
        progressBar.setMessage("Please wait...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();
    }

    void typing_Api() {
        user_id = userModel.getUserId();
        // The answer is URL-encoded because it is placed directly into the query string.
        short_typing = Uri.encode(editText.getText().toString());
        // The id comes from the prompt currently shown, since next() has already moved i past it.
        id = typingModel.getId();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://www.quiz-backend.example/app/insert_typing.php?" +
                        "typing=" + short_typing + "&userId=" + user_id + "&qid=" + id,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response", "" + response);
                progressBar.cancel();
                next();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Msg", error.toString());
                // Every failure dismisses the dialog, so the user can send again.
                progressBar.cancel();
                // Only a timeout with no server response shows a message; other errors are just
                // logged.
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(Typing.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        // Back, and running out of prompts, both return to the navigation screen with the extras
        // this screen was opened with, and finish this one.
        Intent intent = new Intent(this, NaviagteActivity.class);
        intent.putExtra("flagb","game");
        intent.putExtra("SectionId", strSectionId);
        intent.putExtra("Chap_no", str_chapter);
        intent.putExtra("ChapterTitle", strChapterTitle);
        intent.putExtra("ChapterName", strChapName);
        startActivity(intent);
        finish();
    }
}
