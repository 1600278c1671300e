package com.zensaren.marketplaceretail.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Message dialogs shown from screens and fragments.
 */
public class AlertDialogClass {

    /**
     * Shows the message with one OK button that closes the dialog. An empty title shows no title.
     */
    public static void AlertDialogSingleButton(String title, String message, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
