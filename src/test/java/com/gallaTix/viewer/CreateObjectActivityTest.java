/*
 * Drives CreateObjectActivity through its edit fields and buttons under Robolectric and checks the
 * OBJ text it builds. The text is a fixed header, then vertex lines, a material and smoothing
 * line, then face lines, with '@' between lines. The tests check that text in four places: the
 * preview intent, the preview page URL, the saved document, and the activity's list fields read
 * through getVertsFromFloats and getFacesFromFloats. They also check the error messages written
 * into the number fields and the screens the other buttons start.
 */
package com.gallaTix.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CreateObjectActivityTest {
    /**
     * The prefix every generated object starts with, before the first vertex line. Each '@' ends
     * one OBJ line.
     */
    private static final String HEADER = "# alex morgan \"@# modelmaker.example@mtllib manual.mtl@o alex@";
    private CreateObjectActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(CreateObjectActivity.class);
    }

    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /** The buttons that have no id are found by their word. */
    private void clickButton(String word) {
        // Only the direct children of the screen's root layout are searched, so a button nested
        // deeper would not be found and the test would fail with the error below.
        ViewGroup root = activity.findViewById(R.id.relcreateobject);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(word)) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }

    private void addVertex(String x, String y, String z) {
        type(R.id.xval, x);
        type(R.id.yval, y);
        type(R.id.zval, z);
        click(R.id.addvert);
    }

    private void addFace(String a, String b, String c) {
        type(R.id.v1, a);
        type(R.id.v2, b);
        type(R.id.v3, c);
        click(R.id.addvertnum);
    }

    /**
     * Each call takes the oldest started activity recorded by the shadow that has not been read
     * yet.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void addedVerticesAndFacesClearTheFieldsAndReachThePreview() {
        addVertex("0", "0", "0");
        addVertex("1", "0", "0");
        addVertex("0", "1.5", "0");
        // After a vertex is added, all three coordinate fields are emptied.
        assertEquals("", text(R.id.xval) + text(R.id.yval) + text(R.id.zval));
        addFace("1", "2", "3");
        assertEquals("", text(R.id.v1) + text(R.id.v2) + text(R.id.v3));

        click(R.id.previewob);
        Intent preview = started();
        assertEquals(PreviewObjectActivity.class.getName(), preview.getComponent().getClassName());
        // Three vertices and one face: the vertex lines come in the order added, then the "usemtl
        // Material" and "s off" lines, then the face line "f 1 2 3".
        String obj = HEADER + "v 0 0 0@v 1 0 0@v 0 1.5 0@usemtl Material@s off@f 1 2 3@";
        assertEquals(obj, preview.getStringExtra("OBJECTURL"));
        PreviewObjectActivity screen = Robolectric.buildActivity(PreviewObjectActivity.class, preview).setup().get();
        String url = shadowOf((WebView) screen.findViewById(R.id.crobview)).getLastLoadedUrl();
        // The extra is percent-encoded into the query of the preview URL, so decoding the query
        // gives back exactly the OBJ text, '@' signs included.
        assertEquals("file:///android_asset/preview.html?" + Uri.encode(obj), url);
        assertEquals(obj, Uri.parse(url).getQuery());
    }

    @Test
    public void vertexIsChangedAndRemovedByNumber() {
        addVertex("1", "2", "3");
        addVertex("4", "5", "6");
        type(R.id.vnum, "2");
        // Vertex numbers count from 1. Choosing vertex 2 loads its coordinates 4, 5 and 6 into the
        // fields, where they can be edited.
        click(R.id.changevert);
        assertEquals("456", text(R.id.xval) + text(R.id.yval) + text(R.id.zval));
        type(R.id.zval, "9");
        // Confirming writes the edited z of 9 back into vertex 2 and empties the fields.
        click(R.id.donechrem);
        assertEquals("", text(R.id.xval) + text(R.id.yval) + text(R.id.zval));
        assertEquals("v 1 2 3@v 4 5 9@", activity.getVertsFromFloats(activity.xfloats, activity.yfloats, activity.zfloats));

        type(R.id.vnum, "1");
        click(R.id.removevert);
        // Removing vertex 1 writes the confirmation message into the coordinate fields, and only
        // vertex 2 is left.
        assertEquals("Vertex removed successfully", text(R.id.xval));
        assertEquals("Vertex removed successfully", text(R.id.zval));
        assertEquals("v 4 5 9@", activity.getVertsFromFloats(activity.xfloats, activity.yfloats, activity.zfloats));
    }

    @Test
    public void faceIsChangedAndRemovedByNumber() {
        addFace("1", "2", "3");
        addFace("2", "3", "4");
        type(R.id.fnum, "1");
        click(R.id.changeface);
        assertEquals("123", text(R.id.v1) + text(R.id.v2) + text(R.id.v3));
        type(R.id.v1, "5");
        click(R.id.donechremface);
        assertEquals("f 5 2 3@f 2 3 4@", activity.getFacesFromFloats(activity.facev1, activity.facev2, activity.facev3));

        type(R.id.fnum, "2");
        // Removing face 2 leaves the edited first face "f 5 2 3".
        click(R.id.removeface);
        assertEquals("Face removed successfully", text(R.id.v2));
        assertEquals("f 5 2 3@", activity.getFacesFromFloats(activity.facev1, activity.facev2, activity.facev3));
    }

    @Test
    public void numberFieldsExplainWhatIsWrong() {
        addVertex("1", "2", "3");
        addFace("1", "1", "1");
        // Each row holds a number field followed by its change and remove buttons; the first row
        // is for vertices, the second for faces.
        int[][] fields = {{R.id.vnum, R.id.changevert, R.id.removevert}, {R.id.fnum, R.id.changeface, R.id.removeface}};
        String[][] messages = {
                {"Please type any vertex number", "This vertex number\nis greater than\nthe total number\nof vertices. Please\ntype any smaller number", "Vertex number must be an integer...Try again"},
                {"Please type any face number", "This face number\nis greater than\nthe total number\nof faces. Please\ntype any smaller number", "Face number must be an integer...Try again"}};
        // Three bad inputs, each matched to the message at the same index: an empty field; 2,
        // which is more than the single vertex or face added; and text that is not a number.
        String[] inputs = {"", "2", "one"};
        for (int f = 0; f < 2; f++) {
            for (int button = 1; button <= 2; button++) {
                for (int i = 0; i < 3; i++) {
                    type(fields[f][0], inputs[i]);
                    click(fields[f][button]);
                    // The message replaces the bad input in the number field itself.
                    assertEquals(messages[f][i], text(fields[f][0]));
                }
            }
        }
        // No attempt changed the lists, so each still holds one entry.
        assertEquals(1, activity.xfloats.size());
        assertEquals(1, activity.facev1.size());

        // Confirming an edit keeps the typed values and the lists when the number is unusable
        int[][] done = {{R.id.vnum, R.id.donechrem, R.id.xval}, {R.id.fnum, R.id.donechremface, R.id.v1}};
        for (int f = 0; f < 2; f++) {
            // With a done button, the test expects the integer message for the too-large number 2
            // as well as for "one", and the typed value 7 stays in place.
            for (String input : new String[]{"one", "2"}) {
                type(done[f][2], "7");
                type(done[f][0], input);
                click(done[f][1]);
                assertEquals(messages[f][2], text(done[f][0]));
                assertEquals("7", text(done[f][2]));
            }
        }
        assertEquals("v 1 2 3@", activity.getVertsFromFloats(activity.xfloats, activity.yfloats, activity.zfloats));
        assertEquals("f 1 1 1@", activity.getFacesFromFloats(activity.facev1, activity.facev2, activity.facev3));
    }

    @Test
    public void savedDocumentHoldsTheObjectWithNewlines() throws Exception {
        addVertex("1", "2", "3");
        addFace("1", "1", "1");
        clickButton("Save");
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals("myobject.obj", create.getStringExtra(Intent.EXTRA_TITLE));
        // A temporary file plays the document the user picks. Sending RESULT_OK with its URI makes
        // the activity write the object into it.
        File file = File.createTempFile("myobject", ".obj");
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The saved file holds the same OBJ text as the preview, with every '@' turned into a
        // newline.
        String expected = (HEADER + "v 1 2 3@usemtl Material@s off@f 1 1 1@").replace("@", "\n");
        assertEquals(expected, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void buttonsOpenHelpMoreAndSurface() {
        click(R.id.crobhelp);
        assertEquals(HelpCreateObjectActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.moreforob);
        assertEquals(MoreActivity.class.getName(), started().getComponent().getClassName());
        clickButton("Surface");
        assertEquals(CreateSurfaceActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void adViewShowsFailedImageAndFollowsNoLink() {
        WebView adweb = activity.findViewById(R.id.adweb);
        // The ad web view loads its page when the screen is created.
        assertEquals("https://modelmaker.example/refer/home", shadowOf(adweb).getLastLoadedUrl());
        WebViewClient client = shadowOf(adweb).getWebViewClient();
        // Returning true means the web view handles the link itself; the last loaded URL stays the
        // same, so the link was not followed.
        assertTrue(client.shouldOverrideUrlLoading(adweb, "https://modelmaker.example/other"));
        assertEquals("https://modelmaker.example/refer/home", shadowOf(adweb).getLastLoadedUrl());
        // A load error swaps the page for a local image, loaded with the asset folder as base so
        // that the relative "failed.png" resolves there.
        client.onReceivedError(adweb, -2, "offline", "https://modelmaker.example/refer/home");
        assertEquals("<img src=\"failed.png\">", shadowOf(adweb).getLastLoadDataWithBaseURL().data);
        assertEquals("file:///android_asset/", shadowOf(adweb).getLastLoadDataWithBaseURL().baseUrl);
    }
}
