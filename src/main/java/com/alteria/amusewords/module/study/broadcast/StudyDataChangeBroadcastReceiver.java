/*
 * Signals changes in study data through one broadcast action, with a type extra saying what to
 * reload. send attaches the type, and register binds a new receiver to a presenter. onReceive
 * routes TYPE_PUNCH_CARD to loadPunchCardCount and TYPE_STUDY_DATA to loadStudyInfo, so one action
 * serves both reloads.
 */
package com.alteria.amusewords.module.study.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alteria.amusewords.module.study.presenter.base.IStudyHomePresenter;

/**
 * 学业情况信息变动广播
 */

public class StudyDataChangeBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver";
    /**
     * Extra key holding one of the TYPE_ values; onReceive ignores any other value and a missing
     * one.
     */
    public static final String TYPE_KEY = "type";
    public static final String TYPE_PUNCH_CARD = "punch card";
    public static final String TYPE_STUDY_DATA = "study data";

    private IStudyHomePresenter presenter;


    public StudyDataChangeBroadcastReceiver(IStudyHomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each call registers a separate receiver bound to the given presenter and returns it, so the
     * caller can unregister it from the same context.
     */
    public static StudyDataChangeBroadcastReceiver register(Context context, IStudyHomePresenter presenter){
        StudyDataChangeBroadcastReceiver broadcastReceiver = new StudyDataChangeBroadcastReceiver(presenter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        context.registerReceiver(broadcastReceiver, filter);
        return broadcastReceiver;
    }

    /**
     * type is expected to be TYPE_PUNCH_CARD or TYPE_STUDY_DATA; a null or other string still
     * broadcasts but triggers no reload.
     */
    public static void send(Context context,String type){
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(TYPE_KEY,type);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(ACTION.equals(action)){
            // getStringExtra returns null when the extra is missing; both constant-first equals
            // checks below then fail, so nothing is loaded.
            String type = intent.getStringExtra(TYPE_KEY);
            if(TYPE_PUNCH_CARD.equals(type)){
                presenter.loadPunchCardCount();
            }else if(TYPE_STUDY_DATA.equals(type)){
                presenter.loadStudyInfo();
            }
        }

    }
}
