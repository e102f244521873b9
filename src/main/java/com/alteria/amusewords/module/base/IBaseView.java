/*
 * Minimal view contract that shows a message and exposes a Context.
 */
package com.alteria.amusewords.module.base;

import android.content.Context;

public interface IBaseView {
    void showMessage(CharSequence message);

    Context getContextFromView();
}
