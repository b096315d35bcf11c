// Stand-in for the ad service's SDK (not the real one): only the members this app calls; it shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** An empty view where the banner would be. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
