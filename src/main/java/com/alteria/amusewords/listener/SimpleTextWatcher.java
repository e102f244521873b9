package com.alteria.amusewords.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that remembers the text as it was before the change; subclasses override the
 * callbacks they need.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    private String mOldText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mOldText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public String getOldText() {
        return mOldText;
    }
}
