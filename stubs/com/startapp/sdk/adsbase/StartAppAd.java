// Stand-in for the StartApp ad SDK, which no registry serves: it shows no ad.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
