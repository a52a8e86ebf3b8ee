/*
 * Activity that only inflates the view_pager_item layout when created; it reads no extras and
 * wires no listeners.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ixnoria.icsephysics.C718.R;

public class ViewPageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_pager_item);
    }
}
