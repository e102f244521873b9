/*
 * Settings screen that hosts a PreferenceFragment built from the study_setting XML resource. The
 * preference framework saves each change into the shared preferences named by
 * StudySettingPreferences.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;
import com.alteria.amusewords.persistence.preferences.StudySettingPreferences;

/**
 * Study settings: question kinds, next-word intervals, sound and effects. They are written to the
 * preferences file StudySettingPreferences reads.
 */
public class StudySettingActivity extends BaseActivity {

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, StudySettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.study_setting_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only the first creation adds the fragment. After a recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, new SettingFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static so the framework can re-create the fragment through its no-argument constructor,
     * without an enclosing activity.
     */
    public static class SettingFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set before the preferences are added, so they read and write the study_setting file.
            getPreferenceManager().setSharedPreferencesName(StudySettingPreferences.SHARED_PREFERENCES_NAME);
            addPreferencesFromResource(R.xml.study_setting);
        }
    }
}
