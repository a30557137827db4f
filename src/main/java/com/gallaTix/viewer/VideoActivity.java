/*
 * Hosts a full-screen landscape WebView that loads one of several bundled asset pages, picked by
 * the "TYPE" extra, alongside a VideoView that can play the "VIDEO" extra and buttons to start and
 * stop screen recording. Page navigation goes through isAppAsset: asset pages stay in the WebView,
 * and any other URL goes to an outside viewer. The page's file-chooser requests and the
 * screen-capture consent dialog share one result launcher, and the reqcode field records which
 * request was launched last so the callback can route the result. Recording runs in
 * screenrecordingservice, which is driven by "START" and "STOP" intents.
 */
package com.gallaTix.viewer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class VideoActivity extends AppCompatActivity{
    WebView web;
    /**
     * obtype holds the "TYPE" extra. It selects the asset page, and for "prt" or "morph" it also
     * hides the play button.
     */
    String p1,p2,obtype,p4, fname="";
    private Button startm,stopm, help, bck, vid;
    private Toast toast;
    /**
     * Epoch milliseconds of the last back press that showed the exit hint. Its start value of 0
     * makes the first press always show the hint.
     */
    private long lastBackPressTime = 0;
    VideoView vidview;
    String p1new,video;
    int width, height;
    MyRecorder myrec;
    FrameLayout webup;
    /**
     * The reqcode values 100, 10 and 2 are distinct, so the shared result callback can tell apart
     * screen capture, the multi-file chooser and the single-file chooser.
     */
    int REQUEST_SCREEN=100;
    Bitmap[] bmp;

    boolean vidPrepared = false;
    float dX, dY;
    /**
     * Set once the service has been sent START, and cleared on STOP or on failure. fstopm sends
     * STOP only while this is true.
     */
    boolean isrecording=false;
    int displaywidth=1280, displayheight=1280;
    MediaProjectionManager mpm;
    /**
     * Single-URI callback set by the openFileChooser overloads. uploadMessage below is the array
     * form used by onShowFileChooser. Each is set to null after it delivers a result.
     */
    private ValueCallback<Uri> mUploadMessage;
    private static final int FILECHOOSER_RESULTCODE = 2;
    public ValueCallback<Uri[]> uploadMessage;
    public static final int REQUEST_SELECT_FILE = 10;
    // Tells the shared result launcher which request it is serving
    int reqcode=0;
    private static final String TAG="video";

    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView adds content, so the title bar and
        // fullscreen setup come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vidview);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Intent intent = getIntent();
        obtype=intent.getStringExtra("TYPE");
        video=intent.getStringExtra("VIDEO");
        startm= findViewById(R.id.startmedia2);
        stopm= findViewById(R.id.stopmedia2);
        help= findViewById(R.id.helprec2);

        bck= findViewById(R.id.bck);
        vid= findViewById(R.id.playvid);

        // Only the "ob" and "htm" pages keep the play button for the video layer.
        if(obtype.equalsIgnoreCase("prt")||obtype.equalsIgnoreCase("morph"))
            vid.setVisibility(View.GONE);

        web= findViewById(R.id.upper);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // File-URL access settings let the asset pages load other local files. Universal access
        // also lets them make requests to other origins.
        web.getSettings().setAllowFileAccessFromFileURLs(true);
        web.setWebViewClient(new MyWebViewClient());
        web.setWebChromeClient(new MyWebChromeClient());
        // Exposes WebAppInterface to page scripts as the global "Android" object, so each of its
        // @JavascriptInterface methods can be called from JavaScript.
        web.addJavascriptInterface(new WebAppInterface(this), "Android");
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setDisplayZoomControls(false);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setAllowContentAccess(true);
        web.getSettings().setAllowUniversalAccessFromFileURLs(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setDatabaseEnabled(true);
        // A transparent background lets whatever lies behind the WebView in the layout show
        // through.
        web.setBackgroundColor(Color.TRANSPARENT);

        // Returning true consumes every long click, so the WebView never starts text selection or
        // shows its context menu.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Downloads are not saved in-app. The URL goes to any activity that can view it, and a
        // toast is shown if there is none.
        web.setDownloadListener(new DownloadListener() {
            @SuppressLint("QueryPermissionsNeeded")
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                try {
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(VideoActivity.this, "Cannot open link", Toast.LENGTH_LONG).show();
                }
            }
        });


        web.setLongClickable(false);
        web.setHapticFeedbackEnabled(false);
        // Cache and history are cleared before the first load, so back navigation starts empty and
        // resources are fetched again.
        web.clearCache(true);
        web.clearHistory();

        // Only these four TYPE values load a page. Any other value leaves the WebView empty.
        if(obtype.equalsIgnoreCase("ob"))
            web.loadUrl("file:///android_asset/load.html");

        if(obtype.equalsIgnoreCase("htm"))
            web.loadUrl("file:///android_asset/htmlLoader.html");

        if(obtype.equalsIgnoreCase("prt"))
            web.loadUrl("file:///android_asset/particle.html");

        if(obtype.equalsIgnoreCase("morph"))
            web.loadUrl("file:///android_asset/morphing.html");

        // The callback is tied to this activity's lifecycle, so it is active only while the
        // activity is started. It sends every back press to backPressed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                backPressed();
            }
        });

    }

    /**
     * First press, or any press more than 4000 ms after lastBackPressTime, shows the hint, makes
     * the control buttons visible again and steps WebView history back. A second press within the
     * window cancels the hint and leaves the screen.
     */
    public void backPressed() {

        // Example: a press at 10000 ms after one at 8000 ms tests 8000 < 6000, which is false, so
        // the activity finishes. A press at 13000 ms tests 8000 < 9000, which is true, so the hint
        // shows again.
        if (this.lastBackPressTime < System.currentTimeMillis() - 4000) {

            toast = Toast.makeText(this, "Press \"Back\" button to exit", Toast.LENGTH_LONG);
            toast.show();
            lastBackPressTime = System.currentTimeMillis();
            startm.setVisibility(View.VISIBLE);
            stopm.setVisibility(View.VISIBLE);
            help.setVisibility(View.VISIBLE);
            bck.setVisibility(View.VISIBLE);
            // Within a chain of asset pages, a press that shows the hint also steps back one page.
            if(web.canGoBack())
                web.goBack();
        } else {
            if (toast != null) {
                toast.cancel();
            }
            finish();
        }
    }

    /**
     * Accepts only file: URLs under /android_asset/. Any ".." in the path is rejected so a
     * link cannot climb out of the asset folder. The surface screens follow the same rule.
     */
    static boolean isAppAsset(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && path != null
                && path.startsWith("/android_asset/")
                && !path.contains("..");
    }

    /**
     * Keeps only bundled asset pages inside the WebView and sends every other URL out through an
     * ACTION_VIEW intent.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true in both branches means the WebView never navigates by itself. Asset
            // URLs are loaded explicitly instead.
            if (isAppAsset(url)) {
                view.loadUrl(url);
                return true;
            }
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            } catch (Exception e) {
                Toast.makeText(VideoActivity.this, "Cannot open link", Toast.LENGTH_LONG).show();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            // Scrolling one pixel and then back to 0 leaves the freshly loaded page at its
            // top-left origin.
            web.scrollTo(1, 0);
            web.scrollTo(0, 0);

        }
    }

    /**
     * Connects page file inputs to the system pickers and decides which page permission requests
     * to grant.
     */
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * Grants the resources the page asks for, such as camera or microphone, only to the app's
         * own file: pages; any other origin is denied.
         */
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if ("file".equalsIgnoreCase(request.getOrigin().getScheme()))
                request.grant(request.getResources());
            else
                request.deny();
        }

        /**
         * None of the openFileChooser overloads uses acceptType or capture. Each accepts any MIME
         * type and fills the single-URI callback.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            // reqcode is set before the launch because the shared callback reads it to pick the
            // branch that handles the result.
            reqcode=FILECHOOSER_RESULTCODE;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            Intent chooserIntent = new Intent(Intent.createChooser(i, "File Chooser"));

            activityResultLaunch.launch(chooserIntent);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            reqcode=FILECHOOSER_RESULTCODE;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            Intent chooserIntent = new Intent(Intent.createChooser(i, "File Browser"));

            activityResultLaunch.launch(chooserIntent);
        }


        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            mUploadMessage = uploadMsg;
            reqcode=FILECHOOSER_RESULTCODE;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            Intent chooserIntent = new Intent(Intent.createChooser(i, "File Chooser"));

            activityResultLaunch.launch(chooserIntent);

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            reqcode=REQUEST_SELECT_FILE;
            // A callback still waiting from an earlier chooser is answered with null, which
            // WebView treats as cancelled, before the new one replaces it.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage=null;
            }
            uploadMessage=filePathCallback;

            Intent intent = fileChooserParams.createIntent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            try {
                activityResultLaunch.launch(intent);
            } catch (ActivityNotFoundException e) {
                // When no picker exists, the callback is dropped and false is returned, which
                // tells WebView that this client will not call it.
                uploadMessage = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }
            return true;
        }

    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. One launcher serves all three request kinds, and the
     * reqcode set just before each launch selects the branch.
     */
    private final ActivityResultLauncher<Intent> activityResultLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data=result.getData();
                    int resultCode = result.getResultCode();

                    if(reqcode==REQUEST_SCREEN) {

                        try {

                            if (resultCode == Activity.RESULT_OK) {

                                try {

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

                                        // On Android 14 and later, ProjectionActivity is also
                                        // opened before the service starts.
                                        Intent intent = new Intent(VideoActivity.this, ProjectionActivity.class);
                                        startActivity(intent);

                                    }

                                    // The consent result code and data intent go to the service,
                                    // because a MediaProjection is obtained from that pair. The
                                    // service also gets an output path in the external cache
                                    // directory.
                                    Intent serviceIntent = new Intent(VideoActivity.this, screenrecordingservice.class);
                                    serviceIntent.putExtra("CODE", resultCode);
                                    serviceIntent.putExtra("DATA", data);
                                    serviceIntent.putExtra("FNAME", getExternalCacheDir().getAbsolutePath()+"/view3D.mp4");
                                    serviceIntent.setAction("START");
                                    startService(serviceIntent);
                                    // The flag is set when START is sent, not when the service
                                    // actually begins recording.
                                    isrecording = true;


                                } catch (Exception e) {
                                    isrecording = false;
                                    Toast.makeText(VideoActivity.this, "Screen Recording Failed", Toast.LENGTH_LONG).show();
                                }

                            } else {
                                // A declined consent dialog leaves the buttons hidden (fstartm hid
                                // them) until a back press shows them again.
                                isrecording = false;
                            }
                        }

                        catch(Exception e)
                        {
                            isrecording = false;
                            Toast.makeText(VideoActivity.this, "Screen Recording Failed", Toast.LENGTH_LONG).show();
                        }

                    }

                    else if (reqcode==REQUEST_SELECT_FILE) {

                        if (uploadMessage == null)
                                return;

                        // parseResult turns the result into a Uri array, or into null when the
                        // picker was cancelled. The callback is then cleared.
                        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode,data));
                        uploadMessage = null;

                    }

                    else if(reqcode==FILECHOOSER_RESULTCODE)
                    {
                        if (mUploadMessage == null) return;

                        // A cancelled picker returns no data intent, so the page receives null.
                        Uri uri = data == null ? null : data.getData();
                        mUploadMessage.onReceiveValue(uri);
                        mUploadMessage = null;
                    }

                }
            });

    /**
     * Plays the "VIDEO" extra URI, looping once prepared. "novideo" plays a bundled placeholder at
     * alpha 0, so the layout behaves the same while nothing shows. A missing extra makes video null
     * and the equals call throws.
     */
    private void playVideo()
    {
        VideoView videoView = findViewById(R.id.lower);

        // Builds an android.resource URI that points to the raw novideo resource by its id.
        String noVideo = "android.resource://" + getPackageName() + "/" + R.raw.novideo;

        if(video.equals("novideo"))
        {
            Uri uri = Uri.parse(noVideo);
            videoView.setAlpha(0);
            videoView.setVideoURI(uri);
        }

        else {
            videoView.setVideoURI(Uri.parse(video));

        }

        videoView.setMediaController(new MediaController(this));

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            public boolean onError(MediaPlayer mp, int what, int extra)
            {

                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and only a log line is written.
                Log.e(TAG, "No video file choosen. Touch OK to continue.");

                return true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(@NonNull MediaPlayer mp) {

                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    }
                });
                // Looping is turned on once the player is prepared, so playback restarts at the
                // end instead of stopping.
                mp.setLooping(true);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {
            }

        });

        videoView.requestFocus();
        // start may run before preparation finishes. VideoView holds playback until the player is
        // prepared.
        videoView.start();
    }

    public void fplayvid(View v)
    {
        playVideo();
    }

    @SuppressLint("SetTextI18n")
    public void fstartm(View v) {

        // The microphone permission is only checked here, never requested. Without it the user
        // gets a toast and nothing else happens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

            Toast.makeText(this,
                    "You have not granted recording permission. Please go to app " +
                            "settings page and grant microphone permission. This permission is " +
                            "required for recording screen.", Toast.LENGTH_LONG).show();

        }

        else {

            // Every button is hidden before capture so none appears in the recording. backPressed
            // shows the four main buttons again, but not the play button.
            startm.setVisibility(View.GONE);
            stopm.setVisibility(View.GONE);
            help.setVisibility(View.GONE);
            bck.setVisibility(View.GONE);
            vid.setVisibility(View.GONE);

            // createScreenCaptureIntent opens the system consent dialog. The result comes back
            // through the REQUEST_SCREEN branch of the launcher.
            mpm = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

            if (mpm != null) {
                Intent screenCaptureIntent = mpm.createScreenCaptureIntent();
                reqcode=REQUEST_SCREEN;

                activityResultLaunch.launch(screenCaptureIntent);

            } else {
                Toast.makeText(this, "Permission not granted", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void fstopm(View v) {

        // Clearing the flag before sending STOP means repeated taps send STOP only once per START.
        if (isrecording) {

            Intent serviceIntent = new Intent(VideoActivity.this, screenrecordingservice.class);
            isrecording=false;
            serviceIntent.setAction("STOP");
            startService(serviceIntent);

        }
    }

    public void fback(View v){
        // The recording service is stopped first, then the activity finishes and the process
        // exits.
        stopService(new Intent(this, screenrecordingservice.class));
        finish();
        System.exit(0);
    }

    public void fhelprec(View v)
    {
        Toast.makeText(this, "During recording all the buttons will be invisible." +
                "\nTo make the buttons visible, touch the back key of your device.",
                Toast.LENGTH_LONG).show();
    }

    /**
     * Records a MediaProjection into view3D.mp4 under the app's Movies/screenrecording folder,
     * using a VirtualDisplay that draws onto the MediaRecorder surface. release then copies that
     * file into the shared video collection.
     */
    private class MyRecorder extends Thread{
        private static final int frame_rate=60;
        private static final String tag="SCREEN RECORD SERVICE";
        private int width,height,bitrate,density;
        private MediaProjection medpro;
        private MediaRecorder medrec;
        private VirtualDisplay virdisp;
        File myfile=null;

        public MyRecorder(int width, int height, int bitrate, int density, MediaProjection medpro)
        {
            this.width=width;
            this.height=height;
            this.bitrate=bitrate;
            this.density=density;
            this.medpro=medpro;
        }

        @Override
        public void run()
        {
            try {
                File vidpath=new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "screenrecording");
                vidpath.mkdirs();
                String directorypath=vidpath.getAbsolutePath();
                myfile = new File(directorypath + File.separator + "view3D.mp4");

                // MediaRecorder needs its setters in order: sources, output format, output file,
                // size, rate and encoders, then prepare. Setting an encoder before the format
                // throws IllegalStateException.
                medrec=new MediaRecorder();
                medrec.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                medrec.setAudioSource(MediaRecorder.AudioSource.MIC);
                medrec.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                medrec.setOutputFile(myfile.getAbsolutePath());
                medrec.setVideoSize(width,height);
                medrec.setVideoFrameRate(frame_rate);
                medrec.setVideoEncodingBitRate(bitrate);
                medrec.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                medrec.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                medrec.prepare();
                // The virtual display is created after prepare, because getSurface is valid only
                // from then on. start follows so that frames drawn to it are encoded.
                virdisp=medpro.createVirtualDisplay(tag+"-display",width, height,density,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, medrec.getSurface(), null, null);
                medrec.start();

            }catch(Exception e){

            }
        }

        public void release()
        {
            try {
                // The virtual display is released first so it stops drawing into the recorder's
                // surface before the recorder is torn down.
                if (virdisp != null) {
                    virdisp.release();
                    virdisp = null;
                }


                if (medrec != null) {
                    medrec.setOnErrorListener(null);
                    medpro.stop();
                    medrec.reset();
                    medrec.release();
                    medrec = null;




                    // The shared copy is named recording3D.mp4, while the private source file
                    // remains view3D.mp4.
                    final String fileName = "recording3D.mp4";

                    ContentValues values = new ContentValues();

                    // The entry stays pending, hidden from other apps, until the copy below is done.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis());
                        values.put(MediaStore.Video.VideoColumns.IS_PENDING, 1);
                    }

                    Uri externalUri = null;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // On Android 10 and later the entry is placed through RELATIVE_PATH under
                        // Movies. Earlier versions give an absolute path in the "_data" column
                        // instead.
                        values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/" + File.separator + "screenrecording");
                        values.put(MediaStore.Video.VideoColumns.TITLE, fileName);
                        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, fileName);
                        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                        // DATE_ADDED is stored in seconds, hence the division by 1000, while
                        // DATE_TAKEN above is in milliseconds.
                        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                        externalUri = getContentResolver().insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
                    } else {
                        final String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_MOVIES + "/screenrecording";
                        final File appFile = new File(basePath, fileName);
                        values.put(MediaStore.Video.VideoColumns.TITLE, fileName);
                        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, fileName);
                        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
                        values.put("_data", appFile.getAbsolutePath());
                        externalUri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    }


                    // The source is the same private file that run recorded into.
                    File recDir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "screenrecording");
                    File recFile = new File(recDir, "view3D.mp4");

                    // Copies in 8 KB chunks. A read of 0 or -1 ends the loop. The descriptor and
                    // both streams are closed however the copy ends.
                    byte[] buf = new byte[8192];
                    int bytesRead;
                    try (ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(externalUri, "w");
                         FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
                         FileInputStream streamIn = new FileInputStream(recFile)) {
                        while ((bytesRead = streamIn.read(buf)) > 0) {
                            fos.write(buf, 0, bytesRead);
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Setting IS_PENDING back to 0 makes the finished entry visible to other
                        // apps.
                        values.clear();
                        values.put(MediaStore.Video.VideoColumns.IS_PENDING, 0);
                        getContentResolver().update(externalUri, values, null, null);
                    }
                }
                if (medpro != null) {
                    // medpro is set to null afterwards so any later call skips this stop.
                    medpro.stop();
                    medpro = null;
                }
            }catch(Exception e)
            {

            }
        }
    }


}
