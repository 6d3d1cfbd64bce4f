/*
 * Wraps one private preferences file, storing each value as a string under its own key; every
 * getter except getColor returns "" for a key never set. Android hands out the same preferences
 * object for the same file name within a process. Instances made by different activities or tests
 * therefore see each other's writes.
 */
package com.zalsania.decision.sharedPrefrence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in voter's profile and the registered FCM token, kept in the app's preferences.
 */
public class HatchSharedPreferences {
    private static final String PREFS = "hatch";
    private final SharedPreferences preferences;

    public HatchSharedPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return preferences.getString(key, "");
    }

    private void set(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getColor() {
        // Falls back to its own colour string rather than "", so callers can parse a colour even
        // before one is stored.
        return preferences.getString("color", "#303F9F");
    }

    public String getToken() {
        return get("token");
    }

    /**
     * Stores the FCM token that the form server has registered.
     */
    public void setIsRegister(String token) {
        set("token", token);
    }

    public String getUserId() {
        return get("user_id");
    }

    public void setUserId(String userId) {
        set("user_id", userId);
    }

    public String getName() {
        return get("name");
    }

    public void setName(String name) {
        set("name", name);
    }

    public String getEmail() {
        return get("email");
    }

    public void setEmail(String email) {
        set("email", email);
    }

    public void setFacebookId(String facebookId) {
        set("facebook_id", facebookId);
    }

    public void setAge(String age) {
        set("age", age);
    }

    public void setGender(String gender) {
        set("gender", gender);
    }
}
