package com.ixnoria.icsephysics.C718.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.ixnoria.icsephysics.C718.R;

/**
 * Asks whether to leave the app: Yes finishes the activity that opened it, No only closes the
 * dialog.
 */
public class CustomDialog extends Dialog {

    private Activity activity;

    public CustomDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        findViewById(R.id.btn_yes).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
        findViewById(R.id.btn_no).setOnClickListener(v -> dismiss());
    }
}
