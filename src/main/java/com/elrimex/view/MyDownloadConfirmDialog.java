/*
 * Shows an alert with the given title and two buttons. Confirming starts an APK download through
 * UpdateManager from Constants.updateUrl, and declining only closes the alert.
 */
package com.elrimex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elrimex.utils.Constants;
import com.elrimex.utils.UpdateManager;

/** Asks whether to update; confirming downloads the server's APK (Constants.updateUrl). */
public class MyDownloadConfirmDialog {

    private final Context context;
    private final String title;

    public MyDownloadConfirmDialog(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Constants.updateUrl is read when the button is tapped, not when the
                        // dialog is built; the download id that download returns is not kept here.
                        new UpdateManager(context).download(Constants.updateUrl);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
