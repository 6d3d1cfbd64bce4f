/*
 * Turns an image URI into a file-system path. File URIs are answered directly; for everything else
 * the content resolver is asked for the media DATA column.
 */
package com.zalsania.decision.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class ImagePath {

    /**
     * The file behind a {@code file:} URI or a media {@code content:} URI, or null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        // Calling equalsIgnoreCase on the literal lets a null scheme fall through to the query
        // instead of throwing.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty cursor gives null, and a provider without the DATA column makes
            // getColumnIndexOrThrow throw. The finally block closes the cursor either way.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
