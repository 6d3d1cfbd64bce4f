/*
 * Gson fills the private field from the reply's fcm_token key by reflection; the getter gives null
 * when that key is absent.
 */
package com.zalsania.decision.bo;

import com.google.gson.annotations.SerializedName;

/**
 * The form server's answer to an FCM token registration, read by Gson.
 */
public class AddFcmResponse {
    @SerializedName("fcm_token")
    private String fcmToken;

    public String getFcmToken() {
        return fcmToken;
    }
}
