/*
 * Shows the about screen from its layout and makes the toolbar's navigation icon run the back
 * action, which only defers to the default behaviour of closing this screen.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnoria.icsephysics.C718.R;

public class AboutUs extends AppCompatActivity {

    Toolbar toolbar;
    ImageView imgLogo;
    TextView textWeb,textAdd,textContact,textMail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // toolbar_abt must exist in activity_about_us, or setting the listener on the next line
        // throws a NullPointerException.
        toolbar = (Toolbar) findViewById(R.id.toolbar_abt);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        textAdd = (TextView) findViewById(R.id.txtAdd);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
