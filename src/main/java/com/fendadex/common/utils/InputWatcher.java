package com.fendadex.common.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Builds a TextWatcher that hands the field's whole text to a listener after every change.
 */
public class InputWatcher {

    public TextWatcher watch(TextListener listener) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChanged(s.toString());
            }
        };
    }

    public interface TextListener {
        void onTextChanged(String text);
    }
}
