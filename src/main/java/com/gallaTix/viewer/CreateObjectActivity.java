/*
 * Builds a triangle mesh by hand and exports it as Wavefront OBJ text. Vertices are typed into
 * three coordinate fields and appended to three parallel lists, and faces go into three more. A
 * typed number picks one entry to load back for editing, with the same index written back on
 * confirm, or to delete. Output is a fixed header buffer, one "v" line per vertex, a material
 * buffer and one "f" line per face, with '@' standing for line ends until the save path swaps
 * them. A web view in the same screen loads a remote page, and other buttons open preview, help
 * and related screens.
 */
package com.gallaTix.viewer;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.OutputStream;
import java.util.ArrayList;

public class CreateObjectActivity extends AppCompatActivity {
    /**
     * bx, by and bz are the coordinate inputs, bv1 to bv3 the three vertex references of a face,
     * and vnum and fnum take a 1-based vertex or face number; error messages are written into vnum
     * and fnum themselves, so they must be cleared before the next number is typed.
     */
    private EditText bx, by, bz, bv1, bv2, bv3, vnum, fnum;
    private WebView adweb;
    /**
     * sbinit holds the OBJ header and sbmid the material lines placed between vertices and faces;
     * both are filled once in onCreate and only read by the preview and save paths.
     */
    StringBuilder sbinit, sbmid, sbvert, sbvertnum;
    int countv, countf;
    /**
     * Parallel lists: entry i of xfloats, yfloats and zfloats together form vertex i+1, so every
     * add, set and remove touches all three at the same index to keep their sizes equal. Values
     * stay as the raw typed strings and are never parsed as numbers.
     */
    ArrayList<String> xfloats, yfloats, zfloats;
    /**
     * Parallel face lists under the same rule: entry i of facev1 to facev3 holds the three vertex
     * numbers of face i+1 as typed. Removing a vertex does not renumber these, so faces keep the
     * old numbers.
     */
    ArrayList<String> facev1, facev2, facev3;
    /**
     * Set to 3 just before the save picker is launched; the result callback writes the file only
     * when it still holds 3.
     */
    int reqcode = 0;
    int bg, ed;
    /**
     * Mode flag read by chv and chf: true loads the chosen entry into the inputs for editing,
     * false deletes it. Each of the four button handlers sets it immediately before calling them.
     */
    boolean chrem;

