/*
 * Asks the server to handle a forgotten password for the email typed on this screen. The reset
 * button checks connectivity, then submit() posts the email through the shared request queue while
 * a progress dialog is shown. The response listener dismisses the dialog and shows the server's
 * msg text; a status of "1" also returns the user to NewLogin, and any other status keeps them
 * here to try again. A failed request only dismisses the dialog.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.helper.AppController;
import com.ixnoria.icsephysics.C718.helper.ConnectivityHelper;
import com.ixnoria.icsephysics.C718.helper.CustomRequest;
import com.ixnoria.icsephysics.C718.helper.DialogBoxHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {
    Toolbar toolbar;
    TextView textForgot,textForText;
    EditText editForgot;
    Button buttonRest;
    String email;
    private DialogBoxHelper dialogBoxHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        toolbar=findViewById(R.id.toolbar_for);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        textForgot=findViewById(R.id.txt_fgt_pass);
        textForText=findViewById(R.id.txt_fgt);
        editForgot=findViewById(R.id.edt_fgt);
        buttonRest=findViewById(R.id.btn_rest);
        dialogBoxHelper = new DialogBoxHelper(this);

        // Without a network an alert with a single OK button is shown and nothing is sent.
        buttonRest.setOnClickListener(view -> {

            if (ConnectivityHelper.isConnectedToNetwork(ForgotPassword.this)) {
                submit();
            } else {
                new AlertDialog.Builder(ForgotPassword.this)
                        .setMessage(R.string.no_internet_connection)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
            }
        });
    }

    /**
     * The email is sent exactly as typed; no trimming or emptiness check happens here.
     */
    private void submit() {
        dialogBoxHelper.showProgressDialog();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("email", editForgot.getText().toString());

        // The request is queued under the tag "login".
        AppController.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST, "https://account-host.example/UserApi/forgetpassword", params,
                forgotPassResponseListener, forgotPassErrorListener), "login");
    }

    private Response.Listener<JSONObject> forgotPassResponseListener = response -> {
        try {
            dialogBoxHelper.dismissProgressDialog();
            // Here status "1", compared ignoring case, means success; both branches show the
            // server's msg text.
            if (response.getString("status").equalsIgnoreCase("1")) {
                Toast.makeText(ForgotPassword.this, response.getString("msg"), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(ForgotPassword.this, NewLogin.class);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(ForgotPassword.this, response.getString("msg"), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            // A reply without status or msg ends here with the dialog dismissed and no message
            // shown.
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    };

    /**
     * Network and server errors only dismiss the dialog, so the user sees no error text.
     */
    Response.ErrorListener forgotPassErrorListener = error -> dialogBoxHelper.dismissProgressDialog();

}
