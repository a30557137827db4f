package com.gallaTix.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchShowsTheMainScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int id : new int[]{R.id.obview, R.id.htmview, R.id.particle, R.id.morph, R.id.vector,
                R.id.backvid, R.id.starthelp, R.id.createob, R.id.vidurltext, R.id.adbanner}) {
            assertNotNull(activity.findViewById(id));
        }
        WebView adweb = activity.findViewById(R.id.adweb2);
        assertEquals("https://sites.example/home", shadowOf(adweb).getLastLoadedUrl());
    }
}
