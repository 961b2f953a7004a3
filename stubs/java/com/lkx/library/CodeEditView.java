// Stand-in for com.lkx.library.CodeEditView (not served): a digit code input that reports when every digit is in.
package com.lkx.library;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

public class CodeEditView extends AppCompatEditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface inputEndListener {
        /** All digits are in. */
        void input(String code);

        void afterTextChanged(String s);
    }

    private final int codeLength;
    private inputEndListener listener;

    public CodeEditView(Context context) {
        this(context, null);
    }

    /** The number of digits is android:maxLength, 6 when not given. */
    public CodeEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeLength = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                listener.afterTextChanged(s.toString());
                if (s.length() == codeLength) {
                    listener.input(s.toString());
                }
            }
        });
    }

    public void setOnInputEndCallBack(inputEndListener listener) {
        this.listener = listener;
    }
}
