package com.gallaTix.viewer;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a bundled help page. The other help screens are this screen with a page of their own.
 */
public class HelpActivity extends AppCompatActivity {
    /**
     * Subclasses replace this in their constructor. It is only read in onCreate, so the new page
     * is in place before it loads.
     */
    String page = "file:///android_asset/help.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        WebView web = findViewById(R.id.helpappview);
        web.loadUrl(page);
    }
}
