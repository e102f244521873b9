/*
 * Routes the app at launch. On create it asks UserModel whether a user is signed in. It then opens
 * the navigation screen if so, or the sign-in/up screen otherwise, and finishes itself.
 */
package com.alteria.amusewords.module.navigation.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.ui.SignInUpActivity;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UserModel userModel = new UserModel(this);
        boolean isSignIn = userModel.isSignIn();
        if (isSignIn) {
            NavigationActivity.openActivity(this);
        } else {
            SignInUpActivity.openActivity(this);
        }

        // Finishing after starting the next screen means pressing back does not return to this
        // empty activity.
        finish();
    }
}
