/*
 * Collects an email and password, checks both locally, and posts them to the login URL through the
 * shared request queue only when a network is present. The reply arrives in loginResponseListener,
 * which copies the user's fields from "data" into UserModel before moving on. A refusal shows the
 * server's "msg" as a toast. submit shows a progress dialog, which is dismissed on every reply,
 * parse failure or network error. The two links open password reset, or replace this screen with
 * sign-up.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.ixnoria.icsephysics.C718.helper.UrlConstant;
import com.ixnoria.icsephysics.C718.helper.ValidationHelper;
import com.ixnoria.icsephysics.C718.models.UserModel;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen. It posts email and password and, on status "1", stores the user from "data" and
 * opens the intro slides.
 */
public class NewLogin extends AppCompatActivity {
    TextInputLayout inputEmail, inputPassword;
    EditText edtEmail, edtPassword;
    Button btnLogin;
    TextView textForgot, textRegister;
    /**
     * These helpers are made in onCreate because they need this activity as context. The listeners
     * below read them when they run, so they exist before any tap can happen.
     */
    private ValidationHelper validationHelper;
    private DialogBoxHelper dialogBoxHelper;
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        inputEmail = findViewById(R.id.input_email);
        inputPassword = findViewById(R.id.input_password);
        edtEmail = findViewById(R.id.edt_email);
        edtPassword = findViewById(R.id.edt_password);
        btnLogin = findViewById(R.id.btn_login);
        textForgot = findViewById(R.id.txt_forgot);
        textRegister = findViewById(R.id.txt_register);
        validationHelper = new ValidationHelper(this);
        dialogBoxHelper = new DialogBoxHelper(this);
        userModel = new UserModel(this);

        btnLogin.setOnClickListener(view -> {
            // Both values are trimmed, so leading or trailing spaces are neither validated nor
            // sent.
            String email = edtEmail.getText().toString().trim();
            String password = edtPassword.getText().toString().trim();
            // The single bar evaluates both checks even when the first one fails, so one tap marks
            // every bad field rather than stopping at the email.
            if (!validationHelper.validateEmail(email, inputEmail) | !validationHelper.validatePassword(password, inputPassword)) {
                return;
            }
            // With no network, the dialog's OK button has a null listener and only closes the
            // dialog, and nothing is queued.
            if (ConnectivityHelper.isConnectedToNetwork(NewLogin.this)) {
                submit(email, password);
            } else {
                new AlertDialog.Builder(NewLogin.this)
                        .setMessage(R.string.no_internet_connection)
                        .setPositiveButton(R.string.txt_ok, null)
                        .show();
            }
        });
        textForgot.setOnClickListener(view -> startActivity(new Intent(NewLogin.this, ForgotPassword.class)));
        // Sign-up replaces this screen, while forgot-password stacks on top of it, so Back from
        // reset returns here.
        textRegister.setOnClickListener(view -> {
            startActivity(new Intent(NewLogin.this, Registration.class));
            finish();
        });
    }

    private void submit(String email, String password) {
        dialogBoxHelper.showProgressDialog();
        // A LinkedHashMap keeps the form fields in insertion order, email before password.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("email", email);
        params.put("password", password);

        // The listeners are fields whose initialisers ran when the activity was constructed, so
        // they are already set when a tap reaches this line.
        AppController.getInstance().addToRequestQueue(new CustomRequest(Request.Method.POST, UrlConstant.LOGIN_VIVA, params,
                loginResponseListener, loginErrorListener), "login");
    }

    private Response.Listener<JSONObject> loginResponseListener = response -> {
        try {
            dialogBoxHelper.dismissProgressDialog();
            // status is compared as text, ignoring case, so only the string "1" counts as success
            // and any other value shows the server's message.
            if (response.getString("status").equalsIgnoreCase("1")) {
                JSONObject data = response.getJSONObject("data");
                // Each getString throws if its key is absent. A reply missing, for example, "city"
                // therefore stops here, after the earlier setters have already stored their
                // values, and no screen opens.
                userModel.setUserId(data.getString("users_id"));
                userModel.setUserName(data.getString("name"));
                userModel.setUserEmail(data.getString("email"));
                userModel.setMobile(data.getString("mobile"));
                userModel.setState(data.getString("state"));
                userModel.setDistrict(data.getString("district"));
                userModel.setCity(data.getString("city"));
                userModel.setSchcool(data.getString("school_name"));
                startActivity(new Intent(NewLogin.this, IntroSliderActivity.class));
                // Finishing keeps the sign-in screen out of the back stack.
                finish();
            } else {
                Toast.makeText(NewLogin.this, response.getString("msg"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // The dialog was already dismissed above, so a parse failure ends here with no toast
            // and no navigation.
            dialogBoxHelper.dismissProgressDialog();
            e.printStackTrace();
        }
    };

    /**
     * A network or parse failure only closes the progress dialog. The user gets no message and can
     * tap again.
     */
    Response.ErrorListener loginErrorListener = error -> dialogBoxHelper.dismissProgressDialog();
}
