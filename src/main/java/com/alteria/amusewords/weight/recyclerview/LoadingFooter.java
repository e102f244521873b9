/*
 * Inflates its layout into itself and keeps the progress bar and text view. setState is the only
 * place its look changes, and it records the state so callers can read it back. The text view is
 * shared by all states, so each visible state writes its own string.
 */
package com.alteria.amusewords.weight.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alteria.amusewords.R;

/**
 * The footer row of a paged list: nothing while Normal, a progress bar while Loading, a text at
 * the end of the list or after a network error.
 */
public class LoadingFooter extends RelativeLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State mState = State.Normal;
    private ProgressBar mProgressBar;
    private TextView mTextView;

    public LoadingFooter(Context context) {
        super(context);
        inflate(context, R.layout.loading_footer, this);
        mProgressBar = (ProgressBar) findViewById(R.id.loading_progress);
        mTextView = (TextView) findViewById(R.id.loading_text);
        // Applies the Normal look at once, hiding both the bar and the text whatever the layout's
        // defaults are.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        // Leaving for any state other than NetWorkError drops the click handler, while entering
        // NetWorkError keeps the current one. A retry handler is therefore attached after this
        // call.
        if (state != State.NetWorkError) {
            setOnClickListener(null);
        }
        // Loading shows both the bar and the text, Normal shows neither, and TheEnd and
        // NetWorkError show the text only.
        mProgressBar.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        mTextView.setVisibility(state == State.Normal ? View.GONE : View.VISIBLE);
        if (state == State.Loading) {
            mTextView.setText(R.string.textbook_footer_loading);
        } else if (state == State.TheEnd) {
            mTextView.setText(R.string.textbook_footer_the_end);
        } else if (state == State.NetWorkError) {
            // Normal leaves the old text in place, but it is hidden.
            mTextView.setText(R.string.textbook_footer_network_error);
        }
    }
}
