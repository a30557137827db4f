/*
 * Runs a foreground service that records the screen and microphone into an MP4 and then publishes
 * it in the shared Movies/screenrecording collection. START and STOP commands reaching
 * onStartCommand are re-sent as package-local broadcasts to a receiver registered in onCreate;
 * START first stores the capture permission's result code and data, which startScreenRecording
 * turns into a MediaProjection, a MediaRecorder writing a temporary file in app-specific storage,
 * and a VirtualDisplay mirroring the screen into the recorder's surface. Whenever the projection
 * stops, MedProCallback calls save(), which tears down the display and recorder and copies the
 * temporary file into a MediaStore entry. The fields mediaprojection, medrec, virdisp and urisaved
 * carry that state between these calls.
 */
package com.gallaTix.viewer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class screenrecordingservice extends Service {
    /**
     * createNotificationChannel and the notification built in onCreate must use this same id, or
     * on API 26 and later the notification has no channel to post into.
     */
    public static final String CHANNEL_ID = "RecodingServiceChannel";
    /**
     * Set by a START command and read by startScreenRecording, so they must be stored before the
     * START broadcast is sent; CODE falls back to -1 when the extra is missing.
     */
    int code= 0;
    Intent receiveddata= null;
    MediaProjectionManager mpm;
    MediaProjection mediaprojection;
    VirtualDisplay virdisp;
    MediaRecorder medrec;
    private static final String tag= "SCREEN RECORD SERVICE";
    ParcelFileDescriptor pfd;
    ContentValues val= new ContentValues();
    Uri urisaved= null;
    private MedProCallback MPCallback;
    /**
     * Routes every end of the projection, whether from the STOP broadcast, the catch in
     * startScreenRecording or the system ending the capture, through the same teardown and export
     * in save().
     */
    private class MedProCallback extends MediaProjection.Callback{
        @Override
        public void onStop() {
            save();
        }
    }
    @Override
    public void onCreate() {
        createNotificationChannel();

        // Tapping the notification delivers this intent back to onStartCommand through the
        // PendingIntent below.
        Intent notificationIntent = new Intent(this, screenrecordingservice.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent;
        // Android 12 and later reject a PendingIntent that does not state its mutability, so
        // FLAG_IMMUTABLE is added there; older versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
            pendingIntent = PendingIntent.getService(this, 0, notificationIntent, flags);
        }
        else{
            pendingIntent = PendingIntent.getService(this, 0, notificationIntent, flags);
        }

        Notification notification =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle("Foreground Service")
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentIntent(pendingIntent)
                        .build();
        // SDK_INT above P means API 29 and up, where startForeground accepts a service type; the
        // media-projection type is passed so the service is started as that kind of foreground
        // service.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            ScreenRecordingApiHelper.startForegroundCompat(this, 1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        }
        else{
            startForeground(1, notification);
        }

        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, which the
        // setPackage calls in onStartCommand target; it is registered on the application context,
        // so onDestroy must unregister it from that same context.
        IntentFilter filter =new IntentFilter();
        filter.addAction("START");
        filter.addAction("STOP");
        ContextCompat.registerReceiver(getApplicationContext()  , receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid){
      try {
          // A null intent or a null action throws inside this try and is swallowed, so the command
          // is ignored; START_NOT_STICKY keeps the system from recreating the service with a null
          // intent after it is killed.
          switch (intent.getAction()) {
              case "START":
                  // Stored before the broadcast below, because the receiver's call to
                  // startScreenRecording reads code and receiveddata.
                  receiveddata = intent.getParcelableExtra("DATA");
                  code = intent.getIntExtra("CODE", -1);
                  Intent starter= new Intent();
                  starter.setAction("START");
                  starter.setPackage(getPackageName());
                  sendBroadcast(starter);
                  break;
              case "STOP":
                  Intent stopper= new Intent();
                  stopper.setAction("STOP");
                  stopper.setPackage(getPackageName());
                  sendBroadcast(stopper);
                  break;
          }
      }
      catch (Exception e){
      }
        return START_NOT_STICKY;
    }
    @Override
    public void onDestroy() {
        getApplicationContext().unregisterReceiver(receiver);
        this.stopSelf();

    }
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // START builds the recording; STOP only stops the projection, which fires
            // MedProCallback and so runs save(), whose own toast follows this one.
            switch (intent.getAction()) {
                case "START":
                    startScreenRecording();
                    break;
                case "STOP":
                    Toast.makeText(getBaseContext(), "Recording stopped", Toast.LENGTH_LONG).show();
                    // mediaprojection is null when no projection was obtained or after save() has
                    // cleared it, in which case STOP shows only the toast.
                    if (mediaprojection != null) {
                        mediaprojection.stop();
                    }
                    break;
            }
        }
    };
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel has to exist before startForeground posts its notification on API 26 and
            // later; creating it again with the same id does not add a second channel.
            NotificationChannel serviceChannel = ScreenRecordingApiHelper.createChannel(CHANNEL_ID,
                    "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) ScreenRecordingApiHelper.getSystemServiceCompat(this, NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }
    private static final int frame_rate = 60;
    private static final SparseIntArray ORIENTATIONS =new SparseIntArray();
    static {
        // Maps display rotation to the hint given to setOrientationHint: for example, a display at
        // ROTATION_90 yields 0 and one at ROTATION_0 yields 90.
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90,0);
         ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    public void save() {

        // Reset first, so the catch below only deletes a row that this call inserted.
        urisaved = null;
        try {


            // The virtual display is released before the recorder whose surface it renders into.
            if (virdisp != null) {
                virdisp.release();
                virdisp = null;
            }
            // The error listener is detached before reset returns the recorder to its idle state
            // and release frees it; mediaprojection is cleared here too, so a later STOP finds
            // nothing to stop.
            if (medrec != null) {
                medrec.setOnErrorListener(null);
                medrec.reset();
                medrec.release();
                medrec = null;
                mediaprojection = null;
            }

            ContentValues val = new ContentValues();
            // From Android 10, RELATIVE_PATH places the entry under Movies/screenrecording and
            // MediaStore chooses the file location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String relativepath = Environment.DIRECTORY_MOVIES + File.separator + "screenrecording";
                val.put(MediaStore.MediaColumns.RELATIVE_PATH, relativepath);
                val.put(MediaStore.Video.Media.TITLE, "view3D.mp4");
                val.put(MediaStore.MediaColumns.DISPLAY_NAME, "view3D.mp4");
                val.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                // Pending, so other apps do not see the file until the copy below is done.
                val.put(MediaStore.Video.Media.IS_PENDING, 1);

                Uri mainUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

                urisaved = this.getContentResolver().insert(mainUri, val);

            } else {
                // Before Android 10 the DATA column gives the absolute target path, and the file
                // name carries System.currentTimeMillis() so successive saves get distinct names;
                // the copy below writes the file through the inserted URI.
                String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator + Environment.DIRECTORY_MOVIES + "/screenrecording";
                File file = new File(dirPath, "recording3D_" + System.currentTimeMillis() + ".mp4");
                val.put(MediaStore.Video.Media.TITLE, "recording3D.mp4");
                val.put(MediaStore.MediaColumns.DISPLAY_NAME, "recording3D.mp4");
                val.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
                val.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

                urisaved = this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, val);
            }
        // Same file that startScreenRecording passed to setOutputFile:
        // getExternalFilesDir(Movies)/screenrecording/view3Dtemp.mp4.
        File exportDir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "screenrecording");
        File recFile = new File(exportDir, "view3Dtemp.mp4");
        // The copy moves data in 8 KB chunks; read returns -1 at end of file, which ends the loop.
        byte[] buffer  = new byte[8192];
        int length;
        // If insert returned null, this throws, and the catch shows "Recording failed". The
        // descriptor and both streams are closed however the copy ends.
        try (ParcelFileDescriptor pfd = this.getContentResolver().openFileDescriptor(urisaved, "w");
             FileOutputStream fout = new FileOutputStream(pfd.getFileDescriptor());
             FileInputStream fin = new FileInputStream(recFile)) {
            while ((length = fin.read(buffer)) > 0) {
                fout.write(buffer, 0, length);
            }
        }
        // Reached only after the copy completes, so a failed copy leaves the temporary file in
        // place.
        recFile.delete();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //this confirms that the write operation is performed, now show the file
            val.clear();
            val.put(MediaStore.Video.Media.IS_PENDING, 0);
            this.getContentResolver().update(urisaved, val, null, null);
        }
    }catch (Exception e) {
            // No half-written or empty entry is left behind.
            if (urisaved != null) {
                getContentResolver().delete(urisaved, null, null);
            }
            Toast.makeText(getBaseContext(), "Recording failed", Toast.LENGTH_LONG).show();
            return;
    }
        Toast.makeText(getBaseContext(), "Recording saved in \"Movies/screenrecording\" folder", Toast.LENGTH_LONG).show();
    }
