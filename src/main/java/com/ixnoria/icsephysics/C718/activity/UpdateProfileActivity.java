/*
 * Lets a signed-in user edit the profile held in UserModel and send it to the server. onCreate
 * fills the form from UserModel, fetches the state list, and adds a chain of text watchers:
 * editing the state reloads districts, editing the district reloads cities, and editing the city
 * reloads schools. Each fetch method has a matching response method that rebuilds one list and its
 * dropdown adapter. The update button copies every input into fields. validate then checks them
 * and, when online, dataRequestUpdateProfile posts them and writes the server's copy of the
 * profile back into UserModel.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.adapter.PeopleAdapter;
import com.ixnoria.icsephysics.C718.helper.AppController;
import com.ixnoria.icsephysics.C718.helper.ConnectivityHelper;
import com.ixnoria.icsephysics.C718.helper.DialogBoxHelper;
import com.ixnoria.icsephysics.C718.helper.ValidationHelper;
import com.ixnoria.icsephysics.C718.models.People;
import com.ixnoria.icsephysics.C718.models.StateListModel;
import com.ixnoria.icsephysics.C718.models.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the item-selected listener of the school box; that callback only logs the chosen
 * entry.
 */
public class UpdateProfileActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    TextInputLayout updateInputName, updateInputEmail, updateInputMobile, updateInputPassword, updateInputCPassword, updateInputOPassword;
    EditText updateEdtName, updateEdtEmail, updateEdtMobile, updateEdtPassword, updateEdtCPassword, updateEdtOPassword;
    Button btnUpdate;
    /**
     * Snapshot of the form taken on each button press; getParams reads these fields rather than
     * the views, so the POST carries the values as they were at the moment of the press.
     */
    String  strUpdateName, strUpdateEmail, strUpdateSchool, strUpdateMobile, strUpdatePassword, strConfirmPassword, strOldPassword;
    String string_email, string_name, string_school, messageUpdate;
    Toolbar toolbarUpdate;
    ValidationHelper validationHelper;
    UserModel userModel, user;
    AutoCompleteTextView spinSchool,spinState,spinDistrict,spinCity;
    DialogBoxHelper dialogBoxHelper;
    private String strUserId;
    /**
     * Untrimmed state, district and city text, sent as the location fields of the update.
     */
    String key_state,key_dis,key_city;
    People peopleModel;
    /**
     * adapter backs the school box, adapter1 the states, adapter2 the districts and adapter3 the
     * cities; each response handler replaces its adapter on every successful fetch.
     */
    PeopleAdapter adapter,adapter1,adapter2,adapter3;
    /**
     * Backing lists for the four dropdowns; a response handler clears its list before refilling
     * it, so an entry never appears twice after repeated fetches.
     */
    List<People> stateList,districtList,cityList,schoolList;
    StateListModel stateModel;
    /**
     * Latest text of the state, district and city boxes, kept current by the watchers below; the
     * fetch methods build the next level's URL from these fields.
     */
    String state,str_dist, str_city;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        // UserModel is both the source of the prefilled values and the place where the server's
        // reply is written back.
        validationHelper = new ValidationHelper(this);
        dialogBoxHelper = new DialogBoxHelper(this);
        userModel = new UserModel(this);
        updateInputName = findViewById(R.id.update_input_name);
        updateInputEmail = findViewById(R.id.update_input_email);
        updateInputMobile = findViewById(R.id.update_input_number);
        updateInputPassword = findViewById(R.id.update_input_password);
        updateInputCPassword = findViewById(R.id.update_input_confirm_password);
        updateInputOPassword = findViewById(R.id.update_input_old_password);
        updateEdtName = findViewById(R.id.update_edt_name);
        updateEdtEmail = findViewById(R.id.update_edt_email);
        updateEdtMobile = findViewById(R.id.update_edt_number);
        updateEdtPassword = findViewById(R.id.update_edt_password);
        toolbarUpdate = findViewById(R.id.update_toolbar);
        updateEdtCPassword = findViewById(R.id.update_edt_confirm_password);
        updateEdtOPassword = findViewById(R.id.update_edt_old_password);
        btnUpdate = findViewById(R.id.btn_update);
        spinSchool = findViewById(R.id.spinner_updateSchool);
        spinState = findViewById(R.id.spinner_state);
        spinDistrict = findViewById(R.id.spinner_district);
        spinCity = findViewById(R.id.spinner_city);

        // Selections here are only logged; the adapter bound at this point is replaced by
        // responseData once a school list arrives.
        spinSchool.setOnItemSelectedListener(this);
        spinSchool.setAdapter(adapter);


        // The form is prefilled before any watcher is attached, so these setText calls do not
        // trigger district, city or school requests.
        string_name = userModel.getUserName();
        updateEdtName.setText(string_name);
        string_school = userModel.getSchcool();
        string_email = userModel.getUserEmail();
        String mobile = userModel.getMobile();
        String str_state_update,str_dis_update;
        updateEdtEmail.setText(string_email);
        spinSchool.setText(string_school);
        updateEdtMobile.setText(mobile);
        str_state_update = userModel.getState();
        str_dis_update = userModel.getDistrict();
        str_city = userModel.getCity();
        spinCity.setText(str_city);
        spinDistrict.setText(str_dis_update);
        spinState.setText(str_state_update);
        // The lists must exist before the first response arrives, because the handlers add into
        // them without creating them.
        stateList = new ArrayList<>();
        districtList = new ArrayList<>();
        cityList = new ArrayList<>();
        schoolList = new ArrayList<>();
        // Only the state list is fetched at start; the lower levels load once the user edits the
        // box above them.
        stateList();
        // Reload the district list whenever the state text changes
        spinState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged receives the old text, so state briefly holds the previous
                // value until onTextChanged overwrites it with the new one.
                state = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                state = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // onTextChanged has already stored the new text in state, so the request uses the
                // current value. Each edit sends its own request: typing 'Goa' one letter at a
                // time sends three, for 'G', 'Go' and 'Goa'.
                districtList(state);
                state= s.toString();
            }
        });
        // Reload the city list whenever the district text changes
        spinDistrict.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                str_dist= s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                str_dist= s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // str_dist already holds the new district text from onTextChanged, and cityList
                // builds its URL from that same field.
                cityList(str_dist);
                str_dist= s.toString();
            }
        });
        // Reload the school list whenever the city text changes
        spinCity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                str_city = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                str_city = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // schoolList takes no argument and reads str_city, which onTextChanged has just
                // set to the new city text.
                schoolList();
                str_city = s.toString();
            }
        });

        // Every input is copied into fields here because the POST body is built later from those
        // fields. Name, email, school, mobile and passwords are trimmed; the three location boxes
        // are sent as typed.
        btnUpdate.setOnClickListener(v -> {
            strUpdateName = updateEdtName.getText().toString().trim();
            strUpdateEmail = updateEdtEmail.getText().toString().trim();
            strUpdateSchool = spinSchool.getText().toString().trim();
            strUpdateMobile = updateEdtMobile.getText().toString().trim();
            strOldPassword = updateEdtOPassword.getText().toString().trim();
            strUpdatePassword = updateEdtPassword.getText().toString().trim();
            strConfirmPassword = updateEdtCPassword.getText().toString().trim();
            // The user id comes from UserModel, not from the form, and is sent as users_id.
            strUserId = userModel.getUserId();
            key_state = spinState.getText().toString();
            key_dis = spinDistrict.getText().toString();
            key_city = spinCity.getText().toString();

            // Nothing is sent unless validate passes and the device is online.
            validate();
        });

        // The toolbar's back arrow behaves like the device back button.
        toolbarUpdate.setNavigationOnClickListener(view -> onBackPressed());


    }

    /**
     * Fetches the full state list with no query parameter and passes the JSON reply to
     * responseState; Volley delivers both callbacks on the main thread through the app-wide queue.
     */
    public void stateList() {
        // Initialize a new JsonObjectRequest instance
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                "https://api.example/UserApi/getStateList",
                null,
                this::responseState,
                        error -> {
                    Log.d("Msg", error.toString());
                    // A null networkResponse means no HTTP reply came back at all, for example on
                    // a timeout or with no connection. Only then is the user told; a server error
                    // code is only logged.
                    if (error.networkResponse == null) {
                        Toast.makeText(UpdateProfileActivity.this,R.string.no_internet_connection, Toast.LENGTH_LONG).show();

                    }
                });
        AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
    }
    /**
     * Expects an object with status and a StateName array of objects keyed state. Status '1'
     * rebuilds the state dropdown; any other value shows the server's msg. The list is emptied
     * before the status check, so a rejected reply leaves it empty.
     */
    void  responseState(JSONObject response){
        try {

            if (stateList != null) {
                stateList.clear();
            }
           if(response.getString("status").equals("1")) {
           JSONArray jsonArray = response.getJSONArray("StateName");
           for (int i = 0; i < jsonArray.length(); i++)  {
               JSONObject jsonObject = jsonArray.getJSONObject(i);
               String stateName = jsonObject.getString("state") ;
               peopleModel = new People(stateName);
               stateList.add(peopleModel);
            }
            // A fresh adapter is bound each time rather than the old one being updated, so the
            // dropdown shows exactly the states in this reply.
            adapter1 = new PeopleAdapter(this, R.layout.registration, R.id.lbl_name, stateList);
               // AutoCompleteTextView treats a threshold of 0 as 1, so suggestions appear after
               // the first typed character.
               spinState.setThreshold(0);
            spinState.setAdapter(adapter1);
               adapter1.notifyDataSetChanged();
        } else {
            Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
        }

    } catch (JSONException e) {
        // A missing key or a wrong type in the reply ends up here and is only printed, and the
        // dropdown keeps whatever adapter it had before.
        e.printStackTrace();
    }
    }



    /**
     * Requests the districts of the given state and passes the reply to responseDistrict. The name
     * is percent-encoded for the query, so 'West Bengal' is sent as 'West%20Bengal'. Failures are
     * handled as in stateList.
     */
    public void districtList(String state) {
        // Initialize a new JsonObjectRequest instance
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
            "https://api.example/UserApi/getDistrictList/?state="+Uri.encode(state),
                null,
                this::responseDistrict,
                error -> {
                    Log.d("Msg", error.toString());
                    if (error.networkResponse == null) {
                      Toast.makeText(UpdateProfileActivity.this,R.string.no_internet_connection, Toast.LENGTH_LONG).show();

                    }
                });

        AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
    }
    /**
     * Same flow as responseState, but reads the DistrictName array and each entry's district key.
     */
    void  responseDistrict(JSONObject response){
        try {
            if (districtList != null) {
                districtList.clear();
            }
            if(response.getString("status").equals("1")) {
                JSONArray jsonArray = response.getJSONArray("DistrictName");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String districtName = jsonObject.getString("district") ;
                    peopleModel = new People(districtName);
                    districtList.add(peopleModel);
                }
                adapter2 = new PeopleAdapter(this, R.layout.registration, R.id.lbl_name, districtList);
                spinDistrict.setAdapter(adapter2);
                spinDistrict.setThreshold(0);
                adapter2.notifyDataSetChanged();
            } else {
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The query is built from the str_dist field, not the distric parameter; the district watcher
     * passes that same field, so both hold the current district text.
     */
    public void cityList(String distric) {
        // Initialize a new JsonObjectRequest instance
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                "https://api.example/UserApi/getCityList/?district="+Uri.encode(str_dist),
                null,
                this::responseCity,
                error -> {
                    Log.d("Msg", error.toString());
                    if (error.networkResponse == null) {
                       Toast.makeText(UpdateProfileActivity.this,R.string.no_internet_connection, Toast.LENGTH_LONG).show();

                    }
                });
        AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
    }
    /**
     * Reads the data array and each entry's city key; besides binding the adapter, it also sets a
     * separate layout for the dropdown rows.
     */
    void  responseCity(JSONObject response){
        try {

            if (cityList != null) {
                cityList.clear();
            }
            if(response.getString("status").equals("1")) {
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String cityName = jsonObject.getString("city") ;
                    peopleModel = new People(cityName);
                    cityList.add(peopleModel);
                }
                adapter3 = new PeopleAdapter(this, R.layout.registration, R.id.lbl_name, cityList);
                adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinCity.setAdapter(adapter3);
                spinCity.setThreshold(0);
                adapter3.notifyDataSetChanged();
            } else {
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no argument: the city comes from str_city at the moment of the call and is
     * percent-encoded like the other queries. The reply goes to responseData.
     */
    public void schoolList() {
        // Initialize a new JsonObjectRequest instance
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                "https://api.example/UserApi/getSchoolList/?city="+Uri.encode(str_city),
                null,
                this::responseData,
                error -> {
                    Log.d("Msg", error.toString());
                    if (error.networkResponse == null) {
                      Toast.makeText(UpdateProfileActivity.this,R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                });

        AppController.getInstance().getRequestQueue().add(jsonObjectRequest);
    }
    /**
     * Reads data[].schoolname into the school box. On status '1' this replaces the adapter bound
     * in onCreate; the same threshold rule as the other boxes applies.
     */
    void  responseData(JSONObject response){
        try {

            if (schoolList != null) {
                schoolList.clear();
            }
            if(response.getString("status").equals("1")) {
                JSONArray jsonArray = response.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String schoolName = jsonObject.getString("schoolname") ;
                    peopleModel = new People(schoolName);
                    schoolList.add(peopleModel);
                }
                adapter = new PeopleAdapter(this, R.layout.registration, R.id.lbl_name, schoolList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinSchool.setAdapter(adapter);
                spinSchool.setThreshold(0);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    private void validate() {
        // The non-short-circuit | makes every validator run, so each one can mark its own field
        // even after an earlier check has failed; the request is skipped if any of them returns
        // false.
        if (  !validationHelper.validName(strUpdateName, updateInputName)
                | !validationHelper.validateEmail(strUpdateEmail, updateInputEmail)
                | !validationHelper.validPhoneNumber(strUpdateMobile, updateInputMobile)
                | !validationHelper.confirmPasswordupdate(strUpdatePassword, strConfirmPassword, updateInputCPassword)
                )
            return;
        // Connectivity is checked before sending. When offline, a dialog is shown and no request
        // is queued.
        if (ConnectivityHelper.isConnectedToNetwork(UpdateProfileActivity.this)) {
            dataRequestUpdateProfile();
        } else {
            new AlertDialog.Builder(UpdateProfileActivity.this)
                    .setTitle(R.string.app_name)
                    .setMessage("No internet")
                    .setPositiveButton(R.string.text_ok, (dialogInterface, i) -> {})
                    .show();
        }
    }
    /**
     * Posts the snapshot fields as form parameters. On a reply it stores the server's copy of the
     * profile in UserModel, then shows the server's msg.
     */
    private void dataRequestUpdateProfile() {
        StringRequest objectRequest = new StringRequest(
                Request.Method.POST,
                "https://api.example/UserApi/registration",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            dialogBoxHelper.hideProgressDialog();
                            JSONObject object = new JSONObject(response);
                            // A reply without a data object, or missing any of these keys, throws
                            // here, so nothing is saved and no dialog appears.
                            JSONObject jsonObject = object.getJSONObject("data");
                            String name = jsonObject.getString("name");
                            String email = jsonObject.getString("email");
                            String state = jsonObject.getString("state");
                            String district = jsonObject.getString("district");
                            String city = jsonObject.getString("city");
                            String school_name = jsonObject.getString("school_name");
                            String mobile = jsonObject.getString("mobile");



                            // The profile is written back before status is checked, so UserModel
                            // takes whatever data the server returned, whatever status it reports.
                            userModel.setUserName(name);
                            userModel.setUserEmail(email);
                            userModel.setState(state);
                            userModel.setDistrict(district);
                            userModel.setCity(city);
                            userModel.setSchcool(school_name);
                            userModel.setMobile(mobile);
                            messageUpdate = object.getString("msg");
                            // Status '0' gets a dialog with the app name as its title and any
                            // other status an untitled one; in both cases pressing OK leaves the
                            // screen.
                            if (object.getString("status").equals("0")) {
                                new AlertDialog.Builder(UpdateProfileActivity.this)
                                        .setTitle(R.string.app_name)
                                        .setMessage(messageUpdate)
                                        .setPositiveButton(R.string.text_ok, (dialogInterface, i) -> {
                                            onBackPressed();
                                        })
                                        .show();

                            }else {
                                new AlertDialog.Builder(UpdateProfileActivity.this)
                                        .setMessage(messageUpdate)
                                        .setPositiveButton(R.string.txt_ok, (dialogInterface, i) -> {
                                            onBackPressed();
                                        })
                                        .show();
                            }


                        } catch (
                                JSONException e) {
                            dialogBoxHelper.hideProgressDialog();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley failure, including an HTTP error reply, ends with the same
                        // toast and no retry.
                        dialogBoxHelper.hideProgressDialog();
                        Toast.makeText(UpdateProfileActivity.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("currentpassword", strOldPassword);
                hashMap.put("newpassword", strUpdatePassword);
                hashMap.put("confirmPassword", strConfirmPassword);
                hashMap.put("name", strUpdateName);
                hashMap.put("mobile", strUpdateMobile);
                hashMap.put("state", key_state);
                hashMap.put("district", key_dis);
                hashMap.put("city",key_city);
                hashMap.put("school_name", strUpdateSchool);
                hashMap.put("users_id", strUserId);

                return hashMap;

            }
        };

        // The same shared queue is used as for the list fetches, so this request waits behind any
        // still pending.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(objectRequest);

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only logs the chosen school; the text actually sent is read from spinSchool when the
        // button is pressed.
        Log.e("item", "=========" + parent.getItemAtPosition(position).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
