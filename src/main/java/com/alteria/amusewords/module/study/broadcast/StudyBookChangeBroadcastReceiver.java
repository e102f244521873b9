/*
 * Signals that the current study textbook changed: send broadcasts an intent with ACTION, and each
 * receiver made by register reloads its presenter's current textbook when that intent arrives. The
 * receiver holds its presenter for as long as it stays registered, and register hands it back so
 * the caller can unregister it from the same context.
 */
package com.alteria.amusewords.module.study.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alteria.amusewords.module.study.presenter.base.IStudyHomePresenter;

/**
 * 当前学习教材更改广播
 */

public class StudyBookChangeBroadcastReceiver extends BroadcastReceiver {

    private IStudyHomePresenter presenter;
    /**
     * Serves as the action of sent intents, the filter action in register and the check in
     * onReceive, so all three always agree.
     */
    public static final String ACTION = "com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver";


    public StudyBookChangeBroadcastReceiver(IStudyHomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each call registers a new receiver bound to the given presenter and returns it, so the caller
     * can unregister it from the same context.
     */
    public static StudyBookChangeBroadcastReceiver register(Context context, IStudyHomePresenter presenter){
        StudyBookChangeBroadcastReceiver broadcastReceiver = new StudyBookChangeBroadcastReceiver(presenter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        context.registerReceiver(broadcastReceiver,filter);
        return broadcastReceiver;
    }

    /**
     * Sends a bare intent with no extras, and every receiver registered for ACTION reacts to it,
     * whatever presenter it holds.
     */
    public static void send(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action leaves the presenter untouched.
        if(ACTION.equals(action)){
            presenter.loadCurrentTextbook();
        }
    }
}
