// Stand-in for the ad service's SDK (not the real one): only the members this app calls; it shows no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
