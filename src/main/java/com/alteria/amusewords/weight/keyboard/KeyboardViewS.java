/*
 * Drives an Android KeyboardView on behalf of one EditText. showKeyboard loads the spell layout,
 * turns off key previews, attaches the private key handler and shows the view; until it runs, key
 * presses reach nothing here. The complete and symbol listeners may be set before or after
 * showKeyboard, because the handler reads them at each press and skips them when null. Edits go
 * straight into the EditText's Editable, so its text watchers fire as for typed input.
 */
package com.alteria.amusewords.weight.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.alteria.amusewords.R;

/**
 * The app's own letter keyboard for spelling questions: letters go into the EditText at the cursor,
 * the delete key removes the character before it, "done" and "symbol" are reported to listeners.
 */
public class KeyboardViewS {

    /**
     * Code of the symbol key in res/xml/keyboard_spell.xml.
     */
    public static final int KEYCODE_SYMBOL = -100;

    private Context mContext;
    private EditText mEditText;
    private KeyboardView mKeyboardView;
    private OnCompleteListener mOnCompleteListener;
    private OnSymbolDownListener mOnSymbolDownListener;

    public interface OnCompleteListener {
        void onComplete();
    }

    public interface OnSymbolDownListener {
        void onDown();
    }

    public KeyboardViewS(Context context, EditText editText, KeyboardView keyboardView) {
        mContext = context;
        mEditText = editText;
        mKeyboardView = keyboardView;
    }

    /**
     * Keeps the system input method from opening when the EditText gets focus.
     */
    public static void setSystemInputGone(EditText editText) {
        // This needs API 21. The EditText still takes focus and keeps a cursor, which onKey uses
        // as the insertion point.
        editText.setShowSoftInputOnFocus(false);
    }

    public void showKeyboard() {
        // A new Keyboard is parsed from the XML on every call.
        mKeyboardView.setKeyboard(new Keyboard(mContext, R.xml.keyboard_spell));
        mKeyboardView.setPreviewEnabled(false);
        // mListener is a field initialised when the object is built, so it is ready here.
        mKeyboardView.setOnKeyboardActionListener(mListener);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    public void setOnSymbolDownListener(OnSymbolDownListener listener) {
        mOnSymbolDownListener = listener;
    }

    /**
     * Only onKey acts; press, release, text and swipe events are ignored.
     */
    private KeyboardView.OnKeyboardActionListener mListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEditText.getText();
            int start = mEditText.getSelectionStart();
            // A negative selection start means there is no cursor, so text goes at the end
            // instead.
            if (start < 0) {
                start = editable.length();
            }
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start > 0) {
                    // Removes the single char before the cursor or selection start; a selected
                    // range itself is left in place.
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                if (mOnCompleteListener != null) {
                    mOnCompleteListener.onComplete();
                }
            } else if (primaryCode == KEYCODE_SYMBOL) {
                if (mOnSymbolDownListener != null) {
                    mOnSymbolDownListener.onDown();
                }
            } else {
                // Any other code is inserted as one UTF-16 char, so a key code of 97 inserts "a".
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
