package com.elrimex.view;

import android.app.ProgressDialog;
import android.content.Context;

/** A spinning progress dialog with a message, shown while a request runs. */
public class MyProgressDialog extends ProgressDialog {

    public MyProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        setCanceledOnTouchOutside(false);
    }
}
