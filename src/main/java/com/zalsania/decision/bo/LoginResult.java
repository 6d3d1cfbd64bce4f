/*
 * Gson maps the reply's user_id key onto userId; a missing key leaves the getter returning null.
 */
package com.zalsania.decision.bo;

import com.google.gson.annotations.SerializedName;

/**
 * The form server's answer to a login, read by Gson.
 */
public class LoginResult {
    @SerializedName("user_id")
    private String userId;

    public String getUserId() {
        return userId;
    }
}
