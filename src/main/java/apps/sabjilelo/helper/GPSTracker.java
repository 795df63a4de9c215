package apps.sabjilelo.helper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Gives the device's last known location fix, from the GPS provider or else the network provider.
 * It asks for no updates, so a device with no stored fix has no location to give.
 */
public class GPSTracker {

    private final Context context;
    /**
     * The last fix seen. It is null until any provider has one and never goes back to null.
     */
    private Location location;

    public GPSTracker(Context context) {
        this.context = context;
        // The fix is read at once, so canGetLocation holds right after construction. Without the
        // permission, the constructor itself throws.
        getLocation();
    }

    /**
     * True when a fix was at hand the last time one was read.
     */
    public boolean canGetLocation() {
        return location != null;
    }

    /**
     * Reads the last known fix again; keeps the previous one when none is stored now. It needs the
     * location permission granted, or LocationManager throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    public Location getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is preferred. Network is used only when GPS has no fix, with no check of age or
        // accuracy.
        Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (fix == null) {
            fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (fix != null) {
            location = fix;
        }
        return location;
    }

    /**
     * Offers to open the system location settings.
     */
    public void showSettingsAlert() {
        // Showing a dialog needs an activity context; an application context has no window to show
        // it in.
        new AlertDialog.Builder(context)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to settings menu?")
                .setPositiveButton("Settings", (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }
}
