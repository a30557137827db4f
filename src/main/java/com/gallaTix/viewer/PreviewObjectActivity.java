package com.gallaTix.viewer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the object of the "OBJECTURL" extra, OBJ text with '@' for line breaks, on the bundled
 * preview page, which reads it encoded from the query of its URL.
 */
public class PreviewObjectActivity extends AppCompatActivity {
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.previewobject);
        web = findViewById(R.id.crobview);
        // WebView has JavaScript off by default, and the preview page reads its query with script.
        web.getSettings().setJavaScriptEnabled(true);
        // Uri.encode escapes '@', spaces and quotes, so getQuery on this URL gives back the exact
        // OBJ text (see CreateObjectActivityTest).
        web.loadUrl("file:///android_asset/preview.html?" + Uri.encode(getIntent().getStringExtra("OBJECTURL")));
    }

    public void fback(View v) {
        finish();
    }

    public void fmore(View v) {
        startActivity(new Intent(this, MoreActivity.class));
    }
}
