/*
 * Each public call builds a map of form fields and hands it to post. post sends the map as a
 * multipart POST on one shared worker thread and turns a 200 answer into the requested class with
 * Gson. With a single worker, requests run one at a time in the order they were submitted, and a
 * caller waits behind any earlier request.
 */
package com.zalsania.decision.network;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zalsania.decision.bo.AddFcmResponse;
import com.zalsania.decision.bo.LoginResult;
import com.zalsania.decision.util.Constants;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Calls to the form server. Each request runs off the calling thread, which waits for the answer;
 * a failed request or an unreadable answer gives null.
 */
public class NetworkRequest {
    /**
     * One thread serves all requests: a second caller's request starts only after the first has
     * finished.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static AddFcmResponse addFCMToken(Context context, String userId, String token) {
        // LinkedHashMap keeps the fields in the order they were put, which is the order of the
        // parts in the body.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("user_id", userId);
        fields.put("fcm_token", token);
        return post(Constants.ADD_FCM_URL, fields, AddFcmResponse.class);
    }

    public static LoginResult login(Context context, String facebookId, String name, String email) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("facebook_id", facebookId);
        fields.put("name", name);
        fields.put("email", email);
        // Only login adds the app code to the fields it sends.
        fields.put("code", Constants.APP_CODE);
        return post(Constants.LOGIN_URL, fields, LoginResult.class);
    }

    private static <T> T post(final String url, final Map<String, String> fields, final Class<T> type) {
        try {
            // get() blocks the caller until the worker finishes. An exception thrown in call()
            // comes back wrapped in an ExecutionException and ends in the catch below.
            return executor.submit(new Callable<T>() {
                @Override
                public T call() throws Exception {
                    HttpPost httppost = new HttpPost(url);
                    MultipartEntity entity = new MultipartEntity();
                    for (Map.Entry<String, String> field : fields.entrySet()) {
                        entity.addPart(field.getKey(), new StringBody(field.getValue()));
                    }
                    httppost.setEntity(entity);
                    HttpResponse response = new DefaultHttpClient().execute(httppost);
                    // The body is read before the status check, so a non-200 answer is fully
                    // consumed and then discarded.
                    String body = EntityUtils.toString(response.getEntity());
                    if (response.getStatusLine().getStatusCode() != 200) {
                        return null;
                    }
                    // Gson ignores keys the class lacks, leaves absent keys null and returns null
                    // for an empty body. It throws on malformed JSON, which the catch turns into
                    // null.
                    return new Gson().fromJson(body, type);
                }
            }).get();
        } catch (Exception e) {
            // Any failure, including an interruption while waiting, is logged with the url and
            // reported as null.
            Log.e("NetworkRequest", url, e);
            return null;
        }
    }
}
