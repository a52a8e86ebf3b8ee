package com.ixnoria.icsephysics.C718;

import android.content.Intent;

import com.ixnoria.icsephysics.C718.activity.IntroSliderActivity;
import com.ixnoria.icsephysics.C718.activity.NewLogin;
import com.ixnoria.icsephysics.C718.activity.Splash;
import com.ixnoria.icsephysics.C718.models.UserModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Start, sign-in, sign-up, password and intro jobs. */
public class AccountTest extends AppTestBase {

    @Test
    public void splashRoutesByStoredUser() {
        open(Splash.class, new Intent());
        nextIntent(NewLogin.class);

        new UserModel(RuntimeEnvironment.getApplication()).setUserEmail("asha@example.com");
        open(Splash.class, new Intent());
        nextIntent(IntroSliderActivity.class);
    }
}
