package com.gallaTix.viewer;

import android.Manifest;
import android.os.Build;

/**
 * Asks for the permission to read videos, which the video picker of the main screen needs, and
 * finishes on the answer. From API 33 that is READ_MEDIA_VIDEO, before it READ_EXTERNAL_STORAGE.
 */
public class PermMediaActivity extends PermissionActivity {
    public PermMediaActivity() {
        // Both fields are set in the constructor because the inherited onCreate reads them.
        layout = R.layout.permmedia;
        // READ_MEDIA_VIDEO exists only from API 33 (TIRAMISU), so older devices ask for
        // READ_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }
}
