// Stand-in for the ProgressLoadingJIGB loading-dialog library (not available here): a plain
// ProgressDialog showing the configured message; the Lottie animation and sizes are not drawn.
package com.forms.sti.progresslitieigb;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressLoadingJIGB {

    /** Fills the settings used by every later startLoading call; may stay null. */
    public static SetupLoading setupLoading;

    private static ProgressDialog dialog;

    public static void startLoading(Context context) {
        Setting setting = new Setting();
        if (setupLoading != null) {
            setupLoading.setup(setting);
        }
        finishLoadingJIGB(context);
        dialog = new ProgressDialog(context);
        if (setting.message != null) {
            dialog.setMessage(setting.message);
        }
        dialog.show();
    }

    /** Closes the open dialog, whichever Context is passed. */
    public static void finishLoadingJIGB(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public interface SetupLoading {
        void setup(Setting setting);
    }

    public static class Setting {
        public int srcLottieJson;
        public String message;
        public int timer;
        public int width;
        public int hight;
    }
}
