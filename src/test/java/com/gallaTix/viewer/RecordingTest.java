/*
 * Covers screen recording from start to end: VideoActivity's start button checks the microphone
 * permission, asks for capture consent, and on consent hides its buttons, starts
 * ProjectionActivity and sends a START intent to screenrecordingservice. A STOP intent makes the
 * service save the recorded temp file into MediaStore. The service is driven with its own
 * ServiceController, and the main looper is idled after each command so that posted work and
 * toasts have run before the asserts. Other tests cover cancelled consent, a missing file, a
 * recorder that cannot prepare, and unknown actions.
 */
package com.gallaTix.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * The recording controls, which are all hidden while a recording runs and all visible
     * otherwise.
     */
    private static final int[] BUTTONS = {R.id.startmedia2, R.id.stopmedia2, R.id.helprec2, R.id.bck, R.id.playvid};
    private VideoActivity activity;
    private ShadowActivity shadow;

    @Before
    public void launch() {
        // The viewer is opened as the object type with a video. Clearing the started activities
        // drops whatever it started at launch, so later reads see only recording traffic.
        activity = VideoActivityTest.viewer("ob", "content://media/video/3");
        shadow = shadowOf(activity);
        shadow.clearNextStartedActivities();
    }

    /**
     * The OS's consent result: its projection is a test stand-in for the framework's projection
     * whose stop() tells the registered callback, as the system does.
     */
    static Intent consent() {
        // The one-slot array lets the lambda keep the callback passed to start, so that a later
        // stop can call onStop as the system would.
        IMediaProjectionCallback[] callback = new IMediaProjectionCallback[1];
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                    if (method.getName().equals("start")) callback[0] = (IMediaProjectionCallback) args[0];
                    if (method.getName().equals("stop")) callback[0].onStop();
                    return null;
                });
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface return the proxy, so the framework gets the
        // projection straight from the binder in the extra, with no system service behind it.
        binder.attachInterface(projection, IMediaProjection.class.getName());
        Intent data = new Intent();
        data.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
        return data;
    }

    private Intent startRecording() {
        // The start button does nothing but warn unless RECORD_AUDIO is granted, so it is granted
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.startmedia2).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The request must be the same consent screen that MediaProjectionManager builds.
        assertEquals(manager.createScreenCaptureIntent().getComponent(), capture.getComponent());
        shadow.receiveResult(capture, Activity.RESULT_OK, consent());
        // On consent, the activity sends the service a START intent, which is returned here for
        // the service tests.
        return shadowOf(activity).getNextStartedService();
    }

    private File tempFile() {
        // The service records into this file under the app's Movies folder and copies it when it
        // saves.
        return new File(new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "screenrecording"), "view3Dtemp.mp4");
    }

    @Test
    public void startWithoutMicrophonePermissionOnlyWarns() {
        activity.findViewById(R.id.startmedia2).performClick();
        // Without permission, the click only shows a toast: no control is hidden and no consent
        // request is sent.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You have not granted recording permission."));
        for (int id : BUTTONS) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void consentStartsProjectionScreenAndService() {
        Intent start = startRecording();
        for (int id : BUTTONS) assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        assertEquals(ProjectionActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(screenrecordingservice.class.getName(), start.getComponent().getClassName());
        assertEquals("START", start.getAction());
        // START carries the consent result code and data, so the service can get the projection
        // itself, plus an output name in the external cache.
        assertEquals(Activity.RESULT_OK, start.getIntExtra("CODE", 0));
        assertNotNull(start.getParcelableExtra("DATA"));
        assertEquals(activity.getExternalCacheDir().getAbsolutePath() + "/view3D.mp4", start.getStringExtra("FNAME"));
    }

    @Test
    public void cancelledConsentStartsNothingAndStopDoesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.startmedia2).performClick();
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        shadow.clearNextStartedActivities();
        // A cancelled consent starts neither the projection screen nor the service. A stop with no
        // recording running sends no STOP intent either.
        shadow.receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertNull(shadow.getNextStartedService());
        activity.findViewById(R.id.stopmedia2).performClick();
        assertNull(shadow.getNextStartedService());
    }

    @Test
    public void recordingIsSavedIntoMediaStore() throws Exception {
        Intent start = startRecording();
        ServiceController<screenrecordingservice> controller = Robolectric.buildService(screenrecordingservice.class, start).create();
        screenrecordingservice service = controller.get();
        // Creating the service already posts a foreground notification, and its channel is
        // registered with the notification manager.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(screenrecordingservice.CHANNEL_ID, shadowOf(service).getLastForegroundNotification().getChannelId());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(screenrecordingservice.CHANNEL_ID));

        // START makes the recorder record into the temp file and creates the virtual display.
        controller.startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaRecorder recorder = shadowOf(service.medrec);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(tempFile().getAbsolutePath(), recorder.getOutputPath());
        assertNotNull(service.virdisp);

        // Robolectric's recorder writes no bytes: the test writes them where it records.
        byte[] video = "recorded frames".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(tempFile())) {
            out.write(video);
        }
        activity.findViewById(R.id.stopmedia2).performClick();
        Intent stop = shadow.getNextStartedService();
        assertEquals("STOP", stop.getAction());
        // The STOP from the activity's button goes to the same service instance that is recording.
        controller.withIntent(stop).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();

        // Saving shows the folder in a toast and deletes the temp file.
        assertEquals("Recording saved in \"Movies/screenrecording\" folder", ShadowToast.getTextOfLatestToast());
        assertFalse(tempFile().exists());
        // The saved row carries the display name and a relative path under Movies/screenrecording.
        // IS_PENDING is back to 0, so the item is published.
        try (Cursor row = service.getContentResolver().query(service.urisaved, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("view3D.mp4", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
            assertTrue(row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)).startsWith("Movies/screenrecording"));
            assertEquals(0, row.getInt(row.getColumnIndexOrThrow(MediaStore.MediaColumns.IS_PENDING)));
        }
        try (InputStream in = service.getContentResolver().openInputStream(service.urisaved)) {
            // The content read through the saved URI equals the bytes in the temp file.
            assertEquals("recorded frames", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void saveWithoutRecordedFileFails() {
        // Nothing is written to the temp file here, so the save on STOP has no file to copy and
        // shows the failure toast.
        Intent start = startRecording();
        ServiceController<screenrecordingservice> controller = Robolectric.buildService(screenrecordingservice.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.stopmedia2).performClick();
        controller.withIntent(shadow.getNextStartedService()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
    }

    /** The device's recorder when it can't be prepared, as without a microphone. */
    @Implements(MediaRecorder.class)
    public static class UnpreparedRecorder extends ShadowMediaRecorder {
        /**
         * prepare is the first call to fail, so this checks the service's handling when a
         * recording cannot start.
         */
        @Implementation
        @Override
        protected void prepare() {
            throw new IllegalStateException("no microphone");
        }
    }

    @Test
    @Config(shadows = UnpreparedRecorder.class)
    public void recorderThatCannotStartIsReleasedAndReported() {
        Intent start = startRecording();
        ServiceController<screenrecordingservice> controller = Robolectric.buildService(screenrecordingservice.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the failure, medrec is null and a failure toast is shown.
        assertNull(controller.get().medrec);
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingOrUnknownActionIsIgnored() {
        // A command with no intent and then one with an unknown action start no recorder and send
        // no broadcast.
        ServiceController<screenrecordingservice> controller = Robolectric.buildService(screenrecordingservice.class).create();
        controller.startCommand(0, 1);
        controller.withIntent(new Intent("PAUSE")).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertNull(controller.get().medrec);
    }
}
