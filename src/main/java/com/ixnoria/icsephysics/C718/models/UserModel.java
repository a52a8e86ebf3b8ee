/*
 * Wraps the private SharedPreferences file "Login_detailed" so that account, location, chapter and
 * code values outlive the process. Each getter reads its key with "" as the default and caches the
 * result in a field. Each setter stores the field and writes the key. Because getters always go
 * back to storage, separate instances built from any Context see the same values. Some setters use
 * apply and others commit, and removeuser empties the whole file.
 */
package com.ixnoria.icsephysics.C718.models;

import android.content.Context;
import android.content.SharedPreferences;

public class UserModel {
    /**
     * Kept only to open the preferences file in the constructor, so a null context fails there.
     */
    Context context;
    SharedPreferences sharedPreferences;
    private String userEmail,userName,userId,School;
    /**
     * The TEST* strings are preference key names, not stored values; state, district and city on
     * this line are cache fields.
     */
    private String TESTUSEREMAIL="mail",TESTUSERNAME ="Name",TESTUSERID="Id",state,district,city;
    private String TESTCHAPTERTITLE="chapterTitle",TESTCHAPTERNAME = "chapterName",TESTSECTIONID="sectionId";
    private String TESTOTP ="otp",chapterTitle,chapterName,sectionId;
    private String TESTCLASS = "class", TESTSERIES = "series", TESTSUBJECT = "subject", TESTAPPID = "appId";

    /**
     * Cache fields only; each getter overwrites them from storage, so they are never read without
     * a fresh load.
     */
    private String otp, classCode, subjectCode, seriesCode, appId;
    String mobile;


    public UserModel(Context context) {
        this.context = context;
        // All accessors share this one handle, so the file name must stay the same or earlier
        // saved values will not be found.
        sharedPreferences = context.getSharedPreferences("Login_detailed",Context.MODE_PRIVATE);
    }

    public String getUserEmail() {
        // An absent key gives "", so callers cannot tell a missing email from an empty one.
        userEmail = sharedPreferences.getString(TESTUSEREMAIL,"");
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after returns the new value.
        sharedPreferences.edit().putString(TESTUSEREMAIL,userEmail).apply();
    }

    public String getUserName() {
        userName = sharedPreferences.getString(TESTUSERNAME,"");
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        sharedPreferences.edit().putString(TESTUSERNAME,userName).apply();
    }

    public String getUserId() {
        userId = sharedPreferences.getString(TESTUSERID,"");
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        sharedPreferences.edit().putString(TESTUSERID,userId).apply();
    }

    public String getMobile() {
        mobile= sharedPreferences.getString("mobile","");
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        // commit writes to disk before returning and yields a success flag, which is ignored here;
        // it blocks the calling thread during the write.
        sharedPreferences.edit().putString("mobile",mobile).commit();
    }

    public String getState() {
        state= sharedPreferences.getString("state","");
        return state;
    }

    public void setState(String state) {
        this.state = state;
        sharedPreferences.edit().putString("state",state).commit();
    }

    public String getDistrict() {
        district= sharedPreferences.getString("district","");
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
        sharedPreferences.edit().putString("district",district).commit();
    }

    public String getCity() {
        city= sharedPreferences.getString("city","");
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        sharedPreferences.edit().putString("city",city).commit();
    }

    public String getSchcool() {
        // The key is the literal "School", not one of the TEST* constants.
        School= sharedPreferences.getString("School","");
        return School;
    }

    public void setSchcool(String schcool) {
        this.School = schcool;
        // this.School was assigned on the line above, so the stored value equals the argument.
        sharedPreferences.edit().putString("School",School).commit();
    }

    public String getChapterTitle() {
        chapterTitle= sharedPreferences.getString(TESTCHAPTERTITLE,"");
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
        sharedPreferences.edit().putString(TESTCHAPTERTITLE,chapterTitle).apply();
    }
    public void removeChapterTitle() {
        // After removal getChapterTitle falls back to "", the same result as a key that was never
        // set.
        sharedPreferences.edit().remove(TESTCHAPTERTITLE).apply();
    }

    public String getChapterName() {
        chapterName= sharedPreferences.getString(TESTCHAPTERNAME,"");
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
        sharedPreferences.edit().putString(TESTCHAPTERNAME,chapterName).apply();
    }
    public void removeChapterName(){
        sharedPreferences.edit().remove(TESTCHAPTERNAME).apply();
    }


    public String getSectionId() {
        sectionId= sharedPreferences.getString(TESTSECTIONID,"");
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
        sharedPreferences.edit().putString(TESTSECTIONID,sectionId).apply();
    }
    /**
     * Same as the other remove methods: later reads of the section id return "".
     */
    public void removeSectionId(){ sharedPreferences.edit().remove(TESTSECTIONID).apply();  }

    public String getOtp() {
        otp = sharedPreferences.getString(TESTOTP,"");
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
        sharedPreferences.edit().putString(TESTOTP,otp).apply();
    }

    public String getClassCode() {
        classCode = sharedPreferences.getString(TESTCLASS, "");
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
        sharedPreferences.edit().putString(TESTCLASS, classCode).apply();
    }

    public String getSubjectCode() {
        subjectCode = sharedPreferences.getString(TESTSUBJECT, "");
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
        sharedPreferences.edit().putString(TESTSUBJECT, subjectCode).apply();
    }

    public String getAppId() {
        appId = sharedPreferences.getString(TESTAPPID, "");
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
        sharedPreferences.edit().putString(TESTAPPID, appId).apply();
    }

    public String getSeriesCode() {
        seriesCode = sharedPreferences.getString(TESTSERIES, "");
        return seriesCode;
    }

    public void setSeriesCode(String seriesCode) {
        this.seriesCode = seriesCode;
        sharedPreferences.edit().putString(TESTSERIES, seriesCode).apply();
    }

    /**
     * clear drops every key in "Login_detailed", chapter, section, OTP and code keys included, not
     * just the user fields; afterwards every getter returns "".
     */
    public void removeuser(){
        sharedPreferences.edit().clear().apply();
    }
}
