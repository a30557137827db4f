/*
 * Starts MainActivity under Robolectric and checks the intents its buttons send. The view buttons
 * start VideoActivity with TYPE and VIDEO extras, and the test builds that activity from the same
 * intent to see which asset page its upper web view loads. The video picker's result is copied
 * into the text box, and the next viewer launch sends that text as VIDEO. Launching the screen
 * also starts the two permission screens and loads the ad web view.
 */
package com.gallaTix.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setupActivity runs create, start and resume, so anything the screen starts at launch is
        // already recorded by the shadow.
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /** Clicks a button of the main screen and returns the activity it started. */
    private Intent click(int id) {
        // Clearing first makes sure the returned intent is the one from this click and not an
        // earlier one, such as a permission screen.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the viewer as the main screen asked. */
    private static VideoActivity viewer(Intent intent) {
        // The viewer is built from the exact intent the main screen sent, so its extras choose the
        // page it loads.
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    private static String page(VideoActivity viewer) {
        return shadowOf((WebView) viewer.findViewById(R.id.upper)).getLastLoadedUrl();
    }

    @Test
    public void launchShowsTheMainScreenAndAsksForPermissions() {
        for (int id : new int[]{R.id.obview, R.id.htmview, R.id.particle, R.id.morph, R.id.vector,
                R.id.backvid, R.id.starthelp, R.id.createob, R.id.vidurltext, R.id.adbanner}) {
            assertNotNull(activity.findViewById(id));
        }
        WebView adweb = activity.findViewById(R.id.adweb2);
        assertEquals("https://sites.example/home", shadowOf(adweb).getLastLoadedUrl());
        ShadowActivity shadow = shadowOf(activity);
        // The last started comes first.
        assertEquals(PermissionActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Given that order, the main screen asks for media access before the microphone.
        assertEquals(PermMediaActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void objectViewerGetsNovideoForAnEmptyBox() {
        Intent intent = click(R.id.obview);
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ob", intent.getStringExtra("TYPE"));
        // An empty text box is sent as "novideo", and with TYPE "ob" the viewer loads the loader
        // page.
        assertEquals("novideo", intent.getStringExtra("VIDEO"));
        assertEquals("file:///android_asset/load.html", page(viewer(intent)));
    }

    @Test
    public void htmlViewerGetsTheBoxText() {
        ((EditText) activity.findViewById(R.id.vidurltext)).setText("content://videos/1");
        Intent intent = click(R.id.htmview);
        assertEquals("htm", intent.getStringExtra("TYPE"));
        assertEquals("content://videos/1", intent.getStringExtra("VIDEO"));
        assertEquals("file:///android_asset/htmlLoader.html", page(viewer(intent)));
    }

    @Test
    public void particleAndMorphScenesHidePlayVideo() {
        // Each pair is a TYPE value and the page the viewer loads for it. Both scenes also hide
        // the play-video button.
        String[][] cases = {{"prt", "file:///android_asset/particle.html"}, {"morph", "file:///android_asset/morphing.html"}};
        int[] buttons = {R.id.particle, R.id.morph};
        for (int i = 0; i < 2; i++) {
            Intent intent = click(buttons[i]);
            assertEquals(cases[i][0], intent.getStringExtra("TYPE"));
            assertEquals("novideo", intent.getStringExtra("VIDEO"));
            VideoActivity viewer = viewer(intent);
            assertEquals(cases[i][1], page(viewer));
            assertEquals(View.GONE, viewer.findViewById(R.id.playvid).getVisibility());
        }
    }

    @Test
    public void chosenVideoLandsInTheBoxAndGoesToTheViewer() {
        Intent picker = click(R.id.backvid);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertEquals("video/*", picker.getType());
        // The document picker's RESULT_OK data URI goes into the text box, and the object viewer
        // then gets it as VIDEO.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/7")));
        assertEquals("content://media/video/7", ((EditText) activity.findViewById(R.id.vidurltext)).getText().toString());
        assertEquals("content://media/video/7", click(R.id.obview).getStringExtra("VIDEO"));
    }

    @Test
    public void helpVectorAndCreateObjectOpenTheirScreens() {
        assertEquals(HelpActivity.class.getName(), click(R.id.starthelp).getComponent().getClassName());
        // The vector button sends a view intent for a store listing instead of starting a screen
        // of this app.
        Intent store = click(R.id.vector);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.svg", store.getDataString());
        assertEquals(CreateObjectActivity.class.getName(), click(R.id.createob).getComponent().getClassName());
    }

    @Test
    public void adViewShowsFailedImageAndFollowsNoLink() {
        WebView adweb = activity.findViewById(R.id.adweb2);
        android.webkit.WebViewClient client = shadowOf(adweb).getWebViewClient();
        // A true return means the click on the ad is handled inside the web view and does not
        // leave it.
        assertTrue(client.shouldOverrideUrlLoading(adweb, "https://elsewhere.example/"));
        client.onReceivedError(adweb, -2, "offline", "https://sites.example/home");
        // After an error, the page becomes a local image resolved against the asset folder.
        assertEquals("file:///android_asset/", shadowOf(adweb).getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("<img src=\"failed.png\">", shadowOf(adweb).getLastLoadDataWithBaseURL().data);
    }
}
