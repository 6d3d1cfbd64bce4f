package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for Facebook's share dialog (the service is not rebuilt here): it hands the link on to
 * the phone's share chooser.
 */
public class ShareDialog {
    public enum Mode {
        AUTOMATIC
    }

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts the phone's share chooser with the description and link as text, unlike the SDK,
     * which opens Facebook's own dialog.
     */
    public void show(ShareLinkContent content, Mode mode) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, content.getContentTitle());
        send.putExtra(Intent.EXTRA_TEXT, content.getContentDescription() + " " + content.getContentUrl());
        activity.startActivity(Intent.createChooser(send, content.getContentTitle()));
    }
}