/**
 * Runs from the receiver on a START broadcast, using code and receiveddata stored by
 * onStartCommand; if no projection comes back, nothing is built and save() is never triggered.
 */
private void startScreenRecording() {
    mpm = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
    mediaprojection = mpm.getMediaProjection(code, receiveddata);
    if(mediaprojection == null){
        return;
    }

    // Registered before the recorder is built, so the stop in the catch below also reaches save().
    mediaprojection.registerCallback(new MedProCallback(), null);

    WindowManager wmg = (WindowManager) getSystemService(WINDOW_SERVICE);
    Display display = wmg.getDefaultDisplay();
    DisplayMetrics metric = new DisplayMetrics();
    // From Android 10 the real metrics give the full display size, including system bars; the same
    // width, height and density feed both the recorder and the virtual display, so a 1080 by 2400
    // screen is encoded at 1080 by 2400.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        display.getRealMetrics(metric);
    }else {
        display.getMetrics(metric);
    }
    int width = metric.widthPixels;
    int height = metric.heightPixels;
    int density = metric.densityDpi;
    try{
        File exportDir = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "screenrecording");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
        String filepath = exportDir.getAbsolutePath() + "/view3Dtemp.mp4";
        // MediaRecorder(Context) exists from API 31; older versions use the no-argument
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ScreenRecordingApiHelper.prepareApi31();
            medrec = ScreenRecordingApiHelper.createMediaRecorder(getBaseContext());

        } else {
            medrec = new MediaRecorder();
        }

        // MediaRecorder requires this order: sources before setOutputFormat, then size, frame
        // rate, bit rate, encoders and output file before prepare; an out-of-order call throws,
        // and the catch then stops the projection.
        medrec.setAudioSource(MediaRecorder.AudioSource.MIC);
        medrec.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        medrec.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        medrec.setVideoSize(width, height);
        medrec.setVideoFrameRate(frame_rate);
        // 6,000,000 bits per second is 750,000 bytes a second, about 45 MB of video for each
        // minute recorded.
        medrec.setVideoEncodingBitRate(6000000); //high quality recording
        medrec.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        medrec.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        medrec.setOutputFile(filepath);

        // Read here so the hint matches the rotation at start; turning the device later does not
        // change it.
        int rotation = wmg.getDefaultDisplay().getRotation();
        int orientation = ORIENTATIONS.get(rotation);
        medrec.setOrientationHint(orientation);

        // prepare must come before getSurface, because the recorder's input surface exists only
        // once it is prepared.
        medrec.prepare();

        // AUTO_MIRROR makes the virtual display show the default display's contents, rendered
        // straight into the recorder's surface.
        virdisp = mediaprojection.createVirtualDisplay(tag + "-display", width, height, density, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, medrec.getSurface(), null, null);
        if(virdisp == null){
            return;
        }
          // Recording starts only once the virtual display exists to feed it frames.
          medrec.start();
    }
    catch (Exception e){
        // Nothing records: stopping the projection releases the recorder in save(), which tells
        // the user that the recording failed.
        mediaprojection.stop();
    }

}

private void stopScreenRecording() {

    }
}
