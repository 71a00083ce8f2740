package com.elrimex.utils;

import android.content.Context;

/** Reads the user's stored values (the "userInfo" preferences). */
public class SpUserUtils {

    public static String getString(Context context, String key, String def) {
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString(key, def);
    }
}
