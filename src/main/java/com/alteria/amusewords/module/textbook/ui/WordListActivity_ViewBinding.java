/*
 * Connects WordListActivity's two view fields to its layout. The constructor finds message_text
 * and recycler_view in the given view and assigns them to the activity, and unbind sets them back
 * to null.
 */
package com.alteria.amusewords.module.textbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.amusewords.R;

public class WordListActivity_ViewBinding implements Unbinder {
    private WordListActivity target;

    @UiThread
    public WordListActivity_ViewBinding(WordListActivity target) {
        // With no source view given, the lookup uses the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordListActivity_ViewBinding(WordListActivity target, View source) {
        this.target = target;

        // A required lookup; the quoted field name appears in the error if the view is missing or
        // has the wrong type.
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageTextView'", TextView.class);
        target.mWordListRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mWordListRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WordListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMessageTextView = null;
        target.mWordListRecyclerView = null;
    }
}
