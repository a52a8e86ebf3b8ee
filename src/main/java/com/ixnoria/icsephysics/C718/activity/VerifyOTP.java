/*
 * Completes sign-up by checking a one-time code. The expected code and the user's name, email and
 * contact arrive as Intent extras, and the verify button compares the typed code with the expected
 * one. A match posts the registration form to the server, whose status decides between moving on
 * to NewLogin and showing its message. Going back, from the toolbar or the device, opens
 * Registration instead of the previous screen.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.helper.AppController;
import com.ixnoria.icsephysics.C718.helper.ConnectivityHelper;
import com.ixnoria.icsephysics.C718.helper.DialogBoxHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOTP extends AppCompatActivity {
    private EditText editText;
    private Button btnVerify;
    private Toolbar toolbar;
    private String otpValue;
    /**
     * Sent unchanged as the rq_app parameter of each registration request.
     */
    private String appId ="133";
    private String name;
    private String email;
    private String contact;
    private DialogBoxHelper dialogBoxHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_otp);
        toolbar = findViewById(R.id.toolbar_otp);
        dialogBoxHelper = new DialogBoxHelper(VerifyOTP.this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Routes the toolbar arrow through the overridden onBackPressed, so it also leads
               // to Registration.
               onBackPressed();
            }
        });
        editText =  findViewById(R.id.edtOtp);
        btnVerify =  findViewById(R.id.btnVerify);
       // The code to match comes from the Intent, so the check happens on the device with no
       // server call.
       otpValue = getIntent().getStringExtra("otp");
        name = getIntent().getStringExtra("name");
        email = getIntent().getStringExtra("email");
        contact = getIntent().getStringExtra("contact");
        btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked first, so when offline the user sees the network message
                // even if the code is wrong.
                if(ConnectivityHelper.isConnectedToNetwork(VerifyOTP.this)){
                    // The comparison ignores case but does not trim, so '1234 ' with a trailing
                    // space does not match '1234'.
                    if(otpValue.equalsIgnoreCase(editText.getText().toString())){
                        submit();
                    }else {
                        new AlertDialog.Builder(VerifyOTP.this)
                                .setMessage(R.string.err_msg_number)
                                .setPositiveButton(R.string.text_ok, null)
                                .show();
                    }
                }else {
                    new AlertDialog.Builder(VerifyOTP.this)
                            .setMessage(R.string.internet_error_name)
                            .setPositiveButton(R.string.text_ok, null)
                            .show();
                }
            }
        });
    }

    private void submit() {
        // The progress dialog shown here is dismissed on every path below: success, unreadable
        // reply and network error.
        dialogBoxHelper.showProgressDialog();
        StringRequest request = new StringRequest(Request.Method.POST,
                "https://api.example/UserApi/registration",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                       try{
                           dialogBoxHelper.dismissProgressDialog();
                           JSONObject object = new JSONObject(response);
                           // Status '1' means registration succeeded: pressing OK opens NewLogin
                           // and finishes this screen, so back does not return to it.
                           if(object.getString("status").equals("1")){
                               Intent intent = new Intent(VerifyOTP.this, NewLogin.class);
                               String Message = object.getString("msg");
                               new AlertDialog.Builder(VerifyOTP.this)
                                       .setMessage(Message)
                                       .setPositiveButton(R.string.text_ok, (dialogInterface, i) -> {
                                           startActivity(intent);
                                           finish();
                                       })
                                       .show();
                           }else {
                               // Any other status keeps the user on this screen with the server's
                               // message so they can try again.
                               String messageMsg = object.getString("msg");
                               new AlertDialog.Builder(VerifyOTP.this)
                                       .setMessage(messageMsg)
                                       .setPositiveButton(R.string.text_ok, null)
                                       .show();
                           }


                       }catch (JSONException e){
                           e.printStackTrace();
                           dialogBoxHelper.dismissProgressDialog();
                       }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, including an HTTP error reply, ends in the same
                        // toast.
                        error.printStackTrace();
                        dialogBoxHelper.dismissProgressDialog();
                        Toast.makeText(VerifyOTP.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                // Form parameters of the POST, built when Volley sends the request; the code
                // itself is not included.
                HashMap<String,String> hashMap = new HashMap<String,String>();
                hashMap.put("email",email);
                hashMap.put("rq_app", appId);
                hashMap.put("name",name);
                hashMap.put("mobile",contact);

                return hashMap;
            }
        };

        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        onDestroy();
        Intent intent = new Intent(this,Registration.class);
        startActivity(intent);
        finish();
    }
}
