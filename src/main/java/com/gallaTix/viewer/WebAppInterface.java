/*
 * Bridges page JavaScript to the app: each @JavascriptInterface method can be called by scripts in
 * the WebView this object is added to, and each one shows a fixed toast or starts an activity
 * through the stored context. Every method catches and discards any exception, so errors never
 * reach the page. Of the string arguments, only callPreview uses its value.
 */
package com.gallaTix.viewer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class WebAppInterface {
    /**
     * The context used for toasts and startActivity. VideoActivity passes itself, so no new-task
     * flag is needed when starting activities.
     */
    Context mContext;

    /**
     * Instantiate the interface with the hosting context.
     */
    WebAppInterface(Context c) {
        mContext = c;
    }

    @JavascriptInterface
    public void showToast(String toast) {

        try{
            Toast.makeText(mContext, "Please wait... Object loading may take some time", Toast.LENGTH_LONG).show();
        }
        catch(Exception e)
        {

        }
    }

    @JavascriptInterface
    public void showError(String toast) {

        try {

            Toast.makeText(mContext, "Path number must be smaller than or equal to the total number of paths", Toast.LENGTH_LONG).show();
        }
        catch(Exception e)
        {

        }
    }

    @JavascriptInterface
    public void callPreview(String str) {

        try {

            Intent intent = new Intent(mContext, PreviewObjectActivity.class);
            // The page's string is passed on unchanged as the "OBJECTURL" extra.
            intent.putExtra("OBJECTURL", str);
            mContext.startActivity(intent);
        }
        catch(Exception e)
        {

        }
    }

    @JavascriptInterface
    public void waterHelp(String str) {

        try {

            Intent intent = new Intent(mContext, WaterTightHelpActivity.class);
            mContext.startActivity(intent);

        }
        catch(Exception e)
        {

        }
    }

    @JavascriptInterface
    public void surfaceHelp(String str) {

        try {

            Intent intent = new Intent(mContext, SurfaceHelpActivity.class);
            mContext.startActivity(intent);
        }
        catch(Exception e)
        {

        }
    }

    @JavascriptInterface
    public void showTextureAlert(String str) {

        try {

            Toast.makeText(mContext, "You have not chosen any texture, so default material will be applied", Toast.LENGTH_LONG).show();
        }
        catch(Exception e)
        {

        }
    }

    @JavascriptInterface
    public void direct(String str) {

        try {

            // Opens a fixed address in any app that handles ACTION_VIEW. If there is none, the
            // exception is dropped.
            Intent viewIntent =
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://referrals.example/home"));
            mContext.startActivity(viewIntent);
        }
        catch(Exception e)
        {

        }
    }
}
