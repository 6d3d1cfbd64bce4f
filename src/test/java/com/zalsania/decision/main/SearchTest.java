/*
 * Covers SearchActivity both on its own and in a round trip from MainActivity. choose opens the
 * search from a form field, filters to one row, taps it, hands the result back to the form and
 * checks that the cancel icon clears it. Robolectric doesn't deliver results between separately
 * built activities, so the result code and intent are copied from the search activity's shadow
 * into the form with receiveResult.
 */
package com.zalsania.decision.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsania.decision.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SearchTest extends AppTest {

    /** Opens the search from the field, filters, taps the one row left, and hands it back. */
    static void choose(MainActivity main, TextView field, ImageView cancel, String search, String filter, String row) throws Exception {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(main).getNextStartedActivity();
        // The search extra tells which list the field asks for.
        assertEquals(search, request.getStringExtra("search"));
        // The activity is built from the very intent the form started, so it sees the extras the
        // form set.
        SearchActivity searchActivity = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
        ListView list = (ListView) searchActivity.findViewById(R.id.lstSearch);
        // More than one row before typing shows that the filter below does the narrowing.
        assertTrue(list.getCount() > 1);
        ((EditText) searchActivity.findViewById(R.id.edtSearch)).setText(filter);
        // The adapter filters off the main thread, so the count is polled until only one row is
        // left.
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        ShadowActivity result = shadowOf(searchActivity);
        // A tapped row sets the result and finishes the activity at once.
        assertTrue(searchActivity.isFinishing());
        shadowOf(main).receiveResult(request, result.getResultCode(), result.getResultIntent());
        assertEquals(row, field.getText().toString());
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertEquals("", field.getText().toString());
        // Clearing the field also hides the cancel icon again.
        assertEquals(View.GONE, cancel.getVisibility());
    }

    @Test
    public void constituencyAndPollingStationAreChosenAndCleared() throws Exception {
        MainActivity main = MainActivityTest.startMain();
        choose(main, main.edtConstituency, main.imgConsCancel, "constituency", "Kumasi", "Kumasi Central");
        // Lets the first round trip's posted work finish before the second one starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Polling stations are asked for with the extra value "pool".
        choose(main, main.edtPollingStation, main.imgPollCancel, "pool", "Kaneshie", "Kaneshie Market");
    }

    @Test
    public void filterHidesRowsThatDoNotMatch() throws Exception {
        Intent request = new Intent().putExtra("search", "constituency");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, request).setup().get();
        ListView list = (ListView) search.findViewById(R.id.lstSearch);
        ((EditText) search.findViewById(R.id.edtSearch)).setText("Ablekuma");
        // ArrayAdapter's filter keeps rows whose text, or any word in it, starts with the typed
        // text regardless of case. Two rows remain here, in list order.
        waitFor(() -> list.getCount() == 2);
        assertEquals("Ablekuma Central", list.getItemAtPosition(0));
        assertEquals("Ablekuma North", list.getItemAtPosition(1));
    }
}
