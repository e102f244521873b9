/*
 * Fetches the DaoSession held by the application object, returning null instead of throwing when
 * the context is null or the lookup fails.
 */
package com.alteria.amusewords.db.utils;

import android.content.Context;

import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.db.dao.DaoSession;

public class GetDaoSessionHelper {

    public static DaoSession get(Context context) {
        try {
            // The cast fails unless the application is a CustomApplication.
            return context == null ? null
                    : ((CustomApplication) context.getApplicationContext())
                            .getDaoSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
