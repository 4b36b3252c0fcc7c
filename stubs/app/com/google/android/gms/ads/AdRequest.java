// Stand-in for Google's Mobile Ads SDK: it loads no ads and talks to no server.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
