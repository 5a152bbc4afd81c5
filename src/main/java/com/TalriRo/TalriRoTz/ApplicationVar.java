/*
 * Application subclass that runs when the process starts, before any screen. It publishes itself
 * and its application context through static getters, opens the private app_values preferences
 * file, and registers LoadSir's error and empty callbacks and Volley. The static getters return
 * null until onCreate has run, so code that runs earlier must not read them. The saveValue,
 * GetValue and clear methods all read and write that one preferences file by key.
 */
package com.TalriRo.TalriRoTz;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.TalriRo.TalriRoTz.callback.EmptyCallback;
import com.TalriRo.TalriRoTz.callback.ErrorCallback;
import com.TalriRo.TalriRoTz.utils.VolleyUtils;
import com.kingja.loadsir.core.LoadSir;

/**
 * The application: holds the app context for the static helpers, keeps key/value settings in
 * one SharedPreferences file, and sets up LoadSir and Volley.
 */
public class ApplicationVar extends Application {

    private static final String PREFS_NAME = "app_values";

    /**
     * Static so helpers that have no Context can reach the instance; it is null before onCreate.
     */
    private static ApplicationVar application;
    private static Context context;

    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: DBManager and InForDbManager read the context in their static initialisers.
        application = this;
        context = getApplicationContext();
        // Must be set before any saveValue, GetValue or clear call, since they use preferences
        // without a null check.
        preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Registered once per process; screens that ask LoadSir to show ErrorCallback or
        // EmptyCallback depend on this registration.
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .commit();
        VolleyUtils.init(this);
    }

    public static ApplicationVar getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }

    public void saveValue(String key, String value) {
        // apply writes to disk in the background, but GetValue sees the new value at once from
        // memory.
        preferences.edit().putString(key, value).apply();
    }

    public void saveValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String GetValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean GetValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * After removal the next GetValue for this key returns the default that its caller passes.
     */
    public void clear(String key) {
        preferences.edit().remove(key).apply();
    }
}
