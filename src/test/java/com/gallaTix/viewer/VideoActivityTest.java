/*
 * Robolectric tests for VideoActivity, which shows a page in the WebView "upper" above the
 * VideoView "lower". Besides its own tests it holds helpers the other screen tests share: viewer
 * builds the activity from its TYPE and VIDEO extras, Answer records each value a callback
 * receives, and Params is a fixed chooser request. The tests cover video playback and its looping,
 * the placeholder video, the recording hint and controls, back handling with page history, routing
 * of links and downloads, which pages may use the camera, and both file chooser paths, including a
 * second request made while one is pending.
 */
package com.gallaTix.viewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * Runs the activity through create, start and resume with the two extras set, so its views and
     * page are ready when this returns; package scope lets the other tests in this package reuse
     * it.
     */
    static VideoActivity viewer(String type, String video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("TYPE", type).putExtra("VIDEO", video);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    /** The callback value a page receives, recorded. */
    static class Answer<T> implements ValueCallback<T> {
        /**
         * Values in call order, nulls included, so the size counts how often the callback was
         * answered.
         */
        final List<T> values = new ArrayList<>();

        @Override
        public void onReceiveValue(T value) {
            values.add(value);
        }
    }

    /**
     * FileChooserParams is abstract, so this gives fixed answers: one file, images only, no
     * capture. The chooser test below shows the activity builds its own picker intent instead of
     * calling createIntent.
     */
    static class Params extends WebChromeClient.FileChooserParams {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
    }

    @Test
    public void playVideoLoopsTheChosenUri() {
        VideoActivity activity = viewer("ob", "content://media/video/3");
        // Clicking play sets the chosen URI on the lower view, starts it and leaves it fully
        // opaque.
        activity.findViewById(R.id.playvid).performClick();
        VideoView lower = activity.findViewById(R.id.lower);
        ShadowVideoView video = shadowOf(lower);
        assertEquals("content://media/video/3", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(1f, lower.getAlpha(), 0f);
        // A fresh player is handed to the prepared listener; looping is on only if the listener
        // switched it on.
        MediaPlayer player = new MediaPlayer();
        video.getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
    }

    @Test
    public void novideoPlaysThePlaceholderUnseen() {
        // With "novideo" the view plays the packaged placeholder, addressed by package name and
        // raw resource id, at alpha 0 so it is not seen.
        VideoActivity activity = viewer("htm", "novideo");
        activity.findViewById(R.id.playvid).performClick();
        VideoView lower = activity.findViewById(R.id.lower);
        assertEquals("android.resource://com.gallaTix.viewer/" + R.raw.novideo, shadowOf(lower).getVideoURIString());
        assertEquals(0f, lower.getAlpha(), 0f);
    }

    @Test
    public void recordingHintToast() {
        viewer("ob", "novideo").findViewById(R.id.helprec2).performClick();
        assertEquals("During recording all the buttons will be invisible.\nTo make the buttons visible, touch the back key of your device.",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backShowsHintButtonsAndStepsThePageBack() {
        VideoActivity activity = viewer("ob", "novideo");
        // Audio recording is granted first, so the start button's click runs with the permission
        // already held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.startmedia2).performClick();
        int[] controls = {R.id.startmedia2, R.id.stopmedia2, R.id.helprec2, R.id.bck};
        // Once recording starts, all four controls are hidden.
        for (int id : controls) assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        WebView web = activity.findViewById(R.id.upper);
        // Two history entries give the page one step to go back, so the back press below must go
        // back once instead of finishing.
        shadowOf(web).pushEntryToHistory("file:///android_asset/load.html");
        shadowOf(web).pushEntryToHistory("file:///android_asset/load.html#scene");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Press \"Back\" button to exit", ShadowToast.getTextOfLatestToast());
        // Back brings every hidden control back as well as showing the exit hint.
        for (int id : controls) assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void assetLinksLoadInsideAndOthersGoOut() {
        VideoActivity activity = viewer("ob", "novideo");
        WebView web = activity.findViewById(R.id.upper);
        WebViewClient client = shadowOf(web).getWebViewClient();
        ShadowActivity shadow = shadowOf(activity);
        // Clears what setup started, so the checks below see only intents raised by these link
        // calls.
        shadow.clearNextStartedActivities();

        assertTrue(client.shouldOverrideUrlLoading(web, "file:///android_asset/particle.html"));
        assertEquals("file:///android_asset/particle.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadow.getNextStartedActivity());

        // The address starts with the asset prefix but climbs out with "..", so it is not loaded
        // in place: the last page stays the same and the address goes to a VIEW intent, which
        // shows the check is more than a prefix match.
        String climbing = "file:///android_asset/../data/secret.html";
        assertTrue(client.shouldOverrideUrlLoading(web, climbing));
        assertEquals("file:///android_asset/particle.html", shadowOf(web).getLastLoadedUrl());
        Intent out = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(climbing, out.getDataString());

        // With activity checking on, no app resolves the web address, so the start throws and the
        // screen shows a toast, while still returning true.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "https://site.example/page"));
        assertEquals("Cannot open link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadGoesToView() {
        VideoActivity activity = viewer("ob", "novideo");
        // Clears earlier starts, so only the download's intent is read next.
        shadowOf(activity).clearNextStartedActivities();
        // A download is not fetched by the screen but handed to a VIEW intent with its URL.
        shadowOf((WebView) activity.findViewById(R.id.upper)).getDownloadListener()
                .onDownloadStart("https://files.example/a.obj", "agent", "", "text/plain", 10);
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://files.example/a.obj", out.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf((WebView) activity.findViewById(R.id.upper)).getDownloadListener()
                .onDownloadStart("unknown:a.obj", "agent", "", "text/plain", 10);
        assertEquals("Cannot open link", ShadowToast.getTextOfLatestToast());
    }

    /** A page's request for the camera, recording the answer. */
    static class CameraRequest extends PermissionRequest {
        /**
         * granted stays null until grant is called and denied stays false until deny is called, so
         * each shows whether that answer came.
         */
        final String origin;
        String[] granted;
        boolean denied;

        CameraRequest(String origin) {
            this.origin = origin;
        }

        @Override public Uri getOrigin() { return Uri.parse(origin); }
        /**
         * Always asks for video capture only.
         */
        @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }

    @Test
    public void pagePermissionIsGrantedOnlyToAppPages() {
        VideoActivity activity = viewer("ob", "novideo");
        WebChromeClient chrome = shadowOf((WebView) activity.findViewById(R.id.upper)).getWebChromeClient();
        // A page from the app's assets gets exactly the resources it asked for; one from any other
        // origin is denied and granted nothing.
        CameraRequest own = new CameraRequest("file:///android_asset/");
        chrome.onPermissionRequest(own);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, own.granted);
        CameraRequest outside = new CameraRequest("https://site.example/");
        chrome.onPermissionRequest(outside);
        assertNull(outside.granted);
        assertTrue(outside.denied);
    }

    @Test
    public void fileChooserAnswersThePageOnceEachRequest() throws Exception {
        DeviceWebView.install();
        VideoActivity activity = viewer("ob", "novideo");
        WebView web = activity.findViewById(R.id.upper);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        ShadowActivity shadow = shadowOf(activity);

        Answer<Uri[]> first = new Answer<>();
        assertTrue(chrome.onShowFileChooser(web, first, new Params()));
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // The picker is an OPEN_DOCUMENT intent for any type, not the image-only intent Params
        // would create.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("*/*", picker.getType());
        Uri picked = Uri.parse("content://docs/9");
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, first.values.get(0));

        Answer<Uri[]> pending = new Answer<>();
        Answer<Uri[]> second = new Answer<>();
        // A second request while the first is open answers the pending callback with null at once,
        // so each callback gets exactly one value.
        chrome.onShowFileChooser(web, pending, new Params());
        chrome.onShowFileChooser(web, second, new Params());
        assertEquals(1, pending.values.size());
        assertNull(pending.values.get(0));
        // The result then goes only to the latest callback; cancelling gives it null.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, second.values.size());
        assertNull(second.values.get(0));
    }

    @Test
    public void olderFileChooserGetsTheUriOrNull() throws Exception {
        VideoActivity activity = viewer("ob", "novideo");
        WebChromeClient chrome = shadowOf((WebView) activity.findViewById(R.id.upper)).getWebChromeClient();
        // The older chooser method is found by reflection, since it is not declared on
        // WebChromeClient.
        Method open = chrome.getClass().getMethod("openFileChooser", ValueCallback.class);
        ShadowActivity shadow = shadowOf(activity);

        Answer<Uri> picked = new Answer<>();
        open.invoke(chrome, picked);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://docs/4")));
        assertEquals(Uri.parse("content://docs/4"), picked.values.get(0));

        Answer<Uri> cancelled = new Answer<>();
        open.invoke(chrome, cancelled);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick still answers the callback, with null instead of a Uri.
        assertNull(cancelled.values.get(0));
    }
}
