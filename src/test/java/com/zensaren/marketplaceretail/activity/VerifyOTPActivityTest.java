/*
 * Robolectric tests for OTP verification against the stub server. The server issues codes, and
 * server.otpFor reads the current one. Typing a code into the field is enough to verify it; no
 * button is tapped. A known customer is stored as logged in and the screen simply finishes. A new
 * customer gets no login and is sent to the profile screen in mode "A", whose save stores the
 * login. A wrong code, and a code replaced by a resend, log nobody in.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.model.networkModel.BaseObject;
import com.zensaren.marketplaceretail.model.networkModel.SendOTP;
import com.zensaren.marketplaceretail.retrofit_one.RetrofitClient;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VerifyOTPActivityTest extends ServerTestBase {

    /** Opens the screen as LoginActivity does, after the server has sent the code. */
    private VerifyOTPActivity open(String mobile) throws Exception {
        // Asks the server to send a code first, so the server holds one for this number when the
        // screen opens.
        RetrofitClient.getInterface().getSendOTP(new SendOTP(mobile, new BaseObject("A"))).execute();
        return Robolectric.buildActivity(VerifyOTPActivity.class,
                new Intent(context, VerifyOTPActivity.class).putExtra(VerifyOTPActivity.PASS_CONTACT, mobile)).setup().get();
    }

    /** Clears the code and types another, as a user does after a refused one. */
    private static void retype(EditText otp, String code) {
        // Empties the field before entering the new code, as a user would after a refused one.
        otp.setText("");
        otp.setText(code);
    }

    @Test
    public void knownCustomerIsStoredAsLoggedIn() throws Exception {
        // Creates the customer on the server, then clears the stored login so only verification
        // can put it back.
        UserLoginModel known = storeLogin("9811000001", "known@example.com");
        AppData.getInstance().setUserLogin(context, null);
        VerifyOTPActivity activity = open("9811000001");
        assertEquals(activity.getString(R.string.otp_msg) + " 9811000001", ((TextView) activity.findViewById(R.id.tvOtpSentTo)).getText().toString());
        ((EditText) activity.findViewById(R.id.otp_view)).setText(server.otpFor("9811000001"));
        waitUntil(activity::isFinishing);
        UserLoginModel stored = AppData.getInstance().getUserLogin(context);
        assertEquals(known.customerID, stored.customerID);
        assertEquals("9811000001", stored.MobileNumber);
        // Nothing is started: the screen returns to whoever opened it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newCustomerGoesOnToCreateTheProfile() throws Exception {
        storeSetup("KIOTAKEAWAY");
        VerifyOTPActivity activity = open("9811000002");
        ((EditText) activity.findViewById(R.id.otp_view)).setText(server.otpFor("9811000002"));
        waitUntil(activity::isFinishing);
        // A new customer is not logged in until the profile is saved.
        assertNull(AppData.getInstance().getUserLogin(context));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("A", next.getStringExtra(EditProfileActivity.PASS_MODE));
        assertEquals("9811000002", next.getStringExtra(EditProfileActivity.PASS_MOBILE));

        EditProfileActivity profile = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        ((EditText) profile.findViewById(R.id.etFirsrName)).setText("Ravi");
        ((EditText) profile.findViewById(R.id.etLastName)).setText("Kumar");
        ((EditText) profile.findViewById(R.id.etEmailId)).setText("ravi@example.com");
        profile.findViewById(R.id.btnSave).performClick();
        waitUntil(profile::isFinishing);
        UserLoginModel stored = AppData.getInstance().getUserLogin(context);
        // A non-empty customerID shows that saving the profile got an id from the server.
        assertNotEquals("", stored.customerID);
        assertEquals("Ravi", stored.FirstName);
        assertEquals("9811000002", stored.MobileNumber);
    }

    @Test
    public void wrongOrReplacedCodeLogsNobodyIn() throws Exception {
        storeLogin("9811000003", "wrong@example.com");
        AppData.getInstance().setUserLogin(context, null);
        VerifyOTPActivity activity = open("9811000003");
        EditText otp = activity.findViewById(R.id.otp_view);
        String first = server.otpFor("9811000003");
        // A code one above the real one, wrapped and zero-padded to four digits, so it always
        // differs: "0042" becomes "0043", "9999" becomes "0000".
        otp.setText(String.format("%04d", (Integer.parseInt(first) + 1) % 10000));
        settle();
        assertFalse(activity.isFinishing());

        // Resends until the server issues a different code, since a new code can match the old one
        // by chance.
        do {
            activity.findViewById(R.id.tvResendOtp).performClick();
            settle();
        } while (first.equals(server.otpFor("9811000003")));
        // The replaced first code is refused and nobody is stored.
        retype(otp, first);
        settle();
        assertFalse(activity.isFinishing());
        assertNull(AppData.getInstance().getUserLogin(context));

        // Only the current code logs the customer in.
        retype(otp, server.otpFor("9811000003"));
        waitUntil(activity::isFinishing);
        assertEquals("9811000003", AppData.getInstance().getUserLogin(context).MobileNumber);
    }
}
