/*
 * Holds the fixed server addresses the app calls. The question, feedback and registration
 * endpoints are built by appending a script name to the app's content base path. There are
 * separate bases for images and videos, a drawing endpoint, and an authentication host for login
 * and password recovery.
 */
package com.ixnoria.icsephysics.C718.helper;

public class UrlConstant {

    public static final String BASE_URL = "https://www.content-server.example/MainApp/ICSEPhysics_app/";

    public static final String BASE_URL_IMAGE = "https://www.content-server.example/";
    public static final String BASE_IMAGE_URL_IA = "https://www.content-server.example//MainApp/app/";

    public static final String VIDEO = "https://www.content-server.example/MainApp/app/";

    public static final String QUESTION_IMAGE = "https://www.content-server.example/";
    public static final String MCQ = BASE_URL + "quetions.php";
    public static final String FEED = BASE_URL + "feedback.php";
    public static final String DRAWING_API = BASE_URL_IMAGE + "MainApp/draw.php";

    public static final String LOGIN_BASE =  "https://auth-server.example/UserApi/";

    public static final String LOGIN_VIVA = LOGIN_BASE + "auth_user";
    public static final String FORGOT_PASS = LOGIN_BASE + "forgetpassword";

    /**
     * Ends in "?" so callers can append query parameters directly.
     */
    public static final String REGISTRATION_VIVA = "https://www.content-server.example/MainApp/ICSEPhysics_app/registration.php?";

}
