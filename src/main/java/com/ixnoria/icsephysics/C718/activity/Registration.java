/*
 * Runs a sign-up screen where the user enters name, email and mobile, picks state, district, city
 * and school in autocomplete fields, and chooses a user type with radio buttons. The state list is
 * fetched when the screen opens. After that, text changes in the state, district and city fields
 * request the next list down, and each reply handler clears its shared list, refills it from JSON
 * and installs a new adapter. Tapping sign up copies the views into string fields, maps the user
 * type to a member-type code and validates. Valid input with a network connection is POSTed as
 * form parameters, and the reply stores the returned user id before leading, like the back key, to
 * the login screen.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.adapter.PeopleAdapter;
import com.ixnoria.icsephysics.C718.helper.AppController;
import com.ixnoria.icsephysics.C718.helper.ConnectivityHelper;
import com.ixnoria.icsephysics.C718.helper.DialogBoxHelper;
import com.ixnoria.icsephysics.C718.helper.ValidationHelper;
import com.ixnoria.icsephysics.C718.models.CityListModel;
import com.ixnoria.icsephysics.C718.models.DistrictListModel;
import com.ixnoria.icsephysics.C718.models.People;
import com.ixnoria.icsephysics.C718.models.SchoolListModel;
import com.ixnoria.icsephysics.C718.models.StateListModel;
import com.ixnoria.icsephysics.C718.models.UserModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Registration extends AppCompatActivity {
    /**
     * Values copied from the views. str_state, str_dist and str_city follow the live text of the
     * location fields and drive the lookups. key_state, key_dis, key_city and strSchool hold the
     * untrimmed text sent at sign-up.
     */
    String message, strName, strEmail, strMobile, strState, strDistrict, strUserType, userTypeNumber,
            strSchool, str_state, str_dist, str_city, key_state, key_dis, key_city;

    /**
     * Sent with every registration as the rq_app parameter.
     */
    String appId = "YOUR_APP_ID";

    /**
     * Filled by the response handlers: adapter1 serves states, adapter2 districts, adapter3 cities
     * and adapter schools. Each reply replaces the one that was installed before it.
     */
    PeopleAdapter adapter, adapter1, adapter2, adapter3;
    List<People> schoolList;
    /**
     * Scratch holder reused by every response loop; after a reply it holds the last item built.
     */
    People peopleModel;
    SchoolListModel schoolModel;

    StateListModel stateModel;
    List<People> stateList;

    DistrictListModel districtModel;
    List<People> districtList;

    CityListModel cityModel;
    List<People> cityList;

    ValidationHelper validationHelper;
    DialogBoxHelper dialogBoxHelper;
    UserModel userModel;

    RadioButton radioUserType;

    TextInputLayout inputName, inputEmail, inputMobile, inputPassword, inputCPassword;
    EditText edtName, edtEmail, edtMobile;
    RadioGroup radioGroup;
    Button btnSignUp;
    Toolbar toolbarSignUp;

    /**
     * In these fields the typed or picked text is both the dropdown filter and the value
     * submitted.
     */
    AutoCompleteTextView spinState, spinDistrict, spinCity, spinSchool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.registration);

        validationHelper = new ValidationHelper(this);
        dialogBoxHelper = new DialogBoxHelper(this);

        userModel = new UserModel(this);

        stateList = new ArrayList<>();
        districtList = new ArrayList<>();
        cityList = new ArrayList<>();
        schoolList = new ArrayList<>();

        inputName = findViewById(R.id.input_name);
        inputEmail = findViewById(R.id.input_email);
        inputMobile = findViewById(R.id.input_number);
        toolbarSignUp = findViewById(R.id.sign_up_toolbar);
        edtName = findViewById(R.id.edt_name);
        edtEmail = findViewById(R.id.edt_email);
        edtMobile = findViewById(R.id.edt_number);
        radioGroup = findViewById(R.id.radio_group);
        btnSignUp = findViewById(R.id.btn_sign_up);

        spinState = findViewById(R.id.spinner_state);
        // This local adapter hides the field of the same name and starts over the still-empty
        // state list. responseState swaps in a PeopleAdapter once the request below answers.
        ArrayAdapter<People> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, stateList);
        spinState.setAdapter(adapter);
        stateList();

        // Every edit, typed or set by picking a dropdown row, ends in afterTextChanged and a
        // district request for the whole current text. Typing Goa sends three requests: for G, for
        // Go and for Goa.
        spinState.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text; the two later callbacks overwrite this
                // value with the new text.
                str_state = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                str_state = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                str_state = editable.toString();
                districtList(str_state);
            }
        });

        spinDistrict = findViewById(R.id.spinner_district);
        ArrayAdapter<People> adapter1 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, districtList);
        spinDistrict.setAdapter(adapter1);

        // Same pattern one level down: each change to the district text requests the city list for
        // that exact text.
        spinDistrict.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                str_dist = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                str_dist = s.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                str_dist = editable.toString();
                cityList(str_dist);
            }
        });

        spinCity = findViewById(R.id.spinner_city);
        ArrayAdapter<People> adapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cityList);
        spinCity.setAdapter(adapter2);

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
            public void afterTextChanged(Editable editable) {
                // schoolList reads str_city, which onTextChanged has already set to the new text.
                // So the school request uses the current city even though the assignment below
                // comes after it.
                schoolList();
                str_city = editable.toString();
            }
        });

        spinSchool = findViewById(R.id.spinner_school);
        ArrayAdapter<People> adapter3 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, schoolList);
        spinSchool.setAdapter(adapter3);

        // This first call runs before any city text exists, so str_city has not been set yet.
        schoolList();

        btnSignUp.setOnClickListener(v -> {
            strName = edtName.getText().toString().trim();
            strEmail = edtEmail.getText().toString().trim();
            strMobile = edtMobile.getText().toString().trim();

            key_state = spinState.getText().toString();
            key_dis = spinDistrict.getText().toString();
            key_city = spinCity.getText().toString();
            strSchool = spinSchool.getText().toString();

            // This relies on a button in the group being checked; its label then picks the member
            // type.
            int selectedId = radioGroup.getCheckedRadioButtonId();
            radioUserType = findViewById(selectedId);
            strUserType = radioUserType.getText().toString().trim();

            // Teachers are member type 2, everyone else member type 1
            if (strUserType.equalsIgnoreCase("Teacher")) {
                // Matching ignores case, so teacher or TEACHER gives 2, and any other label, such
                // as Student, gives 1.
                userTypeNumber = "2";
            } else {
                userTypeNumber = "1";
            }
            // The fields set above must be filled before this call, because validate checks them
            // and getParams later sends the same fields.
            validate();
        });
        // The toolbar arrow goes through the overridden onBackPressed, so it opens the login
        // screen.
        toolbarSignUp.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Takes no filter and requests the full state list.
     */
    public void stateList(){
        String url = "https://server.example/UserApi/getStateList";

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url,
                null, this::responseState,
                volleyError -> {
                    Log.d("Msg", volleyError.toString());
                    // A null networkResponse means no HTTP reply arrived, for example on timeout
                    // or with no connection, and only that case shows a toast. Replies with an
                    // error status are only logged.
                    if (volleyError.networkResponse == null) {
                        Toast.makeText(Registration.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                });
        // Each call goes through the app's one RequestQueue. Overlapping requests from fast typing
        // can finish in any order, and the last response to arrive decides the list contents.
        AppController.getInstance().getRequestQueue().add(request);
    }

    /**
     * Handles replies such as {"status":"1","StateName":[{"state":"Kerala"}]}, which yields one
     * entry, Kerala. The status is compared as the string 1.
     */
    void responseState(JSONObject response){
        try {
            if (stateList != null) {
                // Clearing first means a failed lookup, or a reply missing the array key, leaves
                // the list empty rather than stale. A missing key throws JSONException after this
                // point, and that exception is only printed.
                stateList.clear();
            }
            if (response.getString("status").equals("1")) {
                JSONArray array = response.getJSONArray("StateName");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    String stateName = object.getString("state");
                    peopleModel = new People(stateName);
                    stateList.add(peopleModel);
                }
                // A new adapter is built over the same list object on every reply and replaces the
                // one installed before.
                adapter1 = new PeopleAdapter(Registration.this, R.layout.registration, R.id.lbl_name, stateList);
                // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions show
                // after one character.
                spinState.setThreshold(0);
                spinState.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
            } else {
                Toast.makeText(Registration.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void districtList(String state) {
        // Uri.encode escapes the text as a query value, for example Tamil Nadu becomes
        // Tamil%20Nadu.
        String url = "https://server.example/UserApi/getDistrictList/?state=" + Uri.encode(state);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, this::responseDistrict,
                volleyError -> {
                    Log.d("Msg", volleyError.toString());
                    if (volleyError.networkResponse == null) {
                        Toast.makeText(Registration.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                });
        AppController.getInstance().getRequestQueue().add(request);
    }

    /**
     * Same steps as responseState, but the reply array is DistrictName and each entry's key is
     * district.
     */
    void responseDistrict(JSONObject response){
        try {
            if (districtList != null) {
                districtList.clear();
            }
            if (response.getString("status").equals("1")) {
                JSONArray array = response.getJSONArray("DistrictName");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    String districtName = object.getString("district");
                    peopleModel = new People(districtName);
                    districtList.add(peopleModel);
                }
                adapter2 = new PeopleAdapter(Registration.this, R.layout.registration, R.id.lbl_name, districtList);
                spinDistrict.setAdapter(adapter2);
                spinDistrict.setThreshold(0);
                adapter2.notifyDataSetChanged();
            } else {
                Toast.makeText(Registration.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void cityList(String district){
        // Sends the district text exactly as it stands when the change fires, so partial names are
        // sent too.
        String url = "https://server.example/UserApi/getCityList/?district=" + Uri.encode(district);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, this::responseCity,
                volleyError -> {
                    Log.d("Msg", volleyError.toString());
                    if (volleyError.networkResponse == null) {
                        Toast.makeText(Registration.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                });
        AppController.getInstance().getRequestQueue().add(request);
    }

    /**
     * Reads the array under data and each entry's city key. It also sets the dropdown layout on
     * the new adapter before installing it.
     */
    void responseCity(JSONObject response){
        try {
            if (cityList != null) {
                cityList.clear();
            }
            if (response.getString("status").equals("1")) {
                JSONArray array = response.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    String cityName = object.getString("city");
                    peopleModel = new People(cityName);
                    cityList.add(peopleModel);
                }
                adapter3 = new PeopleAdapter(Registration.this, R.layout.registration, R.id.lbl_name, cityList);
                adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinCity.setAdapter(adapter3);
                spinCity.setThreshold(0);
                adapter3.notifyDataSetChanged();
            } else {
                Toast.makeText(Registration.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void schoolList(){
        // Filters schools by whatever str_city holds at call time.
        String url = "https://server.example/UserApi/getSchoolList/?city=" + Uri.encode(str_city);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, this::responseData,
                volleyError -> {
                    Log.d("Msg", volleyError.toString());
                    if (volleyError.networkResponse == null) {
                        Toast.makeText(Registration.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                });
        AppController.getInstance().getRequestQueue().add(request);
    }

    /**
     * Reads the array under data and each entry's schoolname key. Failures clear the list the same
     * way the other handlers do.
     */
    void responseData(JSONObject response){
        try {
            if (schoolList != null) {
                schoolList.clear();
            }
            if (response.getString("status").equals("1")) {
                JSONArray array = response.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);

                    String schoolName = object.getString("schoolname");
                    peopleModel = new People(schoolName);
                    schoolList.add(peopleModel);
                }
                adapter = new PeopleAdapter(Registration.this, R.layout.registration, R.id.lbl_name, schoolList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinSchool.setAdapter(adapter);
                spinSchool.setThreshold(0);
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(Registration.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only after all three fields pass. When offline, the dialog's OK button only dismisses
     * it, so the form keeps what the user entered.
     */
    private void validate() {
        // Non-short-circuit OR so every field shows its own error
        if (!validationHelper.validName(strName, inputName) | !validationHelper.validateEmail(strEmail, inputEmail) |
                !validationHelper.validPhoneNumber(strMobile, inputMobile)) {
            return;
        }

        if (ConnectivityHelper.isConnectedToNetwork(Registration.this)) {
            dataRequest();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.no_internet_connection)
                    .setPositiveButton(R.string.text_ok, (dialogInterface, i) -> {
                    })
                    .show();
        }
    }

    private void dataRequest() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://server.example/UserApi/registration", response -> {
            try {
                dialogBoxHelper.hideProgressDialog();

                // msg is read before status, so a reply without msg throws even when status is 1.
                // The catch then hides the dialog and shows nothing else.
                JSONObject object = new JSONObject(response);
                message = object.getString("msg");
                if (object.getString("status").equals("1")) {
                    String userId = object.getString("user_id");
                    // The returned user id is handed to UserModel before the success dialog opens,
                    // so it is stored even if the user never taps OK.
                    userModel.setUserId(userId);

                    new AlertDialog.Builder(this)
                            .setTitle(R.string.app_name)
                            .setMessage(message)
                            .setPositiveButton(R.string.text_ok, (dialogInterface, i) -> {
                                // Login opens only when OK is tapped, and finish() removes this
                                // screen from the back stack.
                                startActivity(new Intent(Registration.this, NewLogin.class));
                                finish();
                            }).show();
                } else {
                    // A rejected registration shows the server's msg, and OK calls onBackPressed,
                    // which also moves to login and discards the form.
                    new AlertDialog.Builder(this)
                            .setMessage(message)
                            .setPositiveButton(R.string.txt_ok, (dialogInterface, i) -> onBackPressed())
                            .show();
                }
            } catch (JSONException e) {
                dialogBoxHelper.hideProgressDialog();
                e.printStackTrace();
            }
        }, error -> {
            // Network or server errors hide the progress dialog and say the server was not reached.
            dialogBoxHelper.hideProgressDialog();
            Toast.makeText(Registration.this, R.string.internet_error_name, Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("email", strEmail);
                map.put("rq_app", appId);
                map.put("name", strName);
                map.put("mobile", strMobile);
                map.put("school_name", strSchool);
                map.put("state", key_state);
                map.put("district", key_dis);
                map.put("city", key_city);
                map.put("member_type", userTypeNumber);
                return map;
            }
        };
        // The request goes on the shared queue, and its reply comes back to the lambdas above.
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(Registration.this, NewLogin.class));
        finish();
    }
}
