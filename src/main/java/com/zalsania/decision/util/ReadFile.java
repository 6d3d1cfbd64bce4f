/*
 * Reads text files bundled in the app's assets into lists of strings, one entry per line, through
 * the Context given at construction; one method serves constituencies and one serves polling
 * stations.
 */
package com.zalsania.decision.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ReadFile {
    Context context;
    AssetManager assetManager;

    public ReadFile(Context context) {
        this.context = context;
        assetManager = context.getAssets();
    }

    /**
     * Each line of the asset becomes one entry, in file order and without its line terminator; an
     * empty file yields an empty list, and a missing asset throws IOException.
     */
    public ArrayList<String> readConstituencies() throws IOException {
        ArrayList<String> constituencies = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("constituebcy.txt")));
        // do reading, usually loop until end of file reading
        String mLine = reader.readLine();
        while (mLine != null) {
            constituencies.add(mLine);
            mLine = reader.readLine();
        }
        reader.close();

        return constituencies;
    }

    /**
     * Works like readConstituencies, but reads the polling station asset.
     */
    public ArrayList<String> readPollingStations() throws IOException {
        ArrayList<String> pollingstations = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("pollings.txt")));
        // do reading, usually loop until end of file reading
        String mLine = reader.readLine();
        while (mLine != null) {
            pollingstations.add(mLine);
            mLine = reader.readLine();
        }
        reader.close();

        return pollingstations;
    }
}
