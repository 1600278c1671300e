/*
 * Covers the profile editor opened in mode "M" for a customer who is already logged in. The form
 * is filled from the login stored in AppData. A valid save updates that stored login and closes
 * the screen. Invalid fields, or an email the server reports as taken, leave the stored login
 * unchanged and keep the screen open.
 */
package com.zensaren.marketplaceretail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EditProfileActivityTest extends ServerTestBase {

    /** Opens the screen as the account tab's profile row does for a logged-in customer. */
    private EditProfileActivity openModeM() {
        // Mode "M" is the extra the account tab's profile row passes; the form is then filled from
        // the stored login.
        return Robolectric.buildActivity(EditProfileActivity.class,
                new Intent(context, EditProfileActivity.class).putExtra("mode", "M")).setup().get();
    }

    @Test
    public void editingKeepsTheStoredMobileNumber() throws Exception {
        storeSetup("KIOTAKEAWAY");
        storeLogin("9822000001", "edit@example.com");
        EditProfileActivity activity = openModeM();
        EditText firstName = activity.findViewById(R.id.etFirsrName);
        // "Asha" is the first name the shared login helper gives each customer it creates.
        assertEquals("Asha", firstName.getText().toString());
        assertEquals("edit@example.com", ((EditText) activity.findViewById(R.id.etEmailId)).getText().toString());
        firstName.setText("Meera");
        activity.findViewById(R.id.btnSave).performClick();
        // Saving goes to the server asynchronously, and the screen only finishes once the reply
        // has arrived.
        waitUntil(activity::isFinishing);
        UserLoginModel stored = AppData.getInstance().getUserLogin(context);
        assertEquals("Meera", stored.FirstName);
        // The mobile number is not edited here, and the stored login must still hold the one used
        // to log in.
        assertEquals("9822000001", stored.MobileNumber);
    }

    @Test
    public void badFieldsAreMarkedAndNothingIsSaved() throws Exception {
        storeSetup("KIOTAKEAWAY");
        storeLogin("9822000002", "bad@example.com");
        EditProfileActivity activity = openModeM();
        EditText firstName = activity.findViewById(R.id.etFirsrName);
        EditText email = activity.findViewById(R.id.etEmailId);
        // A name of only a space counts as invalid, so trimming or a blank check must apply.
        firstName.setText(" ");
        email.setText("not-an-email");
        activity.findViewById(R.id.btnSave).performClick();
        // Only the first invalid field gets an error on each press; the bad email is not flagged
        // until the name is valid.
        assertEquals("Invalid field", String.valueOf(firstName.getError()));
        assertNull(email.getError());

        firstName.setText("Asha");
        activity.findViewById(R.id.btnSave).performClick();
        assertNull(firstName.getError());
        assertEquals("Invalid field", String.valueOf(email.getError()));
        assertFalse(activity.isFinishing());
        // The stored email is unchanged because validation failed before anything was sent.
        assertEquals("bad@example.com", AppData.getInstance().getUserLogin(context).email);
    }

    @Test
    public void emailOfAnotherCustomerIsRefused() throws Exception {
        storeSetup("KIOTAKEAWAY");
        storeLogin("9822000003", "taken@example.com");
        // The second login replaces the first in AppData, so the screen edits the "mine" customer.
        storeLogin("9822000004", "mine@example.com");
        EditProfileActivity activity = openModeM();
        ((EditText) activity.findViewById(R.id.etEmailId)).setText("taken@example.com");
        activity.findViewById(R.id.btnSave).performClick();
        // The duplicate check happens on the server, so the refusal arrives later as a toast.
        waitUntil(() -> "Email ID already Exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("mine@example.com", AppData.getInstance().getUserLogin(context).email);
    }
}
