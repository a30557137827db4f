/*
 * Robolectric tests that build the app's screens and check what each does on input: the JavaScript
 * bridge on the video viewer's page shows fixed toasts and starts screens, help screens load their
 * bundled page, permission screens finish once answered, the projection screen moves between two
 * fragments, and every generated view binding inflates. Each test sets up its own activities, so
 * no state carries between tests. The video viewer is built with the shared helper in
 * VideoActivityTest.
 */
package com.gallaTix.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.gallaTix.viewer.databinding.ActivityMainBinding;
import com.gallaTix.viewer.databinding.ActivityProjectionBinding;
import com.gallaTix.viewer.databinding.ContentProjectionBinding;
import com.gallaTix.viewer.databinding.CreateobjectBinding;
import com.gallaTix.viewer.databinding.FragmentFirstBinding;
import com.gallaTix.viewer.databinding.FragmentSecondBinding;
import com.gallaTix.viewer.databinding.HelpBinding;
import com.gallaTix.viewer.databinding.MoreBinding;
import com.gallaTix.viewer.databinding.PermissionBinding;
import com.gallaTix.viewer.databinding.PermmediaBinding;
import com.gallaTix.viewer.databinding.PreviewobjectBinding;
import com.gallaTix.viewer.databinding.ProjectionBinding;
import com.gallaTix.viewer.databinding.VidviewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void pageBridgeShowsMessagesAndOpensScreens() {
        // Built through the full lifecycle by the shared helper, so the page and its bridge are
        // registered before any call below.
        VideoActivity viewer = VideoActivityTest.viewer("ob", "novideo");
        // The bridge is looked up by the name the page uses for it, and the cast fails unless the
        // registered object is a WebAppInterface.
        WebAppInterface android = (WebAppInterface) shadowOf((WebView) viewer.findViewById(R.id.upper)).getJavascriptInterface("Android");
        // The argument is not echoed: each of these three calls shows a fixed text, which the next
        // assertion reads from the latest toast.
        android.showToast("ignored");
        assertEquals("Please wait... Object loading may take some time", ShadowToast.getTextOfLatestToast());
        android.showError("ignored");
        assertEquals("Path number must be smaller than or equal to the total number of paths", ShadowToast.getTextOfLatestToast());
        android.showTextureAlert("ignored");
        assertEquals("You have not chosen any texture, so default material will be applied", ShadowToast.getTextOfLatestToast());

        // The shadow queues started intents in order and each getNextStartedActivity call removes
        // one, so the assertions must follow the order of the bridge calls.
        ShadowActivity shadow = shadowOf(viewer);
        // The payload reaches the preview screen unchanged under the OBJECTURL extra.
        android.callPreview("v 1 2 3@");
        Intent preview = shadow.getNextStartedActivity();
        assertEquals(PreviewObjectActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("v 1 2 3@", preview.getStringExtra("OBJECTURL"));
        android.waterHelp("");
        assertEquals(WaterTightHelpActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        android.surfaceHelp("");
        assertEquals(SurfaceHelpActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Unlike the help calls, this one starts no app screen but a VIEW intent for an external
        // address.
        android.direct("");
        Intent referral = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, referral.getAction());
        assertEquals("https://referrals.example/home", referral.getDataString());
    }

    @Test
    public void helpScreensLoadTheirOwnBundledPage() throws Exception {
        // Parallel arrays: index i pairs a help screen with the asset it must load, so both must
        // change together.
        Class<?>[] screens = {HelpActivity.class, HelpCreateObjectActivity.class, WaterTightHelpActivity.class, SurfaceHelpActivity.class};
        String[] pages = {"help.html", "helpcreateobject.html", "watertighthelp.html", "surfacehelp.html"};
        for (int i = 0; i < screens.length; i++) {
            Activity help = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            // The page must come from the app's assets folder, not from a network address.
            assertEquals("file:///android_asset/" + pages[i], shadowOf((WebView) help.findViewById(R.id.helpappview)).getLastLoadedUrl());
            // Opening the asset proves it is packaged; read() > 0 rejects both an empty file (-1)
            // and a first byte of zero, and the stream is closed after each screen.
            try (InputStream page = help.getAssets().open(pages[i])) {
                assertTrue(page.read() > 0);
            }
        }
    }

    @Test
    public void permissionScreensAskAndFinishOnTheAnswer() {
        // Parallel arrays again: the first screen must ask for audio recording, the second for
        // video media.
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO};
        Class<?>[] screens = {PermissionActivity.class, PermMediaActivity.class};
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        for (int i = 0; i < 2; i++) {
            // A fresh screen is set up for every answer, since a screen already finishing cannot
            // take a second one.
            for (int answer : answers) {
                // The cast holds only if PermMediaActivity is a PermissionActivity, which lets one
                // loop drive both screens.
                PermissionActivity screen = (PermissionActivity) Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
                // Setup itself must have issued the request; its own request code is passed back
                // so the screen takes the answer as its own.
                ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
                assertEquals(permissions[i], asked.requestedPermissions[0]);
                // Not finishing here but finishing after the answer shows the answer ends the
                // screen, whether granted or denied.
                assertFalse(screen.isFinishing());
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
                assertTrue(screen.isFinishing());
            }
        }
    }

    @Test
    public void projectionScreenNavigatesBetweenItsFragments() {
        ProjectionActivity screen = Robolectric.setupActivity(ProjectionActivity.class);
        // The title appears on the toolbar view only if that toolbar was installed as the support
        // action bar.
        screen.getSupportActionBar().setTitle("Projection");
        assertEquals("Projection", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
        NavHostFragment host = (NavHostFragment) screen.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_projection);
        assertTrue(current(host) instanceof FirstFragment);
        screen.findViewById(R.id.button_first).performClick();
        // Navigation is posted to the main looper, so it must be idled before the check or the old
        // fragment would still be current.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(host) instanceof SecondFragment);
        screen.findViewById(R.id.button_second).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(host) instanceof FirstFragment);
    }

    /**
     * The host's child manager marks the shown destination as its primary navigation fragment.
     */
    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void everyBindingInflatesItsLayout() {
        // Any set-up activity serves as the context; the projection screen is used here only for
        // its inflater.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.setupActivity(ProjectionActivity.class));
        // A non-null field shows the inflated layout holds a view with that id; layouts checked by
        // getRoot() only need to inflate.
        assertNotNull(ActivityMainBinding.inflate(inflater).adbanner);
        assertNotNull(ActivityProjectionBinding.inflate(inflater).fab);
        assertNotNull(ContentProjectionBinding.inflate(inflater).getRoot());
        assertNotNull(CreateobjectBinding.inflate(inflater).zval);
        assertNotNull(FragmentFirstBinding.inflate(inflater).textviewFirst);
        assertNotNull(FragmentSecondBinding.inflate(inflater).textviewSecond);
        assertNotNull(HelpBinding.inflate(inflater).helpappview);
        assertNotNull(MoreBinding.inflate(inflater).zoomout);
        assertNotNull(PermissionBinding.inflate(inflater).getRoot());
        assertNotNull(PermmediaBinding.inflate(inflater).getRoot());
        assertNotNull(PreviewobjectBinding.inflate(inflater).prevmore);
        assertNotNull(ProjectionBinding.inflate(inflater).getRoot());
        assertNotNull(VidviewBinding.inflate(inflater).upper);
    }
}
