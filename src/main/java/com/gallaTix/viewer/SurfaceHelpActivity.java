package com.gallaTix.viewer;

/**
 * The help screen with the help page for surfaces.
 */
public class SurfaceHelpActivity extends HelpActivity {
    public SurfaceHelpActivity() {
        // Set in the constructor, so it is in place before the inherited onCreate loads it.
        page = "file:///android_asset/surfacehelp.html";
    }
}
