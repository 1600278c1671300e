/*
 * Static helpers shared across screens for debug logging, blocking progress dialogs, reading
 * trimmed widget text, checking connectivity, building colour strings and keeping a toast on
 * screen longer than the platform allows. The progress dialog helpers keep the dialogs they create
 * in static fields, so a later show call replaces the reference an earlier one left, and each
 * dismiss call closes only the dialog currently held. The pd overloads and pdWithoutTitle fill one
 * field and the no-argument dismiss_pd closes it, while pd(Context) fills a second field closed
 * only by dismiss_pd(Context).
 */
package com.zensaren.marketplaceretail.retrofit_one;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;

public class L {
    private static final String MYTAG = "mytag";
    private static final int SHORT_TOAST_DURATION = 2000; // 2 seconds
    private static AlertDialog.Builder builder;
    private static ProgressDialog dialog, dialog1;
    private static ProgressBar progressBar;

    public static void t(String msg) {
    }

    public static String getColoredSpanned(String text, String color) {
        // Wraps the text in an HTML font tag with the colour inserted unquoted, e.g. ("Hi",
        // "#ff0000") gives "<font color=#ff0000>Hi</font>".
        return "<font color=" + color + ">" + text + "</font>";
    }

    public static void l(Context this_context, String msg) {
        // Empty messages are skipped; the log tag is the simple class name of the passed context,
        // such as the calling activity.
        if (msg.length() != 0)
            Log.d(this_context.getClass().getSimpleName(), msg);
    }

    public static void l(String msg) {
        if (msg.length() != 0)
            Log.d(MYTAG, msg);
    }

    public static void RatingColor(RatingBar ratingBar, int color) {
        DrawableCompat.setTint(ratingBar.getProgressDrawable(), color);
    }

    public static void pd(String msg, Context this_context) {
        // Overwrites any dialog stored earlier without closing it, so dismiss_pd afterwards
        // reaches only this newest one.
        dialog = new ProgressDialog(this_context);
        dialog.setMessage(msg);
        // Not cancelable, so the back key cannot close it and it stays until dismiss_pd is called.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void pd(Context this_context) {
        // Held apart from the other dialogs and cancelable, so the user can close it;
        // dismiss_pd(Context) is its matching close call.
        dialog1 = new ProgressDialog(this_context);
        dialog1.setMessage("Please Wait..");
        dialog1.setCancelable(true);
        dialog1.show();
    }

    /**
     * Each component becomes two lowercase hex digits, in the order r, g, b. For example (255, 8,
     * 171) gives "#ff08ab".
     */
    public static String colorDecToHex(int r, int g, int b) {
        String rHex = Integer.toHexString(r);
        String gHex = Integer.toHexString(g);
        String bHex = Integer.toHexString(b);
        // toHexString drops leading zeros, so 8 becomes "8" and is padded here to "08"; a value of
        // 0 becomes "00".
        if (gHex.length() == 1) gHex = "0" + gHex;
        if (bHex.length() == 1) bHex = "0" + bHex;
        if (rHex.length() == 1) rHex = "0" + rHex;
        return "#" + rHex + gHex + bHex;

    }

    public static void dismiss_pb() {
        // Does nothing while no progress bar has been stored.
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    public static void pd(String title, String msg, Context this_context) {
        dialog = new ProgressDialog(this_context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void pdWithoutTitle(Context this_context) {
        dialog = new ProgressDialog(this_context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void pd(String title, String msg, int logo, Context this_context) {
        dialog = new ProgressDialog(this_context);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        // This overload leaves cancelable at the dialog default, unlike the other pd overloads
        // that set it to false.
        dialog.setIcon(logo);
        dialog.show();
    }

    public static void dismiss_pd() {
        if (dialog.isShowing()) dialog.dismiss();
    }

    public static void dismiss_pd(Context this_context) {
        if (dialog1.isShowing()) dialog1.dismiss();
    }

    public static boolean isNetworkAvailable(Context this_context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this_context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network gives false; a network that is still connecting counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static String getText(EditText editText) {
        // Leading and trailing whitespace is removed, so a field holding only spaces reads as "".
        return editText.getText().toString().trim();
    }

    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static String getRbText(RadioButton rb) {
        return rb.getText().toString().trim();
    }

    public static void makeLongToast(Context this_context, String text, long longtime) {
        final Toast toast = Toast.makeText(this_context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Runs for the requested time minus the two seconds a short toast already covers, but at
        // least one second, re-showing the toast every second; e.g. 5000 ms gives a 3000 ms timer,
        // while 1500 ms gives max(-500, 1000) = 1000 ms.
        CountDownTimer timer = new CountDownTimer(Math.max(longtime - SHORT_TOAST_DURATION, 1000), 1000) {
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            public void onFinish() {
                toast.show();
            }
        };
        timer.start();
    }

    public static void makeLongToastNew(Context this_context, String text, long longtime) {
        // Set the toast
        final Toast mToastToShow;
        mToastToShow = Toast.makeText(this_context, text, Toast.LENGTH_LONG);


        // Set the countdown to display the toast
        CountDownTimer toastCountDown;
        // Re-shows the long toast every second for the whole requested time, then cancels it at
        // the end so it does not linger past longtime.
        toastCountDown = new CountDownTimer(longtime, 1000 /*Tick duration*/) {
            public void onTick(long millisUntilFinished) {
                mToastToShow.show();
            }

            public void onFinish() {
                mToastToShow.cancel();
            }
        };

        // Show the toast and starts the countdown
        mToastToShow.show();
        toastCountDown.start();
    }
}
