/*
 * Robolectric tests that drive MainActivity's vote form against the local FormServer and check
 * what reaches it. They cover the fields of an accepted vote and the share step after it, a form
 * with a blank required field that posts nothing, a refused or unreachable vote that leaves only
 * the loading dialog, the FCM token sent once per user, and the settings prompt when location is
 * off. Each test starts the activity with MainActivityTest.startMain, fills the views directly and
 * clicks. It then idles the main looper, or polls with waitFor when a background post has to
 * finish. The server and preferences fields are shared through AppTest, so the rejected-vote test
 * must put a fresh server back before it ends.
 */
package com.zalsania.decision.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalsania.decision.R;
import com.zalsania.decision.util.Constants;

import formserver.FormServer;

import java.net.URI;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

public class VoteTest extends AppTest {

    /**
     * Robolectric's shadow of the activity's LocationManager, which lets a test switch providers
     * on or off and plant a last known fix.
     */
    static ShadowLocationManager locationManager(Context context) {
        return shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    @Test
    public void validVoteReachesTheServerAndIsShared() throws Exception {
        // These are stored before startMain so the activity finds them when it starts; the vote is
        // later expected to carry user_id "7".
        preferences.setUserId("7");
        preferences.setIsRegister("registered");
        MainActivity activity = MainActivityTest.startMain();
        Location position = new Location(LocationManager.GPS_PROVIDER);
        position.setLatitude(5.6037);
        position.setLongitude(-0.187);
        // GPS is enabled with this fix so the location click can read it; the expected location
        // field is latitude and longitude joined by a comma, "5.6037,-0.187".
        locationManager(activity).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        locationManager(activity).setLastKnownLocation(LocationManager.GPS_PROVIDER, position);
        activity.imgLocation.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The test helper attaches a photo; the image field below must be non-empty.
        MainActivityTest.takePicture(activity, null);
        activity.edtPhone.setText("0244000000");
        activity.edtVoterId.setText("V-1");
        activity.edtCandidate.setText("Jacob Osei Yeboah ~ Independent Candidate");
        activity.edtName.setText("Kofi");
        activity.edtResidentialLocation.setText("Osu");
        activity.imgProtectVote.performClick();
        // Both conditions are needed: the vote can be stored before the share dialog replaces the
        // loading dialog, so waiting on the list alone would race the dialog.
        waitFor(() -> !server.votes.isEmpty() && ShadowDialog.getLatestDialog() != activity.loading);

        Map<String, String> vote = server.votes.get(0);
        assertEquals("7", vote.get("user_id"));
        assertEquals("0244000000", vote.get("phone"));
        assertEquals("V-1", vote.get("voter_id"));
        assertEquals("Jacob Osei Yeboah ~ Independent Candidate", vote.get("candidate"));
        assertEquals(Constants.APP_CODE, vote.get("code"));
        assertEquals("Kofi", vote.get("name"));
        assertEquals("Osu", vote.get("address"));
        assertEquals("5.6037,-0.187", vote.get("location"));
        assertTrue(vote.get("image").length() > 0);
        // This flow never fills email or constituency, and neither key may appear in the post.
        assertFalse(vote.containsKey("email"));
        assertFalse(vote.containsKey("constituency"));

        Dialog share = ShadowDialog.getLatestDialog();
        assertFalse(activity.loading.isShowing());
        share.findViewById(R.id.imgShare).performClick();
        // The ShareDialog stub wraps its ACTION_SEND in a chooser, so the send intent is read back
        // out of EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zalsania.decision"));
        // Sharing closes the dialog and resets the form: the phone field is empty and the photo
        // label is back to "Upload photo".
        assertFalse(share.isShowing());
        assertEquals("", activity.edtPhone.getText().toString());
        assertEquals("Upload photo", activity.tvUploadPhoto.getText().toString());
    }

    @Test
    public void incompleteFormSendsNothingAndMarksTheField() {
        MainActivity activity = MainActivityTest.startMain();
        // Each round blanks exactly one required field and fills the others. It clears errors left
        // from the previous round, so the check below sees only this round's error.
        TextView[] required = {activity.edtPhone, activity.edtVoterId, activity.edtCandidate};
        for (TextView missing : required) {
            for (TextView field : required) {
                field.setText(field == missing ? "" : "filled");
                field.setError(null);
            }
            activity.imgProtectVote.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(missing.getError());
            // No dialog at all means the loading dialog never opened, so nothing was posted.
            assertNull(ShadowDialog.getLatestDialog());
        }
        assertTrue(server.votes.isEmpty());
    }

    @Test
    public void rejectedVoteShowsNoShareDialog() throws Exception {
        // No user id is stored in this test, and add_vote requires one, so the server is expected
        // to refuse the vote.
        MainActivity activity = MainActivityTest.startMain();
        activity.edtPhone.setText("0244000000");
        activity.edtVoterId.setText("V-2");
        activity.edtCandidate.setText("Edward Mahama ~ People's National Convention");
        activity.imgProtectVote.performClick();
        // Once loading is dismissed, it must still be the latest dialog, which shows that no share
        // dialog followed.
        waitFor(() -> activity.loading != null && !activity.loading.isShowing());
        assertSame(activity.loading, ShadowDialog.getLatestDialog());
        assertTrue(server.votes.isEmpty());
        // The port is kept so that a replacement can bind where the app's base URL points;
        // stopping the server makes the second post fail to connect.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            activity.imgProtectVote.performClick();
            waitFor(() -> !activity.loading.isShowing());
            assertSame(activity.loading, ShadowDialog.getLatestDialog());
        } finally {
            // Runs even if the asserts fail, so later tests get a live server again, with empty
            // votes and tokens.
            server = new FormServer(port);
        }
    }

    @Test
    public void fcmTokenIsRegisteredOnce() {
        preferences.setUserId("9");
        MainActivityTest.startMain();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, server.tokens.get("9"));
        assertEquals(token, preferences.getToken());
        // Cleared so the second start can show that a token already in preferences is not posted
        // again.
        server.tokens.clear();
        MainActivityTest.startMain();
        assertTrue(server.tokens.isEmpty());
    }

    @Test
    public void locationTogglesOffAndAsksForSettingsWhenOff() {
        MainActivity activity = MainActivityTest.startMain();
        // With both providers off, the click asks to open settings instead of reading a location.
        locationManager(activity).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locationManager(activity).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity.imgLocation.performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // A second click while location is still off keeps the plain ic_location icon.
        activity.imgLocation.performClick();
        assertEquals(R.drawable.ic_location, shadowOf(activity.imgLocation.getDrawable()).getCreatedFromResId());
    }
}
