/*
 * Base for the app's activities. onCreate reports a page start to TCAgent under the subclass's
 * simple name and registers the activity with the application. onDestroy reverses both steps, so
 * the same name pairs the start and end calls.
 */
package com.alteria.amusewords.module.base;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.tendcloud.tenddata.TCAgent;
import com.alteria.amusewords.common.CustomApplication;

public class BaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCAgent.onPageStart(this, getClass().getSimpleName());
        addToQueue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeFromQueue();
        TCAgent.onPageEnd(this, getClass().getSimpleName());
    }

    /**
     * Unlike the registration helpers, this cast is unchecked and throws ClassCastException if the
     * application is not a CustomApplication.
     */
    public CustomApplication getCustomApplication() {
        return (CustomApplication) getApplication();
    }

    private void addToQueue() {
        Application application = getApplication();
        if (application instanceof CustomApplication) {
            ((CustomApplication) application).addActivity(this);
        }
    }

    private void removeFromQueue() {
        Application application = getApplication();
        if (application instanceof CustomApplication) {
            ((CustomApplication) application).removeActivity(this);
        }
    }
}
