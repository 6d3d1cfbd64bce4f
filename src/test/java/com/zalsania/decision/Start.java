/*
 * Runs as a plain program: main makes sure a server address is set, runs the single launch test
 * through JUnitCore and exits with its outcome. launch follows the launcher intent into an
 * activity and, when a login button is shown, follows the next started activity too. For each
 * activity, show builds it, lets queued main-thread work run, prints its view tree through print
 * and saves a PNG of its decor view.
 */
package com.zalsania.decision;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import formserver.FormServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, which stands in for the phone: opens the launcher activity from
 * the manifest, prints what it shows, taps its login button and prints the screen that follows.
 * Screenshots go to target/. Without -Ddecision.base_url it starts the form-server stand-in itself.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) throws Exception {
        if (System.getProperty("decision.base_url") == null) {
            System.setProperty("decision.base_url", new FormServer(0).baseUrl());
        }
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status is 0 only when every test passed and 1 otherwise, so a calling script
        // can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names whichever activity the manifest marks as the launcher, not a
        // class named here.
        Activity launcher = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), "launcher");
        View login = launcher.findViewById(R.id.btnLogin);
        // A stored user makes LoginActivity forward at once without inflating a layout, so the
        // button can be absent and the tap is then skipped.
        if (login != null) {
            login.performClick();
            // The login callback has already started the next screen by the time performClick
            // returns, so the intent is read straight from the shadow.
            show(shadowOf(launcher).getNextStartedActivity(), "next");
        }
    }

    private static Activity show(Intent intent, String name) throws Exception {
        // The class comes from the intent's component name, so any activity the intent points at
        // can be built.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the lifecycle through create, start and resume, so the decor view is attached
        // and has a size to draw.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted to the main looper during startup before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + " (" + activity.getTitle() + ")");
        print(root, "");
        // The bitmap matches the decor view's size; a zero width or height would make createBitmap
        // throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            // PNG is lossless, so the quality argument has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
        return activity;
    }

    private static void print(View view, String indent) {
        // Views that are INVISIBLE or GONE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids whose top byte is 0x7f, the app's own resource package, get a name;
        // framework and generated ids print without one.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Buttons and EditTexts are TextViews too, so their text is printed in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of nesting adds two spaces to the indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
