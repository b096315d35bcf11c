// Stand-in for the ad service's SDK (not the real one): only the members this app calls; it shows no ads.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
}
