/*
 * End-of-session screen whose two buttons are bound with ButterKnife once the layout is set. One
 * button opens the study history on top of this screen; the other finishes this screen and returns
 * to whatever activity lies below it.
 */
package com.alteria.amusewords.module.study.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.amusewords.R;
import com.alteria.amusewords.module.base.BaseActivity;

/**
 * Shown when a study session ends: opens the study history or goes back home.
 */
public class StudyCompleteActivity extends BaseActivity {

    @BindView(R.id.look_study_history)
    Button mLookStudyHistoryButton;
    @BindView(R.id.back_to_home)
    TextView mBackHomeButton;

    /**
     * Starts the screen from any context, with no extras.
     */
    public static void OpenActivity(Context context) {
        context.startActivity(new Intent(context, StudyCompleteActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_complete);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mLookStudyHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudyHistoryActivity.openActivity(StudyCompleteActivity.this);
            }
        });
        mBackHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
