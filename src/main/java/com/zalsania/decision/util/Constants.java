package com.zalsania.decision.util;

public interface Constants {
    /**
     * Endpoints below append their path to this slash-terminated base; the system property
     * {@code decision.base_url} points it at another form server.
     */
    String BASE_URL = System.getProperty("decision.base_url", "https://dashboard.formserver.example/api/form/version_1_0_0/");

    String ADD_FCM_URL = BASE_URL + "add_fcm_token/";
    String LOGIN_URL = BASE_URL + "login/";
    String REFRESH_LOGIN = "refresh_login";
    String ADD_VOTE_URL = BASE_URL+"add_vote/";
    String APP_CODE = "xcd";
}
