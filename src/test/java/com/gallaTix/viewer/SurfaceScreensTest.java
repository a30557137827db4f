/*
 * Robolectric tests for the surface-creation, "more" and preview screens. A custom WebView shadow
 * counts zoom steps, since the library's own WebView does not zoom. The tests check which page
 * each screen loads, its zoom and back buttons, how link clicks and downloads are routed, how the
 * hardware back key walks page history, and that file choosers hand the page the picked Uri or
 * null. Answer and Params from VideoActivityTest stand in for the page's callback and chooser
 * request.
 */
package com.gallaTix.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/**
 * The config makes every WebView in these tests use ZoomingWebView, which still offers all
 * ShadowWebView checks because it extends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SurfaceScreensTest.ZoomingWebView.class)
public class SurfaceScreensTest {

    /** Robolectric's WebView does not zoom: this one counts the zoom steps asked of it. */
    @Implements(WebView.class)
    public static class ZoomingWebView extends ShadowWebView {
        /**
         * Net zoom steps for one WebView: +1 per zoomIn, -1 per zoomOut, starting at 0.
         */
        int zoom;

        @Implementation
        protected boolean zoomIn() {
            zoom++;
            // Returning true reports the zoom step as done.
            return true;
        }

        @Implementation
        protected boolean zoomOut() {
            zoom--;
            return true;
        }
    }

    /**
     * Reads the last URL loaded into the WebView with the given id on the given screen.
     */
    private static String page(Activity activity, int web) {
        return shadowOf((WebView) activity.findViewById(web)).getLastLoadedUrl();
    }

    @Test
    public void eachScreenLoadsItsPage() {
        // Both screens keep their page in a view with the same id, moreweb.
        assertEquals("file:///android_asset/createSurf.html", page(Robolectric.setupActivity(CreateSurfaceActivity.class), R.id.moreweb));
        assertEquals("file:///android_asset/more.html", page(Robolectric.setupActivity(MoreActivity.class), R.id.moreweb));
    }

    @Test
    public void zoomButtonsZoomAndBackFinishes() {
        CreateSurfaceActivity activity = Robolectric.setupActivity(CreateSurfaceActivity.class);
        // Shadow.extract is used because only it returns the ZoomingWebView type with its zoom
        // counter; shadowOf would type it as a plain ShadowWebView.
        ZoomingWebView web = org.robolectric.shadow.api.Shadow.extract(activity.findViewById(R.id.moreweb));
        activity.findViewById(R.id.zoomin).performClick();
        activity.findViewById(R.id.zoomin).performClick();
        // Two zoom-in clicks give 2 and one zoom-out gives 1, so each click makes exactly one zoom
        // call.
        assertEquals(2, web.zoom);
        activity.findViewById(R.id.zoomout).performClick();
        assertEquals(1, web.zoom);
        activity.findViewById(R.id.bckbt).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void assetLinksLoadInsideAndOthersGoOut() {
        CreateSurfaceActivity activity = Robolectric.setupActivity(CreateSurfaceActivity.class);
        WebView web = activity.findViewById(R.id.moreweb);
        WebViewClient client = shadowOf(web).getWebViewClient();
        ShadowActivity shadow = shadowOf(activity);

        // True means the screen handled the link: an asset page loads into the same WebView and no
        // activity starts.
        assertTrue(client.shouldOverrideUrlLoading(web, "file:///android_asset/surfacehelp.html"));
        assertEquals("file:///android_asset/surfacehelp.html", page(activity, R.id.moreweb));
        assertNull(shadow.getNextStartedActivity());

        // Any other address also returns true, but the page stays put and a VIEW intent carries
        // the address out.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://site.example/page"));
        assertEquals("file:///android_asset/surfacehelp.html", page(activity, R.id.moreweb));
        assertEquals("https://site.example/page", shadow.getNextStartedActivity().getDataString());

        // With activity checking on, starting an intent nothing resolves throws
        // ActivityNotFoundException; the toasts below show the screen catches it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(web, "unknown:page");
        assertEquals("Cannot open link", ShadowToast.getTextOfLatestToast());
        // Resetting keeps the next assertion from passing on the previous toast's text.
        ShadowToast.reset();
        // A download the device cannot open falls back to the same toast as a link.
        shadowOf(web).getDownloadListener().onDownloadStart("unknown:a.obj", "agent", "", "text/plain", 10);
        assertEquals("Cannot open link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hardwareBackShowsHintAndStepsThePageBack() {
        MoreActivity activity = Robolectric.setupActivity(MoreActivity.class);
        WebView web = activity.findViewById(R.id.moreweb);
        // Two history entries let the page go back once: the first press steps back and shows the
        // hint, and with no history left the second press finishes.
        shadowOf(web).pushEntryToHistory("file:///android_asset/more.html");
        shadowOf(web).pushEntryToHistory("file:///android_asset/more.html#tools");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Press \"Back\" button to go back", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChoosersGetThePickedUriOrNull() throws Exception {
        DeviceWebView.install();
        CreateSurfaceActivity activity = Robolectric.setupActivity(CreateSurfaceActivity.class);
        WebView web = activity.findViewById(R.id.moreweb);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        ShadowActivity shadow = shadowOf(activity);
        Uri picked = Uri.parse("content://docs/5");

        VideoActivityTest.Answer<Uri[]> files = new VideoActivityTest.Answer<>();
        // Returning true tells the WebView that the screen will deliver the callback itself.
        assertTrue(chrome.onShowFileChooser(web, files, new VideoActivityTest.Params()));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The same Answer is reused, so entry 0 holds the first result (the picked Uri) and entry
        // 1 the cancelled one (null).
        chrome.onShowFileChooser(web, files, new VideoActivityTest.Params());
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(picked, files.values.get(0)[0]);
        assertNull(files.values.get(1));

        // This older chooser method is not part of WebChromeClient, so it is found by reflection
        // on the client's own class; it answers with a single Uri, not an array.
        Method open = chrome.getClass().getMethod("openFileChooser", ValueCallback.class);
        VideoActivityTest.Answer<Uri> file = new VideoActivityTest.Answer<>();
        open.invoke(chrome, file);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        open.invoke(chrome, file);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(picked, file.values.get(0));
        assertNull(file.values.get(1));
    }

    @Test
    public void previewBackFinishesAndMoreOpensMore() {
        // The preview screen reads its object from the OBJECTURL extra, so the intent must carry
        // one.
        Intent intent = new Intent().putExtra("OBJECTURL", "v 0 0 0@");
        PreviewObjectActivity activity = Robolectric.buildActivity(PreviewObjectActivity.class, intent).setup().get();
        // The "more" button opens MoreActivity and the back button only finishes the screen.
        activity.findViewById(R.id.prevmore).performClick();
        assertEquals(MoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.bk).performClick();
        assertTrue(activity.isFinishing());
    }
}
