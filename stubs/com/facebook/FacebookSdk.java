/*
 * sdkInitialize has an empty body here, unlike the SDK, which sets up its state.
 */
package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's entry point (the SDK is not served here): there is nothing to set up.
 */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
