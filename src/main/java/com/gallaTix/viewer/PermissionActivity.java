/*
 * Shows a layout, launches one runtime permission request as soon as the screen is created, and
 * closes on the answer. Subclasses reassign the two package-private fields in their constructors,
 * which run before onCreate reads them, so the same flow serves other permissions.
 */
package com.gallaTix.viewer;

import android.Manifest;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks for the microphone permission that VideoActivity.fstartm checks before recording, and
 * finishes on the answer, granted or denied.
 */
public class PermissionActivity extends AppCompatActivity {
    int layout = R.layout.permission;
    String permission = Manifest.permission.RECORD_AUDIO;

    /**
     * The launcher is registered as a field initialiser because registration has to happen before
     * the activity starts. The granted flag is ignored, so code that needs the permission must
     * check it again itself.
     */
    private final ActivityResultLauncher<String> permissionLaunch = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean granted) {
            finish();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        permissionLaunch.launch(permission);
    }
}
