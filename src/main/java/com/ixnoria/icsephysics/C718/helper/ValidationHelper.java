/*
 * Validates form fields for email, password, phone number, name and password confirmation. Each
 * method checks its rules in a fixed order, writes the first failing rule's message to the given
 * TextInputLayout or clears it with null on success, and returns whether the input passed. A null
 * input string throws NullPointerException at the first isEmpty or equals call.
 */
package com.ixnoria.icsephysics.C718.helper;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.Patterns;

import java.util.regex.Pattern;

public class ValidationHelper {
    /**
     * Matches any string that contains at least one whitespace character anywhere, with (?s)
     * letting the dot cross line breaks. validatePassword rejects on a match, so "ab cd" fails and
     * "abcd" passes.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("(?s).*\\s.*");
    /**
     * Accepts an optional +91, 91 or 0 prefix, then one digit from 6 to 9, then 6 to 14 more
     * digits. "9123456789" matches with no prefix, and so does "+919123456789".
     */
    private static final Pattern MOBILE_NUMBER = Pattern.compile("^([+][9][1]|[9][1]|[0]){0,1}([6-9]{1})([0-9]{6,14})$");
    /**
     * Allows letters, underscore and space only; the star also accepts an empty string, which
     * validName rejects before this check.
     */
    private static final Pattern USER_NAME =  Pattern.compile( "^[a-zA-Z_ ]*$");

    private Context context;

    public ValidationHelper(Context context) {
        this.context = context;
    }

    public boolean validateEmail(String emailId, TextInputLayout textInputLayout) {
        boolean isEmailValid;

        if (emailId.isEmpty()) {
            textInputLayout.setError("This field cannot be left empty.");
            isEmailValid = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
            textInputLayout.setError("Enter valid email address.");
            isEmailValid = false;
        } else {
            textInputLayout.setError(null);
            isEmailValid = true;
        }
        return isEmailValid;
    }

    public boolean validatePassword(String password, TextInputLayout textInputLayout) {
        boolean isPasswordValid;
        if (password.isEmpty()) {
            textInputLayout.setError("This field cannot be left empty.");
            isPasswordValid = false;
        } else if (PASSWORD_PATTERN.matcher(password).matches()) {
            textInputLayout.setError("No white space allowed");
            isPasswordValid = false;
        } else {
            textInputLayout.setError(null);
            isPasswordValid = true;
        }
        return isPasswordValid;
    }


    public boolean validPhoneNumber(String phoneNumber, TextInputLayout textInputLayout) {
        boolean isPhoneNumberValid;
        if (phoneNumber.isEmpty()) {
            textInputLayout.setError(" This field cannot be left empty.");
            isPhoneNumberValid = false;
        } else if (!MOBILE_NUMBER.matcher(phoneNumber).matches()) {
            textInputLayout.setError(" Enter valid mobile number.");
            isPhoneNumberValid = false;
        } else if (phoneNumber.length() != 10) {
            textInputLayout.setError(" Enter 10 digit mobile number");
            isPhoneNumberValid = false;
        } else {
            textInputLayout.setError(null);
            isPhoneNumberValid = true;

        }
        return isPhoneNumberValid;
    }


    public boolean validName(String name, TextInputLayout textInputLayout) {
        boolean isNameValid;
        if (name.isEmpty()) {
            textInputLayout.setError("This field cannot be left empty.");
            isNameValid = false;
        } else if (!USER_NAME.matcher(name).matches()) {
            textInputLayout.setError("Enter alphabets only");
            isNameValid = false;
        } else {
            textInputLayout.setError(null);
            isNameValid = true;
        }
        return isNameValid;
    }

    public boolean confirmPassword(String password, String confirmPassword, TextInputLayout textInputLayout) {
        boolean status;
        if (confirmPassword.isEmpty()) {
            textInputLayout.setError("Confirm password cannot be empty.");
            status = false;
        } else if (!confirmPassword.equals(password)) {
            textInputLayout.setError("Password doesn't match");
            status = false;
        } else {
            textInputLayout.setError(null);
            status = true;
        }
        return status;
    }
    public boolean confirmPasswordupdate(String password, String confirmPassword, TextInputLayout textInputLayout) {
        boolean status;

         // Unlike confirmPassword there is no empty check, so two empty strings count as matching;
         // the comparison is exact and case-sensitive.
         if (!confirmPassword.equals(password)) {
            textInputLayout.setError("Password doesn't match");
            status = false;
        } else {
            textInputLayout.setError(null);
            status = true;
        }
        return status;
    }
}
