/*
 * Before each test, makes sure one server is running for the whole JVM and empties its users,
 * tokens and votes. It then opens the app's preferences and gives the image loader a downloader
 * that always fails. After each test it drains the main looper and tears the loader down. waitFor
 * lets subclasses poll for results that arrive later on the main looper.
 */
package com.zalsania.decision.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.zalsania.decision.sharedPrefrence.HatchSharedPreferences;

import formserver.FormServer;

import java.io.IOException;
import java.io.InputStream;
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
    /**
     * Static, so all subclasses share one server for the lifetime of the JVM.
     */
    static FormServer server;
    HatchSharedPreferences preferences;

    @Before
    public void startServer() throws IOException {
        // Only the first test starts a server; later tests reuse it with cleared data.
        if (server == null) {
            server = new FormServer(0);
            System.setProperty("decision.base_url", server.baseUrl());
        }
        // Clearing the maps keeps one test's logins, tokens and votes out of the next test.
        server.users.clear();
        server.tokens.clear();
        server.votes.clear();
        Context app = RuntimeEnvironment.getApplication();
        preferences = new HatchSharedPreferences(app);
        // the form's map thumbnail comes from the internet, which tests don't reach
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app).imageDownloader(new BaseImageDownloader(app) {
            @Override
            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                throw new IOException("no network: " + imageUri);
            }
        }).build());
    }

    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        // ImageLoader is a singleton that ignores a second init, so destroying it here lets the
        // next test's init take effect.
        ImageLoader.getInstance().destroy();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms give the ten seconds. The condition is checked after each idle and
        // before sleeping, so a condition that already holds returns at once.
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
