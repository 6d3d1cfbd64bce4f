/*
 * Takes one snapshot of the last known position when constructed, trying GPS first and the network
 * provider second, and answers latitude and longitude from that snapshot. canGetLocation instead
 * checks the providers live on each call, so it can change while the stored position does not.
 * showSettingsAlert sends the user to the screen where a provider can be turned on.
 */
package com.zalsania.decision.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

/**
 * The phone's position as Android's LocationManager knows it, from the GPS or the network.
 */
public class GPSTracker {
    private final Context context;
    private final LocationManager locationManager;
    /**
     * Stays null when neither enabled provider had a last known fix.
     */
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // Because of the null check, the network provider is asked only when GPS was disabled
            // or had no last fix.
            if (location == null && locationManager.isProviderEnabled(provider)) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }
    }

    public boolean canGetLocation() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public double getLatitude() {
        // A missing fix reads as 0, which can't be told apart from a real zero coordinate.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * Offers the location settings screen, where the user can turn a provider on.
     */
    public void showSettingsAlert() {
        // The dialog is built on the context passed to the constructor, which the Settings button
        // also uses to start the settings screen.
        new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Turn on location in the settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
