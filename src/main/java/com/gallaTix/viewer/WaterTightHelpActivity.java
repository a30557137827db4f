package com.gallaTix.viewer;

/**
 * The help screen with the help page for watertight objects.
 */
public class WaterTightHelpActivity extends HelpActivity {
    public WaterTightHelpActivity() {
        // Set in the constructor, so it is in place before the inherited onCreate loads it.
        page = "file:///android_asset/watertighthelp.html";
    }
}
