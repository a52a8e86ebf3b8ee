/*
 * Collects a free-text feedback message and posts it to a remote endpoint through the shared
 * request queue. Tapping the button runs validation(), which calls makeJsonFeedbackRequest() only
 * for non-empty text while a network is available. The two listener fields then handle the reply:
 * one dismisses the progress dialog, shows the server's message and on success opens
 * ChapterActivity, and the other only dismisses the dialog and logs.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.helper.AppController;
import com.ixnoria.icsephysics.C718.helper.ConnectivityHelper;
import com.ixnoria.icsephysics.C718.helper.CustomRequest;
import com.ixnoria.icsephysics.C718.helper.DialogBoxHelper;
import com.ixnoria.icsephysics.C718.models.UserModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends AppCompatActivity {
    Toolbar toolbar;
    Button button;
    EditText editText;
    UserModel userModel;

    ProgressDialog progressBar;
    String feedback;
    private DialogBoxHelper dialogBoxHelper;
    /**
     * Sent unchanged as the appId parameter with every feedback request.
     */
    private String appId="152";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        userModel = new UserModel(this);
        toolbar=findViewById(R.id.toolbar_fd);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        editText = findViewById(R.id.edt_feedback);
        button = findViewById(R.id.btn_feedback);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validation();
            }
        });
        dialogBoxHelper = new DialogBoxHelper(this);

    }
    /**
     * Trims before checking, so input of only spaces counts as empty and is never sent; the
     * trimmed text is stored in feedback, which the request builder reads.
     */
    private void validation() {
        feedback = editText.getText().toString().trim();
        if(feedback.isEmpty()){
            Toast.makeText(this, R.string.txt_ener_feedback, Toast.LENGTH_SHORT).show();
        }

        else if (ConnectivityHelper.isConnectedToNetwork(this)) {
            makeJsonFeedbackRequest();
        }else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The progress dialog shown here stays up until one of the two listeners dismisses it.
     */
    private void makeJsonFeedbackRequest() {
        dialogBoxHelper.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", userModel.getUserId());
        params.put("feedback", feedback);
        params.put("appId", appId);

        // The request carries three form fields, userId, feedback and appId, and is queued under
        // the tag feedback_tag.
        AppController.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST,
                "https://feedback-host.example/app/physics_app/feedback.php", params, feebackResposeListener, feedbackErrorListener)
                , "feedback_tag");
    }

    /**
     * Field initializers run when the activity object is built, so this listener exists before
     * onCreate and before any request references it.
     */
    private Response.Listener<JSONObject> feebackResposeListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            try {
                dialogBoxHelper.dismissProgressDialog();
                String message = response.getString("message");
                // Here a status of "0", compared ignoring case, is treated as success: the message
                // is shown, ChapterActivity opens and this screen finishes; any other status only
                // shows the message and keeps the typed text.
                if (response.getString("status").equalsIgnoreCase("0")) {
                    Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(FeedbackActivity.this, ChapterActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    dialogBoxHelper.dismissProgressDialog();
                    Toast.makeText(FeedbackActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A reply missing message or status lands here; the dialog is dismissed but the
                // user gets no message.
                dialogBoxHelper.dismissProgressDialog();
                e.printStackTrace();
            }
        }
    };

    Response.ErrorListener feedbackErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // On a network or server error the dialog is dismissed and the error is only logged,
            // so the screen stays as it was.
            dialogBoxHelper.dismissProgressDialog();
            Log.d("response", error.toString());
        }
    };
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
