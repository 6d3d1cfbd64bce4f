/*
 * Exercises the form screen: fields filled from stored preferences, the Learn more link, the
 * candidate picker dialog, adding or removing a photo from the gallery or a camera, and the report
 * chooser. Gallery and camera results are fed back with receiveResult against the chooser intent
 * the form started. For the camera, takePicture registers a resolvable camera app and
 * MediaStoreProvider, so the form can offer a capture intent and have its output file scanned.
 */
package com.zalsania.decision.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsania.decision.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void formOpensWithStoredProfile() {
        // Set before startMain, since the form reads them in onCreate.
        preferences.setName("Ama Mensah");
        preferences.setEmail("ama@example.com");
        MainActivity activity = startMain();
        assertEquals("Ama Mensah", activity.edtName.getText().toString());
        assertEquals("ama@example.com", activity.edtEmail.getText().toString());
        assertTrue(activity.txtDescription.getText().toString().endsWith(" Learn more"));
        assertEquals("Decision", activity.getTitle().toString().trim());
        // Nothing sets a colour here, so this checks that the status bar uses getColor's default.
        assertEquals(Color.parseColor(preferences.getColor()), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void learnMoreOpensTheDescription() {
        MainActivity activity = startMain();
        Spanned text = (Spanned) activity.txtDescription.getText();
        // Robolectric doesn't route a tap to text spans, so the first ClickableSpan's onClick is
        // called directly.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(activity.txtDescription);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The dialog's message must be the whole detail_main string.
        assertEquals(activity.getString(R.string.detail_main), message.getText().toString());
    }

    @Test
    public void tappedCandidateFillsTheField() {
        MainActivity activity = startMain();
        activity.edtCandidate.performClick();
        // idleFor also advances the looper clock by 100 ms and runs delayed posts that fall due
        // within it, which idle alone would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lstCandidates);
        // Position 2 is the third row. Its text, a candidate and a party joined by " ~ ", must
        // land in the field, and the tap must close the dialog.
        list.performItemClick(null, 2, 2);
        assertEquals("Nana Akufo-Addo ~ New Patriotic Party", activity.edtCandidate.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void galleryPhotoShowsRemoveThatRemovesIt() {
        MainActivity activity = startMain();
        activity.imgPickImage.performClick();
        // The photo tap starts a chooser rather than a gallery directly.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A content URI as the result's data plays a gallery pick.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        assertEquals("Remove photo", activity.tvUploadPhoto.getText().toString());
        // Lets work posted by the pick finish before the remove tap.
        shadowOf(Looper.getMainLooper()).idle();
        // A second tap on the same label removes the photo and restores the upload label.
        activity.tvUploadPhoto.performClick();
        assertEquals("Upload photo", activity.tvUploadPhoto.getText().toString());
    }

    /** Stands for the phone's media store, which Android asks to scan the camera's output file. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports a successful start, so the provider stays in use.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The other operations answer with null or 0, so a query through this provider yields
            // no cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Registers a camera app, takes a picture through it and gives its result back to the form. */
    static byte[] takePicture(MainActivity activity, Intent result) throws Exception {
        // The package and class names only need to be present for the package manager to resolve
        // the capture intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registered under the media store's authority, so calls made to that authority reach
        // MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // With a camera that resolves, the form adds its capture intent to the chooser's initial
        // intents.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        activity.imgPickImage.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The first initial intent is taken as the capture intent; its EXTRA_OUTPUT names the file
        // the camera must fill.
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        File picture = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A known PNG from the app's drawables stands for the captured picture, so its bytes can
        // be compared with the copy.
        byte[] bytes = Files.readAllBytes(new File("src/main/res/drawable/ic_camera.png").toPath());
        Files.write(picture.toPath(), bytes);
        // The result goes back against the chooser, the intent the form actually started.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, result);
        // Runs the copying and display work the result posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return bytes;
    }

    @Test
    public void cameraPictureIsCopiedAndShown() throws Exception {
        MainActivity activity = startMain();
        // With no data in the result, the form has to fall back on the EXTRA_OUTPUT file it chose.
        byte[] bytes = takePicture(activity, new Intent()); // some cameras give an empty intent
        // The copy is found by its image prefix in external storage; exactly one match shows no
        // stray copies were made.
        File[] copies = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.startsWith("image"));
        assertEquals(1, copies.length);
        // Byte-for-byte equality shows the file was copied as is, not re-encoded.
        assertArrayEquals(bytes, Files.readAllBytes(copies[0].toPath()));
        assertEquals("Remove photo", activity.tvUploadPhoto.getText().toString());
    }

    @Test
    public void reportOpensTheEmailChooser() {
        MainActivity activity = startMain();
        activity.txtReport.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the email intent it wraps in EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // For a mailto URI, the scheme-specific part is the recipient address.
        assertEquals("info@reports.example", email.getData().getSchemeSpecificPart());
    }
}
