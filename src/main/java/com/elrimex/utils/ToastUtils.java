/*
 * Shows short or long toast messages; the one-argument form uses the application instance as its
 * context, so it also works where no activity is at hand.
 */
package com.elrimex.utils;

import android.content.Context;
import android.widget.Toast;

import com.elrimex.application.App;

public class ToastUtils {

    public static void showToast(String msg) {
        showToast(App.getInstance(), msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
