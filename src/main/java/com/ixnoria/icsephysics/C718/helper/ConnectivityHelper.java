/*
 * Reports whether the device has an active network that is connected or still connecting. It
 * returns false when the connectivity service or the active network info is missing.
 */
package com.ixnoria.icsephysics.C718.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityHelper {

    /*Check Internet Connectivity*/
    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connect = false;
        if (connectivityManager != null) {
            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting()) {
                connect = true;
            }
        }
        return connect;
    }
}
