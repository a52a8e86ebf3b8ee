/*
 * Shows the logo for three seconds, then opens IntroSliderActivity when a user email is stored or
 * NewLogin when it is empty, finishing itself in both cases.
 */
package com.ixnoria.icsephysics.C718.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.ixnoria.icsephysics.C718.R;
import com.ixnoria.icsephysics.C718.models.UserModel;

public class Splash extends Activity {

    CountDownTimer splashTimer;
    long millisUntilFinished, counter;

    ImageView imageView;
    int vivaImage= R.drawable.applogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        imageView= (ImageView) findViewById(R.id.viva_);
        // Runs 3000 ms with a tick every 1000 ms; each tick sets the same logo image.
        splashTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                imageView.setImageResource(vivaImage);

            }

            @Override
            public void onFinish() {

                // UserModel is built when the timer ends, so it reads the email stored at that
                // moment.
                UserModel user=new UserModel(Splash.this);
                Log.e("user.getUser_mail()",user.getUserEmail());
                // Any non-empty stored email counts as signed in.
                if (!user.getUserEmail().equals("")) {

                    Intent intent = new Intent(Splash.this, IntroSliderActivity.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    Intent intent=new Intent(Splash.this, NewLogin.class);
                    startActivity(intent);
                finish();

                }

            }
        };
        splashTimer.start();

    }

    /** Leaving during the three seconds stops the timer, so no screen opens after the user left. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        splashTimer.cancel();
    }
}
