/*
 * Holds one progress dialog built on the given Activity, which cannot be cancelled and starts with
 * the message "Please Wait...". Callers show, hide or dismiss it, and each call first checks
 * whether it is showing, so repeated show or close calls do nothing.
 */
package com.ixnoria.icsephysics.C718.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogBoxHelper {

    private Context mContext;
    private ProgressDialog pDialog;

    public DialogBoxHelper(Activity mContext) {
        this.mContext = mContext;
        pDialog = new ProgressDialog(mContext);
        pDialog.setMessage("Please Wait...");
        pDialog.setCancelable(false);
    }

    public void setMessage(String message) {
        pDialog.setMessage(message);
    }

    public void showProgressDialog() {
        if (pDialog != null && !pDialog.isShowing()) {
            // Any exception from show is printed and swallowed, so callers get no signal that the
            // dialog failed to appear.
            try {
                pDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideProgressDialog() {
        if (pDialog != null) {
            try {
                if (pDialog.isShowing()) {
                    // Unlike dismiss, hide keeps the dialog so a later show can bring it back.
                    pDialog.hide();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissProgressDialog() {
        if (pDialog != null) {
            try {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
