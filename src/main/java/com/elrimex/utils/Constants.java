package com.elrimex.utils;

/** The update check's shared values: this app's version and the server's version and download URL. */
public class Constants {

    public static int localVersion;
    public static int serverVersion;
    public static String updateUrl;
}