    /**
     * Keeps the remote page in place: every link click is swallowed, and a load error swaps in a
     * local failure image.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true cancels the navigation without opening anything else, so the page
            // never leaves its first URL through a link.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Cache is dropped and the view blanked first so the failed content is not shown
            // again; the image then resolves against the asset folder through the base URL.
            view.clearCache(true);
            view.loadUrl("about:blank");
            String failMessage = "<img src=\"failed.png\">";
            view.loadDataWithBaseURL("file:///android_asset/", failMessage, "text/html", "utf-8", null);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Scrolling one pixel right and back leaves the view at its top-left corner after each
            // load.
            adweb.scrollTo(1, 0);
            adweb.scrollTo(0, 0);

        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createobject);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bx = findViewById(R.id.xval);
        by = findViewById(R.id.yval);
        bz = findViewById(R.id.zval);
        bv1 = findViewById(R.id.v1);
        bv2 = findViewById(R.id.v2);
        bv3 = findViewById(R.id.v3);
        vnum = findViewById(R.id.vnum);
        fnum = findViewById(R.id.fnum);

        adweb = findViewById(R.id.adweb);
        adweb.getSettings().setJavaScriptEnabled(true);
        adweb.getSettings().setLoadWithOverviewMode(true);
        adweb.getSettings().setUseWideViewPort(true);
        adweb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        adweb.getSettings().setAllowFileAccessFromFileURLs(false);
        adweb.getSettings().setAllowFileAccess(false);
        adweb.getSettings().setDisplayZoomControls(false);
        adweb.getSettings().setBuiltInZoomControls(true);
        adweb.getSettings().setSupportZoom(true);
        adweb.getSettings().setAllowContentAccess(true);
        adweb.getSettings().setAllowUniversalAccessFromFileURLs(false);
        adweb.getSettings().setDomStorageEnabled(true);
        adweb.getSettings().setDatabaseEnabled(true);
        adweb.setWebViewClient(new MyWebViewClient());
        // Exposes a WebAppInterface to the page's scripts under the name Android.
        adweb.addJavascriptInterface(new WebAppInterface(this), "Android");
        adweb.loadUrl("https://modelmaker.example/refer/home");

        // The null checks keep buffers and lists that already exist; on a fresh instance all of
        // them start empty here.
        if (sbinit == null) {
            sbinit = new StringBuilder();
            sbmid = new StringBuilder();
            sbvert = new StringBuilder();
            sbvertnum = new StringBuilder();
        }

        if (xfloats == null) {
            xfloats = new ArrayList<>();
            yfloats = new ArrayList<>();
            zfloats = new ArrayList<>();
        }

        if (facev1 == null) {
            facev1 = new ArrayList<>();
            facev2 = new ArrayList<>();
            facev3 = new ArrayList<>();
        }
        // '@' marks a line break; it is replaced with '\n' when the file is saved
        sbinit.append("# alex morgan \"" + "@");
        sbinit.append("# modelmaker.example" + "@" + "mtllib manual.mtl" + "@" + "o alex" + "@");
        sbmid.append("usemtl Material" + "@" + "s off" + "@");
        countv = countf = 0;

        // Back finishes the activity and then ends the whole process, so vertices and faces not
        // yet saved are lost.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                System.exit(0);
            }
        };
        this.getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Single launcher for the save flow: once the user picks a destination, header, vertex lines,
     * material lines and face lines are joined, every '@' becomes a newline, and the bytes go out
     * through the content resolver.
     */
    private ActivityResultLauncher<Intent> activityResultLaunch = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        if (reqcode == 3) {
                            Intent fromIntent = result.getData();
                            // A cancelled picker leaves no data intent, so this line throws and
                            // the outer catch shows the failure toast instead of writing.
                            Uri mUri = fromIntent.getData();

                            ContentResolver resolver = getContentResolver();
                            // try-with-resources closes the stream even when write fails; the
                            // exception still reaches the outer catch.
                            try (OutputStream outputStream = resolver.openOutputStream(mUri)) {
                                String str = sbinit.toString();
                                str = str + getVertsFromFloats(xfloats, yfloats, zfloats);
                                str += sbmid.toString();
                                str = str + getFacesFromFloats(facev1, facev2, facev3);
                                // replaceAll takes a regex, but '@' has no special meaning in one,
                                // so each occurrence becomes a line break.
                                str = str.replaceAll("@", "\n");
                                // getBytes() encodes with the platform default charset.
                                outputStream.write(str.getBytes());
                                outputStream.flush();
                            }

                        }
                        else {
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }

            });

    public void fadvert() {
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse("https://modelmaker.example/referrals?usp=sharing"));
        startActivity(in);
    }

    /**
     * Preview receives the same text the save path writes except that '@' is left in place;
     * PreviewObjectActivity gets it under the key OBJECTURL.
     */
    public void fpreviewob(View v) {
        Intent in = new Intent(this, PreviewObjectActivity.class);
        String objpath = sbinit.toString() + getVertsFromFloats(xfloats, yfloats, zfloats) + sbmid.toString() + getFacesFromFloats(facev1, facev2, facev3);
        in.putExtra("OBJECTURL", objpath);
        startActivity(in);
    }

    /**
     * i is 1-based. In edit mode the vertex's coordinates fill the inputs so fdonechrem can write
     * them back; in remove mode index i-1 leaves all three lists and later vertices shift down
     * one. Example: with 3 vertices, chv(2) in remove mode makes the old vertex 3 the new vertex
     * 2.
     */
    public void chv(int i) {
        if (chrem) {
            bx.setText(xfloats.get(i - 1));
            by.setText(yfloats.get(i - 1));
            bz.setText(zfloats.get(i - 1));
        } else {
            xfloats.remove(i - 1);
            yfloats.remove(i - 1);
            zfloats.remove(i - 1);
            String msg = "Vertex removed successfully";
            bx.setText(msg);
            by.setText(msg);
            bz.setText(msg);

        }
    }

    /**
     * Face counterpart of chv: edit mode loads face i into bv1 to bv3, remove mode deletes index
     * i-1 from all three face lists and later faces move down one.
     */
    public void chf(int i) {
        if (chrem) {
            bv1.setText(facev1.get(i - 1));
            bv2.setText(facev2.get(i - 1));
            bv3.setText(facev3.get(i - 1));
        } else {
            facev1.remove(i - 1);
            facev2.remove(i - 1);
            facev3.remove(i - 1);
            String msg = "Face removed successfully";
            bv1.setText(msg);
            bv2.setText(msg);
            bv3.setText(msg);

        }
    }

    /**
     * Writes the three inputs back over the face numbered in fnum. A non-number throws from
     * parseInt and an out-of-range index from set, both land in the catch, and the inputs keep
     * what was typed.
     */
    public void fdonechremface(View v) {
        String ax = bv1.getText().toString();
        String ay = bv2.getText().toString();
        String az = bv3.getText().toString();
        try {
            int fnumtmp = Integer.parseInt(fnum.getText().toString());
            facev1.set(fnumtmp - 1, ax);
            facev2.set(fnumtmp - 1, ay);
            facev3.set(fnumtmp - 1, az);
        } catch (Exception e) {
            fnum.setText("Face number must be an integer...Try again");
            return;
        }
        // Inputs are cleared only after all three sets succeed.
        ax = ay = az = "";
        bv1.setText(ax);
        bv2.setText(ay);
        bv3.setText(az);
    }


    /**
     * Vertex counterpart of fdonechremface: parses vnum, overwrites index vnum-1 in the three
     * coordinate lists, then clears the inputs; a parse or index failure leaves them as typed.
     */
    public void fdonechrem(View v) {
        String ax = bx.getText().toString();
        String ay = by.getText().toString();
        String az = bz.getText().toString();
        try {
            int vnumtmp = Integer.parseInt(vnum.getText().toString());
            xfloats.set(vnumtmp - 1, ax);
            yfloats.set(vnumtmp - 1, ay);
            zfloats.set(vnumtmp - 1, az);
        } catch (Exception e) {
            vnum.setText("Vertex number must be an integer...Try again");
            return;
        }
        ax = ay = az = "";
        bx.setText(ax);
        by.setText(ay);
        bz.setText(az);
    }

    /**
     * Edit entry for a vertex: an empty field asks for a number, a value above the current count
     * is refused, otherwise chv loads it. Example: with 4 vertices, 5 shows the "greater than"
     * message and 2 loads the second vertex; 0 or a negative passes the check and get(-1) throws
     * into the same catch as a non-number.
     */
    public void fchangevert(View v) {
        if (vnum.getText().toString().equals("")) {
            vnum.setText("Please type any vertex number");
        } else {
            try {
                chrem = true;
                int vnumtmp = Integer.parseInt(vnum.getText().toString());
                if (vnumtmp > (xfloats.size())) {
                    vnum.setText("This vertex number\nis greater than\nthe total number\nof vertices. Please\ntype any smaller number");
                } else {
                    chv(vnumtmp);
                }
            } catch (Exception e) {
                vnum.setText("Vertex number must be an integer...Try again");
            }
        }
    }

    /**
     * Same checks as fchangevert, but chrem is cleared first so chv removes the vertex instead of
     * loading it.
     */
    public void fremovevert(View v) {
        if (vnum.getText().toString().equals("")) {
            vnum.setText("Please type any vertex number");
        } else {
            try {
                chrem = false;
                int vnumtmp = Integer.parseInt(vnum.getText().toString());
                if (vnumtmp > (xfloats.size())) {
                    vnum.setText("This vertex number\nis greater than\nthe total number\nof vertices. Please\ntype any smaller number");
                } else {
                    chv(vnumtmp);
                }
            } catch (Exception e) {
                vnum.setText("Vertex number must be an integer...Try again");
            }
        }
    }

    /**
     * Face edit entry, validated like vertices but against the face count, then chf loads the
     * face.
     */
    public void fchangeface(View v) {
        if (fnum.getText().toString().equals("")) {
            fnum.setText("Please type any face number");
        } else {
            try {
                chrem = true;
                int fnumtmp = Integer.parseInt(fnum.getText().toString());
                if (fnumtmp > (facev1.size())) {
                    fnum.setText("This face number\nis greater than\nthe total number\nof faces. Please\ntype any smaller number");
                } else {
                    chf(fnumtmp);
                }
            } catch (Exception e) {
                fnum.setText("Face number must be an integer...Try again");
            }
        }
    }

    /**
     * Face removal: same validation, with chrem false so chf deletes.
     */
    public void fremoveface(View v) {
        if (fnum.getText().toString().equals("")) {
            fnum.setText("Please type any face number");
        } else {
            try {
                chrem = false;
                int fnumtmp = Integer.parseInt(fnum.getText().toString());
                if (fnumtmp > (facev1.size())) {
                    fnum.setText("This face number\nis greater than\nthe total number\nof faces. Please\ntype any smaller number");
                } else {
                    chf(fnumtmp);
                }
            } catch (Exception e) {
                fnum.setText("Face number must be an integer...Try again");
            }
        }
    }

    /**
     * One '@'-terminated OBJ vertex line per index; the loop runs to ax's size, so ay and az must
     * be at least as long. Example: x "1", y "0.5", z "-2" gives "v 1 0.5 -2@"; empty lists give
     * an empty string.
     */
    public String getVertsFromFloats(ArrayList ax, ArrayList ay, ArrayList az) {
        StringBuilder sb = new StringBuilder();
        String split = "@";
        for (int i = 0; i < ax.size(); i++) {
            sb.append("v " + ax.get(i) + " " + ay.get(i) + " " + az.get(i) + split);
        }
        return sb.toString();
    }

    /**
     * Face lines are built the same way: vertex numbers "1", "2", "3" give "f 1 2 3@".
     */
    public String getFacesFromFloats(ArrayList av1, ArrayList av2, ArrayList av3) {
        StringBuilder sb = new StringBuilder();
        String split = "@";
        for (int i = 0; i < av1.size(); i++) {
            sb.append("f " + av1.get(i) + " " + av2.get(i) + " " + av3.get(i) + split);
        }
        return sb.toString();
    }


    /**
     * Appends the typed coordinates as the new last vertex, whose number is the new list size,
     * then clears the inputs; values are not checked, so empty or non-numeric text reaches the
     * file as typed.
     */
    public void faddvert(View v) {
        String ax, ay, az;

        ax = bx.getText().toString();
        ay = by.getText().toString();
        az = bz.getText().toString();

        xfloats.add(ax);
        yfloats.add(ay);
        zfloats.add(az);
        ax = ay = az = "";
        bx.setText(ax);
        by.setText(ay);
        bz.setText(az);
    }


    /**
     * Appends a face from the three vertex-number inputs; the numbers are not checked against the
     * vertex count.
     */
    public void faddvertnum(View v) {
        String an, bn, cn;
        an = bv1.getText().toString();
        bn = bv2.getText().toString();
        cn = bv3.getText().toString();
        facev1.add(an);
        facev2.add(bn);
        facev3.add(cn);
        an = bn = cn = "";
        bv1.setText(an);
        bv2.setText(bn);
        bv3.setText(cn);
    }

    /**
     * Each navigation button starts one screen and ignores any failure to start it.
     */
    public void fhelp(View v) {
        try {
            Intent in = new Intent(this, HelpCreateObjectActivity.class);
            startActivity(in);
        } catch (Exception e) {
        }
    }

    public void fmore(View v) {
        try {
            Intent in = new Intent(this, MoreActivity.class);
            startActivity(in);
        } catch (Exception e) {
        }
    }

    public void fsurf(View v) {
        try {
            Intent in = new Intent(this, CreateSurfaceActivity.class);
            startActivity(in);
        } catch (Exception e) {
        }
    }

    /**
     * Opens the system save dialog proposing myobject.obj; reqcode is set before launch so the
     * shared callback above knows to write the file.
     */
    public void fsaveobject(View v) {
        try {
            Intent in = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            in.addCategory(Intent.CATEGORY_OPENABLE);
            in.setType("*/*");
            in.putExtra(Intent.EXTRA_TITLE, "myobject.obj");
            reqcode = 3;
            activityResultLaunch.launch(in);
        } catch (Exception e) {
            Toast.makeText(this, "Please type only integer value for stroke width", Toast.LENGTH_LONG).show();
        }
    }
}
