// Stand-in for Google's Mobile Ads SDK: it loads no ads and talks to no server.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** A plain, empty view where the banner would be. */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** No ad ever loads, so the banner takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** No ad is fetched: the view stays empty. */
    public void loadAd(AdRequest request) {
    }
}
