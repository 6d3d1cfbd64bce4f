package com.zalsania.decision.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalsania.decision.sharedPrefrence.HatchSharedPreferences;

import formserver.FormServer;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app against the form-server stand-in, started once and set as decision.base_url before
 * the app reads its constants.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static FormServer server;
    HatchSharedPreferences preferences;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = new FormServer(0);
            System.setProperty("decision.base_url", server.baseUrl());
        }
        server.users.clear();
        server.tokens.clear();
        server.votes.clear();
        preferences = new HatchSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
