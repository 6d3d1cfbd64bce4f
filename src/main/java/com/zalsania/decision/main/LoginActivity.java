/*
 * On start, checks whether a user id is already stored and, if so, forwards straight to
 * MainActivity. Otherwise it shows the login button, whose success callback saves the profile,
 * posts it through NetworkRequest.login and stores the returned user id. The preferences are
 * shared with the rest of the app, so the id written here is what later launches read to skip this
 * screen.
 */
package com.zalsania.decision.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.zalsania.decision.R;
import com.zalsania.decision.bo.LoginResult;
import com.zalsania.decision.network.NetworkRequest;
import com.zalsania.decision.sharedPrefrence.HatchSharedPreferences;

/**
 * The launcher: signs the voter in with Facebook and registers the profile with the form server.
 */
public class LoginActivity extends AppCompatActivity {
    private HatchSharedPreferences hatchSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the button can start any login call.
        FacebookSdk.sdkInitialize(this);
        hatchSharedPreferences = new HatchSharedPreferences(this);
        // getUserId gives "" when no id was stored, so only an earlier successful register skips
        // the login screen. Returning before setContentView means no layout is inflated in that
        // case.
        if (!hatchSharedPreferences.getUserId().equals("")) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logIn(LoginActivity.this, new FacebookCallback<Profile>() {
                    @Override
                    public void onSuccess(Profile profile) {
                        register(profile);
                    }
                });
            }
        });
    }

    private void register(Profile profile) {
        // The profile is saved before the server call, so it stays stored even when the login
        // below fails.
        hatchSharedPreferences.setFacebookId(profile.getId());
        hatchSharedPreferences.setName(profile.getName());
        hatchSharedPreferences.setEmail(profile.getEmail());
        // Blocks this thread until NetworkRequest's worker has the answer.
        LoginResult result = NetworkRequest.login(getApplicationContext(), profile.getId(), profile.getName(), profile.getEmail());
        // A null result from a network or parse failure, a missing id and an empty id all count as
        // failure. Each leaves the user on this screen to tap again.
        if (result == null || result.getUserId() == null || result.getUserId().equals("")) {
            Toast.makeText(this, "Login failed, try again", Toast.LENGTH_LONG).show();
            return;
        }
        hatchSharedPreferences.setUserId(result.getUserId());
        openMain();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so Back from the form doesn't return
        // here.
        finish();
    }
}
