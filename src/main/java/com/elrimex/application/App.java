package com.elrimex.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.elrimex.net.VolleyStack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.loader.andnet.net.Net;

/**
 * The application: holds the login flag, installs the Volley stack behind andnet's Net and sets up
 * the image loader.
 */
public class App extends Application {

    private static final String PREFS = "userInfo";
    private static App instance;
    private boolean login;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Net.install(new VolleyStack<Object>());
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).build());
        login = prefs().getBoolean("login", false);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean getLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
        prefs().edit().putBoolean("login", login).apply();
    }

    /** Marks that the app has been used past its first login. */
    public void setFirst() {
        prefs().edit().putBoolean("first", false).apply();
    }

    /** Shows an http, drawable:// or file:// image in the view. */
    public static void setImage(String uri, ImageView view) {
        ImageLoader.getInstance().displayImage(uri, view);
    }

    public static void setShopImage(String uri, ImageView view) {
        setImage(uri, view);
    }
}
