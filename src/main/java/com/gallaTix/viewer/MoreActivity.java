package com.gallaTix.viewer;

/**
 * The surface screen's web view, buttons and back behaviour on the bundled "more" page.
 */
public class MoreActivity extends CreateSurfaceActivity {
    public MoreActivity() {
        // Replaces the inherited page before the activity is created.
        page = "file:///android_asset/more.html";
    }
}
