// Stand-in for com.mukesh:otpview's OnOtpCompletionListener (library not available here).
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
