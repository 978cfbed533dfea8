/*
 * Asks for the camera permission under request code 101. When the screen passes its result back, a
 * grant in the first entry calls sucess with the code as text, for example "101", and otherwise
 * shows a toast.
 */
package com.melvevia.moneyfy.buisness.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

/**
 * Asks for runtime permissions and reports a grant.
 */
public class RunTimePermissionCheck {

    public static final int CAMERA_REQUEST_CODE = 101;

    public interface RequestSucess {
        void sucess(String requestCode);
    }

    public void checkPermissionCamera(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults, RequestSucess requestSucess) {
        // Only the first result is read; an empty array, which Android passes for an interrupted
        // request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestSucess.sucess(String.valueOf(requestCode));
        } else {
            Toast.makeText(activity, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }
}
