/*
 * Checks the account tab inside MainActivity for a guest and for a logged-in customer: the
 * greeting or profile, which entries show, where the profile row leads, the language change,
 * logout, and logging in from the tab. openAccountTab stores the setup, builds MainActivity and
 * clicks the account item, so a test that needs a customer calls storeLogin first. Follow-on
 * screens are not run by themselves. Each test takes the intent that MainActivity started, builds
 * the next activity from it, and hands results or a restart back to the same activity or
 * controller.
 */
package com.zensaren.marketplaceretail.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zensaren.marketplaceretail.R;
import com.zensaren.marketplaceretail.ServerTestBase;
import com.zensaren.marketplaceretail.activity.EditProfileActivity;
import com.zensaren.marketplaceretail.activity.LoginActivity;
import com.zensaren.marketplaceretail.activity.MainActivity;
import com.zensaren.marketplaceretail.activity.SelectCityActivity;
import com.zensaren.marketplaceretail.activity.SelectLanguageActivity;
import com.zensaren.marketplaceretail.activity.SplashActivity;
import com.zensaren.marketplaceretail.activity.VerifyOTPActivity;
import com.zensaren.marketplaceretail.model.UserLoginModel;
import com.zensaren.marketplaceretail.settings.Settings;
import com.zensaren.marketplaceretail.storage.AppData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountFragmentTest extends ServerTestBase {

    /** Opens the home screen on a stored setup and taps the account tab. */
    private ActivityController<MainActivity> openAccountTab() throws Exception {
        storeSetup("KIOTAKEAWAY");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navigation_account).performClick();
        // Idling lets the tab switch and the account view's creation run before tests read its
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void guestSeesGreetingAndNoEntries() throws Exception {
        MainActivity activity = openAccountTab().get();
        // With no stored login, the name and number fields show fixed strings.
        assertEquals(activity.getString(R.string.str_Hi_Foodie), text(activity, R.id.tv_userName));
        assertEquals(activity.getString(R.string.str_PleaseLogin), text(activity, R.id.tv_userMobNo));
        // For a guest the orders, language, address and logout entries are all hidden.
        for (int id : new int[]{R.id.tvMyOrders, R.id.tvLangSetting, R.id.tvManageAddress, R.id.tvLogout}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        activity.findViewById(R.id.trProfileDtl).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerSeesProfileAndEntries() throws Exception {
        storeLogin("9833000001", "account@example.com");
        MainActivity activity = openAccountTab().get();
        // The name shows only once the profile has loaded, so wait for it before checking the
        // number and entries.
        waitUntil(() -> text(activity, R.id.tv_userName).equals("Asha Rao"));
        assertEquals("9833000001", text(activity, R.id.tv_userMobNo));
        for (int id : new int[]{R.id.tvMyOrders, R.id.tvLangSetting, R.id.tvManageAddress, R.id.tvLogout}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        activity.findViewById(R.id.trProfileDtl).performClick();
        // For a customer the profile row opens the profile editor with PASS_MODE "M".
        assertEquals("M", shadowOf(activity).getNextStartedActivity().getStringExtra(EditProfileActivity.PASS_MODE));
    }

    @Test
    public void changingLanguageIsConfirmed() throws Exception {
        storeLogin("9833000002", "language@example.com");
        MainActivity activity = openAccountTab().get();
        activity.findViewById(R.id.tvLangSetting).performClick();
        // Language selection is started for a result. The test builds SelectLanguageActivity from
        // that request and returns its result code and intent by hand.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        SelectLanguageActivity language = Robolectric.buildActivity(SelectLanguageActivity.class, request).setup().get();
        waitUntil(language::isFinishing);
        // The returned result is what makes the account tab show the confirmation toast.
        shadowOf(activity).receiveResult(request, shadowOf(language).getResultCode(), shadowOf(language).getResultIntent());
        assertEquals("Language Changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsEverythingAndStartsOver() throws Exception {
        storeLogin("9833000003", "logout@example.com");
        MainActivity activity = openAccountTab().get();
        activity.findViewById(R.id.tvLogout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the logout.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout clears both the login and the front list, and finishes MainActivity.
        assertNull(AppData.getInstance().getUserLogin(context));
        assertNull(AppData.getInstance().getFrontListModel(context));
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // Idling for SPLASH_TIME_OUT lets the splash delay pass. With the front list cleared, the
        // splash goes on to city selection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Settings.SPLASH_TIME_OUT));
        assertEquals(SelectCityActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggingInFromTheTabShowsTheCustomersCart() throws Exception {
        UserLoginModel known = storeLogin("9833000004", "badge@example.com");
        addToCart(known, "104", 1, "", "");
        // A cart line is stored for this customer, then the login is removed, so the tab opens as
        // a guest while the server keeps the cart.
        AppData.getInstance().setUserLogin(context, null);

        ActivityController<MainActivity> controller = openAccountTab();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.trProfileDtl).performClick();
        Intent loginIntent = shadowOf(activity).getNextStartedActivity();
        // The activity is paused and stopped as if the login screens covered it, and is restarted
        // after them.
        controller.pause().stop();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNo)).setText("9833000004");
        login.findViewById(R.id.btnSend).performClick();
        waitUntil(login::isFinishing);
        VerifyOTPActivity verify = Robolectric.buildActivity(VerifyOTPActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) verify.findViewById(R.id.otp_view)).setText(server.otpFor("9833000004"));
        waitUntil(verify::isFinishing);

        // Restarting the same activity must take up the new login: the badge shows the stored line
        // and the tab shows the number.
        controller.restart().resume();
        BadgeDrawable badge = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getBadge(R.id.navigation_cart);
        waitUntil(() -> badge.isVisible() && badge.getNumber() == 1
                && text(activity, R.id.tv_userMobNo).equals("9833000004"));
    }
}
