/*
 * Holds one position behind two getters, read in the constructor; nothing refreshes it afterwards,
 * so a newer reading needs a new instance. The context passed in is kept for showSettingsAlert,
 * which needs an Activity to show its dialog and is not called from within this class.
 */
package spin.earnmoneyonline.freewheel.spintowincash.services;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

/**
 * Reads the last known position from the GPS or network provider once, when it is created.
 * Without the location permission or a fix, both coordinates stay 0.
 */
public class GPSTracker {

    Context context;
    double latitude = 0.0;
    double longitude = 0.0;

    public GPSTracker(Context context) {
        this.context = context;
        // Only fine location is checked; without it the constructor returns before touching the
        // location service.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // getLastKnownLocation returns a cached fix, which can be old, or null when the
            // provider has none; the network provider is asked only when GPS gives null.
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Asks the user to turn location on, with a way to the system's location settings. */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("GPS settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
