// Stand-in for com.mukesh:otpview's OtpView (library not available here): a plain EditText that
// reports the code once as many characters are typed as the OTP has (android:maxLength, else 4).
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    private static final int DEFAULT_LENGTH = 4;

    private OnOtpCompletionListener otpCompletionListener;

    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOtpCompletionListener(OnOtpCompletionListener otpCompletionListener) {
        this.otpCompletionListener = otpCompletionListener;
    }

    /**
     * Takes the length from android:maxLength; the library's own OtpItemCount attribute, which
     * sets the number of boxes there, is not read by this stub.
     */
    private int getOtpLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return DEFAULT_LENGTH;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (otpCompletionListener != null && lengthAfter > lengthBefore && text.length() == getOtpLength()) {
            otpCompletionListener.onOtpCompleted(text.toString());
        }
    }
}
