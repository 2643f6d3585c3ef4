package app.util2;

import android.Manifest;

/**
 * Keys of the permission flags kept as ints in "xsbusisdk_common"; DeviceInfo sends one digit per
 * key, in this order.
 */
public class PermissionKeys {

    public static final String[] keys = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
