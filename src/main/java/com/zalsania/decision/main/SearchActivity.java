/*
 * Reads one of two lists through ReadFile, shows it in a ListView behind an ArrayAdapter, and
 * narrows it with the adapter's filter on each keystroke in the search field. A tapped row becomes
 * the activity's OK result and the screen closes, so the caller gets the row in onActivityResult.
 * The same constituency flag picks both the list that is read and the extra key of the result.
 */
package com.zalsania.decision.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.zalsania.decision.R;
import com.zalsania.decision.util.ReadFile;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists the constituencies (extra search = "constituency") or the polling stations ("pool"),
 * filtered as the user types, and returns the tapped one as extra "cons" or "poll".
 */
public class SearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Only the exact value "constituency" selects that list; "pool", any other value or a
        // missing extra all give the polling stations.
        final boolean constituency = "constituency".equals(getIntent().getStringExtra("search"));
        ArrayList<String> rows = new ArrayList<>();
        try {
            ReadFile readFile = new ReadFile(this);
            rows = constituency ? readFile.readConstituencies() : readFile.readPollingStations();
        } catch (IOException e) {
            Log.e("SearchActivity", "reading the list", e);
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView listView = (ListView) findViewById(R.id.lstSearch);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // getItem works on the filtered rows, so the position of the tapped visible row
                // gives the right text even after filtering.
                result.putExtra(constituency ? "cons" : "poll", adapter.getItem(position));
                setResult(RESULT_OK, result);
                finish();
            }
        });
        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs off the main thread and the adapter publishes the narrowed rows
                // later, so the list count changes after this call returns.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
