/*
 * Holds process-wide state for the app: a Volley request queue and a greenDAO session, each
 * created on first request and reused, plus a list of activities that callers add and remove
 * themselves. onCreate publishes the instance through getInstance and registers the user-info
 * broadcast receiver on the application, where it stays for the life of the process.
 * cleanAllActivity finishes every activity still in the list.
 */
package com.alteria.amusewords.common;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alteria.amusewords.db.dao.DaoMaster;
import com.alteria.amusewords.db.dao.DaoSession;
import com.alteria.amusewords.module.user.broadcast.UserInfoChangeBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用对象：共享的 Volley 请求队列、greenDAO 会话，以及打开中的 Activity 列表。
 */
public class CustomApplication extends Application {

    /**
     * Assigned in onCreate; getInstance returns null before the application object has been
     * created.
     */
    private static CustomApplication instance;

    private RequestQueue mVolleyRequestQueue;
    private DaoSession mDaoSession;
    private final List<Activity> mActivities = new ArrayList<>();

    public static CustomApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerReceiver(new UserInfoChangeBroadcastReceiver(),
                new IntentFilter(UserInfoChangeBroadcastReceiver.ACTION));
    }

    public RequestQueue getVolleyRequestQueue() {
        // Created on the first call and then reused, so every caller shares one queue.
        if (mVolleyRequestQueue == null) {
            mVolleyRequestQueue = Volley.newRequestQueue(this);
        }
        return mVolleyRequestQueue;
    }

    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            // The database is opened through DevOpenHelper, so a schema version change drops and
            // recreates all tables, losing locally stored study data.
            mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "amusewords.db").getWritableDb()).newSession();
        }
        return mDaoSession;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭所有打开中的 Activity。
     */
    public void cleanAllActivity() {
        // Iterates over a copy so the loop is unaffected if removeActivity runs while activities
        // are finishing.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // Empties the list even for activities that never call removeActivity.
        mActivities.clear();
    }
}
