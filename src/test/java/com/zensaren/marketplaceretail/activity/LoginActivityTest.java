/*
 * Checks the login screen's number field. A valid number makes the server issue a code and opens
 * OTP verification for that number, while an empty or non-numeric number is flagged on the field
 * and nothing is started.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends ServerTestBase {

    @Test
    public void numberGetsACodeAndOpensVerificationForIt() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etMobileNo)).setText("9800000001");
        // The send request runs asynchronously; the screen finishes only after it succeeds.
        activity.findViewById(R.id.btnSend).performClick();
        waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VerifyOTPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9800000001", next.getStringExtra(VerifyOTPActivity.PASS_CONTACT));
        // Asks the test server directly whether it generated a code for this number.
        assertNotNull(server.otpFor("9800000001"));
    }

    @Test
    public void emptyOrNonNumericNumberIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mobile = activity.findViewById(R.id.etMobileNo);
        // Both inputs get the same error text; the second contains letters mixed with digits.
        for (String typed : new String[]{"", "98000abcde"}) {
            mobile.setText(typed);
            activity.findViewById(R.id.btnSend).performClick();
            assertEquals("Invalid Field", String.valueOf(mobile.getError()));
        }
        // No verification screen was started for either refused input.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
