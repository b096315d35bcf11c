// Stand-in for the ad service's SDK (not the real one): only the members this app calls; it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
