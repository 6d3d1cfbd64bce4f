package com.facebook.login;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.Profile;

/**
 * Stand-in for Facebook's sign-in service (not rebuilt here): it signs in one stand-in account at
 * once, and logging out forgets it.
 */
public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private Profile currentProfile;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Succeeds at once with a fixed profile and no sign-in screen, unlike the SDK, which shows one
     * and reports through a registered callback.
     */
    public void logIn(Activity activity, FacebookCallback<Profile> callback) {
        currentProfile = new Profile("100000000000001", "Stand-in Voter", "voter@example.com");
        callback.onSuccess(currentProfile);
    }

    public void logOut() {
        currentProfile = null;
    }
}
