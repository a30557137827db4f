package com.gallaTix.viewer;

/**
 * The help screen with the help page for the create object screen.
 */
public class HelpCreateObjectActivity extends HelpActivity {
    public HelpCreateObjectActivity() {
        // Set in the constructor, so it is in place before the inherited onCreate loads it.
        page = "file:///android_asset/helpcreateobject.html";
    }
}
