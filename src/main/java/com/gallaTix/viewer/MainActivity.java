/*
 * Main menu screen. onCreate binds the buttons and a text field for a video address, starts the ad
 * SDK, and loads a fixed page into an embedded WebView that exposes a JavaScript bridge. On
 * Android 6.0 and later it also starts two permission activities over itself. The public methods
 * that take a View are click handlers; most open VideoActivity with a TYPE extra and a VIDEO extra
 * that is either the field's text or "novideo", while fbackvid fills that field from a document
 * picker through the result launcher. Back ends the activity and the process.
 */
package com.gallaTix.viewer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MainActivity extends AppCompatActivity {




    public int startcode=0;
    private WebView adweb;
    private EditText videoUrlEdit;
    Animation alpha;
    private Button obviewButton;
    private Button vectorButton;
    private Button backvidButton;
    private Button morphButton;
    private Button particleButton;
    private Button helpButton;
    private Button htmviewButton;
    private Button createobButton;
    private ImageView imageView;
    String tex = "";
    /**
     * Request tag checked by the result callback; fbackvid sets it to 40 just before launching the
     * picker.
     */
    int reqcode=0;

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the AndroidX
     * result API requires. The chosen document's URI is written into the video field as text; a
     * cancelled pick returns no data and changes nothing.
     */
    private final ActivityResultLauncher<Intent> activityResultLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent data = result.getData();
            if (reqcode == 40){
                if (data != null) {
                    Uri uri = data.getData();
                    videoUrlEdit.setText(uri.toString());
                }
            }
        }
    });



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            // Set up before any showAd call in the handlers below.
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

            obviewButton = findViewById(R.id.obview);
            obviewButton.setTextColor(Color.WHITE);
            htmviewButton = findViewById(R.id.htmview);
            htmviewButton.setTextColor(Color.WHITE);
            particleButton = findViewById(R.id.particle);
            particleButton.setTextColor(Color.WHITE);
            morphButton = findViewById(R.id.morph);
            morphButton.setTextColor(Color.WHITE);
            vectorButton = findViewById(R.id.vector);
            vectorButton.setTextColor(Color.WHITE);
            backvidButton = findViewById(R.id.backvid);
            backvidButton.setTextColor(Color.WHITE);
            helpButton = findViewById(R.id.starthelp);
            helpButton.setTextColor(Color.WHITE);
            createobButton = findViewById(R.id.createob);
            createobButton.setTextColor(Color.WHITE);

            videoUrlEdit = findViewById(R.id.vidurltext);
            videoUrlEdit.setEnabled(true);
            videoUrlEdit.setTextColor(Color.rgb(0,0,254));
            videoUrlEdit.setBackgroundColor(Color.rgb(0,254,0));
            adweb = findViewById(R.id.adweb2);
            // Page scripts run with DOM storage and a database enabled; file access is on, but
            // file URLs may not reach other files or other origins.
            adweb.getSettings().setJavaScriptEnabled(true);
            adweb.getSettings().setLoadWithOverviewMode(true);
            adweb.getSettings().setUseWideViewPort(true);
            adweb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            adweb.getSettings().setAllowFileAccessFromFileURLs(false);
            adweb.getSettings().setAllowFileAccess(true);
            adweb.getSettings().setDisplayZoomControls(false);
            adweb.getSettings().setBuiltInZoomControls(true);
            adweb.getSettings().setSupportZoom(true);
            adweb.getSettings().setAllowContentAccess(true);
            adweb.getSettings().setAllowUniversalAccessFromFileURLs(false);
            adweb.getSettings().setDomStorageEnabled(true);
            adweb.getSettings().setDatabaseEnabled(true);

            adweb.setWebViewClient(new MyWebViewClient());
            // Methods of WebAppInterface marked for JavaScript become callable from the loaded
            // page as Android.name(...).
            adweb.addJavascriptInterface(
                    new WebAppInterface(this),
                    "Android");
            adweb.loadUrl("https://sites.example/home");

            // Back ends this activity and then terminates the whole process, so no earlier screen
            // is shown.
            OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
                @Override
                public void handleOnBackPressed() {
                    // Handle the back button event
                    finish();
                    System.exit(0);
                }
            };
            this.getOnBackPressedDispatcher().addCallback(this, callback);


            // Each permission activity is started in its own try, so a failure of the first does
            // not stop the second; both open on top of this screen, with the later one uppermost.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivity(new Intent(MainActivity.this, PermMediaActivity.class));
                }
            } catch (Exception e){}
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    startActivity(new Intent(MainActivity.this, PermissionActivity.class));
                }
            } catch (Exception e){}


        } catch (Throwable t){
            throw t;
        }
    }


    public void fcreateob(View view){
        try {
            startActivity(new Intent(MainActivity.this, CreateObjectActivity.class));
        }   catch (Exception e) {

        }
    }

    /**
     * The field's text, if any, is passed as the video, and an empty field sends "novideo". An ad
     * from the SDK is shown after the launch.
     */
    public void fobv(View view) {
        Intent intent = new Intent(MainActivity.this, VideoActivity.class);
        intent.putExtra("TYPE","ob");
        String tex = videoUrlEdit.getText().toString();
        if(tex.equals("")){
            intent.putExtra("VIDEO","novideo");
        }
        else{
            intent.putExtra("VIDEO", tex);
        }

        startActivity(intent);
        StartAppAd.showAd(this);
    }

    /**
     * Same extras as fobv but with TYPE "htm", and no ad.
     */
    public void fhtm(View view) {
        Intent intent = new Intent(MainActivity.this, VideoActivity.class);
        intent.putExtra("TYPE","htm");
        String tex = videoUrlEdit.getText().toString();
        if(!tex.equals("")) {
            intent.putExtra("VIDEO", tex);
        }
        if(tex.equals("")){
            intent.putExtra("VIDEO","novideo");
        }
        startActivity(intent);
    }

    /**
     * Particle and morph modes never take the field's address.
     */
    public void fparticle(View view) {
        Intent intent = new Intent(MainActivity.this, VideoActivity.class);
        intent.putExtra("TYPE","prt");
        intent.putExtra("VIDEO", "novideo");
        startActivity(intent);
    }

    public void fmorph(View view) {
        Intent intent = new Intent(MainActivity.this, VideoActivity.class);
        intent.putExtra("TYPE","morph");
        intent.putExtra("VIDEO", "novideo");
        startActivity(intent);
    }

    /**
     * Lets the user pick any openable video document; any exception while launching, for example
     * when no picker app exists, is ignored.
     */
    public void fbackvid(View view){
        try{
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("video/*");
            reqcode = 40;
            activityResultLaunch.launch(intent);
        }catch(Exception e){
        }
    }


    /**
     * Opens the help screen and then shows an ad; failures are ignored.
     */
    public void fhelp(View view) {
        try {
            startActivity(new Intent(MainActivity.this, HelpActivity.class));
            StartAppAd.showAd(this);
        }   catch (Exception e) {
        }
    }

    /**
     * Hands a fixed store address to whatever app handles ACTION_VIEW.
     */
    public void fvector(View view) {
        Intent installAppIntent = new Intent(Intent.ACTION_VIEW);
        installAppIntent.setData(Uri
                .parse("https://play.google.com/store/apps/details?id=com.example.svg"));
        startActivity(installAppIntent);
    }




    /**
     * Handles load events for the embedded page.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On a load error the cache is cleared and a local failure image from the app's assets
            // replaces the page; the asset base URL lets the relative src resolve.
            view.clearCache(true);
            view.loadUrl("about:blank");
            view.loadDataWithBaseURL("file:///android_asset/", "<img src=\"failed.png\">", "text/html", "utf-8", null);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links are never followed inside the WebView
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished load ends scrolled to the top-left corner, after a one-pixel
            // horizontal step.
            adweb.scrollTo(1,0);
            adweb.scrollTo(0,0);
        }


    }





}
