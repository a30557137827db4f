/*
 * Shows a bundled HTML page in a full-screen web view and connects it to the device: script calls
 * go through WebAppInterface, downloads and outside links open in other apps, and file inputs in
 * the page are served by the system picker. One result launcher serves both picker paths, with
 * reqcode naming which callback is waiting. Back first steps back in the page history with a hint
 * toast, and a second press within four seconds closes the screen.
 */
package com.gallaTix.viewer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings("ALL")
public class CreateSurfaceActivity extends AppCompatActivity {
    WebView web;
    String p1, p1new, p2, p3, p4, obtype;
    int height, width;
    private Toast toast;
    /**
     * Time of the last back press that showed the hint; 0 means none yet, so the first press
     * always takes the hint branch.
     */
    private long lastBackPressTime = 0;
    int REQUEST_SCREEN = 100;
    private final static String TAG = "video";
    boolean vidPrepared = false;
    boolean isrecording = false;
    int displaywidth = 1280;
    int displayheight = 1280;
    float dX;
    float dY;
    /**
     * Set right before each picker launch to FILECHOOSER_RESULTCODE or REQUEST_SELECT_FILE; the
     * result callback uses it to choose which waiting callback to answer.
     */
    int reqcode = 0;
    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Pending single-file callback from the openFileChooser methods; nulled once answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-file callback from onShowFileChooser; nulled after use so each one is answered
     * exactly once.
     */
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 10;
    // The bundled page this screen shows; MoreActivity sets its own
    String page = "file:///android_asset/createSurf.html";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.more);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        web = findViewById(R.id.moreweb);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web.getSettings().setAllowFileAccessFromFileURLs(true);
        web.setWebViewClient(new MyWebViewClient());

        web.setWebChromeClient(new MyWebChromeClient());

        // Exposes WebAppInterface to the page's scripts under the name Android.
        web.addJavascriptInterface(new WebAppInterface(this), "Android");

        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setDisplayZoomControls(false);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setAllowContentAccess(true);
        web.getSettings().setAllowUniversalAccessFromFileURLs(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setDatabaseEnabled(true);

        web.setBackgroundColor(Color.TRANSPARENT);
        // Consuming every long click stops the view's own long-press handling such as text
        // selection; long clicks and haptic feedback are also switched off below.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Downloads are not saved here: the URL goes to any app that can view it, with a toast if
        // none can.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse(url));
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(CreateSurfaceActivity.this, "Cannot open link", Toast.LENGTH_LONG).show();
                }
            }
        });

        web.setLongClickable(false);
        web.setHapticFeedbackEnabled(false);

        // Cache and history are emptied before the first load, so back navigation starts from this
        // page.
        web.clearCache(true);
        web.clearHistory();
        web.loadUrl(page);
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Example: a first press at time T shows the toast, records T and steps the page back if it
     * can; a press before T+4000 ms cancels the toast and finishes, while a later one counts as a
     * first press again.
     */
    public void backPressed() {
        if (this.lastBackPressTime < System.currentTimeMillis() - 4000) {
            toast = Toast.makeText(this, "Press \"Back\" button to go back", Toast.LENGTH_LONG);
            toast.show();
            lastBackPressTime = System.currentTimeMillis();
            if (web.canGoBack()) {
                web.goBack();
            }
        } else {
            if (toast != null) {
                toast.cancel();
            }
            finish();
        }
    }

    public void fback(View v) {
        finish();
    }

    public void fzoomin(View v) {
        web.zoomIn();
    }

    public void fzoomout(View v) {
        web.zoomOut();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        // Only the app's own asset pages load here, where the page bridge and file access are
        // open; any other link goes to an outside viewer.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (VideoActivity.isAppAsset(url)) {
                view.loadUrl(url);
                return true;
            }
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(CreateSurfaceActivity.this, "Cannot open link", Toast.LENGTH_LONG).show();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            web.scrollTo(1, 0);
            web.scrollTo(0, 0);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * These three methods are not overrides; older WebView versions call them by name, and
         * each stores the callback, marks the request and opens a chooser for any file type.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            reqcode = FILECHOOSER_RESULTCODE;
            activityResultLaunch.launch(Intent.createChooser(i, "File Chooser"));
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            reqcode = FILECHOOSER_RESULTCODE;
            activityResultLaunch.launch(Intent.createChooser(i, "File Browser"));
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            reqcode = FILECHOOSER_RESULTCODE;
            activityResultLaunch.launch(Intent.createChooser(i, "File Chooser"));
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // A callback still waiting from an earlier chooser is answered with null first, so
            // none is left unanswered when a new one replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            uploadMessage = filePathCallback;

            // createIntent builds the picker intent from the page input's accept types and mode.
            Intent intent = fileChooserParams.createIntent();
            try {
                reqcode = REQUEST_SELECT_FILE;
                activityResultLaunch.launch(intent);
            } catch (ActivityNotFoundException e) {
                uploadMessage = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                // Returning false tells WebView no chooser was shown, and the stored callback is
                // dropped.
                return false;
            }
            return true;
        }
    }

    /**
     * Shared result handler for both chooser paths.
     */
    private final ActivityResultLauncher<Intent> activityResultLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent intent = result.getData();
                    int resultcode = result.getResultCode();
                    if (reqcode == REQUEST_SELECT_FILE) {
                        if (uploadMessage == null)
                            return;
                        // parseResult turns a cancelled or empty result into null and otherwise
                        // into the chosen Uri array; nulling the field keeps the callback from
                        // being answered twice.
                        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultcode, intent));
                        uploadMessage = null;
                    } else if (reqcode == FILECHOOSER_RESULTCODE) {
                        if (mUploadMessage == null)
                            return;
                        // A cancelled pick brings no data intent, so null goes back, which tells
                        // the page nothing was chosen.
                        Uri uri = intent == null ? null : intent.getData();
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    }
                }
            });
}
