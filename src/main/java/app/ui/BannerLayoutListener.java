/*
 * Requests an adaptive anchored banner ad the first time the view tree of one of ten activities
 * finishes layout, sizing it to the ad container's measured width. The type code picks which
 * activity class the stored AppCompatActivity is cast to, and every branch then runs the same
 * steps against that activity's fields: check and set its one-shot boolean, set the ad unit id,
 * measure, build the AdSize, load. The boolean lives on the activity and is set before any other
 * work, so later layout callbacks return at once while it stays true. The activity's
 * adContainerView1 must be assigned before the first layout callback reaches this listener.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixritro.beachphotoblender.AlbumActivity;
import com.ixritro.beachphotoblender.BgSinglePhotoMixActivity;
import com.ixritro.beachphotoblender.CropActivity;
import com.ixritro.beachphotoblender.EffectActivity;
import com.ixritro.beachphotoblender.MainActivity;
import com.ixritro.beachphotoblender.PhotoActivity;
import com.ixritro.beachphotoblender.PhotoCollageActivity;
import com.ixritro.beachphotoblender.QuoteListActivity;
import com.ixritro.beachphotoblender.R;
import com.ixritro.beachphotoblender.Text2Activity;
import com.ixritro.beachphotoblender.TextActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no mutable state of its own; the three final fields are only read, and all bookkeeping
 * goes through the activity's flag, so one instance per activity and banner pair is enough.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Branch selector that must match the runtime class of activity: 0 AlbumActivity, 1
     * BgSinglePhotoMixActivity, 2 CropActivity, 3 EffectActivity, 4 MainActivity, 5 PhotoActivity,
     * 6 PhotoCollageActivity, 7 QuoteListActivity, 8 Text2Activity, and every other value
     * TextActivity. A code that does not match the activity passed in fails with
     * ClassCastException on the first layout.
     */
    public final int type;

    /**
     * Stored under the shared supertype and narrowed in each branch; its one-shot flag,
     * adContainerView1, resources and window manager are all read through it.
     */
    public final androidx.appcompat.app.AppCompatActivity activity;
    /**
     * Receives the unit id, size and request; a null banner fails the not-null check at the start
     * of every branch.
     */
    public final AdView bannerView;

    /**
     * Only stores its arguments; no ad work happens until the first layout callback.
     */
    public BannerLayoutListener(androidx.appcompat.app.AppCompatActivity activity, AdView bannerView, int type) {
        this.type = type;
        this.activity = activity;
        this.bannerView = bannerView;
    }

    /**
     * Runs on every global layout of the tree it is registered with, which can be many times per
     * screen; only a call that finds the activity's flag false does any work, and every other call
     * returns straight away.
     */
    @Override
    public final void onGlobalLayout() {
        // Each case runs the same sequence; only the activity class and the name of its one-shot
        // flag differ.
        switch (this.type) {
            case 0:
                AlbumActivity albumActivity = (AlbumActivity) this.activity;
                AdView bannerView1 = this.bannerView;
                int flag = AlbumActivity.initFlag;
                // Throws, naming the argument, if activity or banner is null; this runs before the
                // flag is touched, so a null here leaves the flag unset.
                Intrinsics.checkNotNullParameter(albumActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView1, "$bannerView1");
                // The flag is tested and set before any ad work. Setting it first means any later
                // layout pass, including one caused by the banner gaining content, skips this
                // block, and it also means a failure further down is not retried, because the flag
                // is already true.
                if (!albumActivity.bannerRequested) {
                    albumActivity.bannerRequested = true;
                    // The unit id comes from the admob_banner_id string resource, the same one
                    // used by every branch.
                    bannerView1.setAdUnitId(albumActivity.getResources().getString(R.string.admob_banner_id));
                    View view = albumActivity.adContainerView1;
                    // adContainerView1 is still null when the activity has not assigned it; the
                    // call throws UninitializedPropertyAccessException, and because the flag was
                    // already set above, later layouts will not try again for this activity.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    // Measured container width in pixels; it is 0 before the container has been
                    // laid out, and only that exact 0 switches to a window-wide fallback below.
                    float adWidth = view.getWidth();
                    // From API 30 the window bounds come from WindowMetrics; earlier versions fill
                    // a DisplayMetrics from the default display. Both give a width in physical
                    // pixels, so the dp conversion below is the same either way.
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics = albumActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics, "getWindowManager().getCurrentWindowMetrics()");
                        // These are the bounds of the whole current window, so this fallback can
                        // be wider than the container would have been.
                        Rect bounds = currentWindowMetrics.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds, "windowMetrics.bounds");
                        if (adWidth == 0.0f) {
                            adWidth = bounds.width();
                        }
                    } else {
                        // getMetrics overwrites the fresh DisplayMetrics with the default
                        // display's values before widthPixels is read.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        albumActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        if (adWidth == 0.0f) {
                            adWidth = displayMetrics.widthPixels;
                        }
                    }
                    // Pixels become dp by dividing by screen density and truncating toward zero: a
                    // 1080 px container at density 2.75 gives 392.7, passed as 392 dp. The SDK
                    // then picks the banner height for that width in the current orientation, so
                    // the size reflects whatever orientation is current when this first runs.
                    bannerView1.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(albumActivity, (int) (adWidth / albumActivity.getResources().getDisplayMetrics().density)));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // Loading starts asynchronously with a default request; the method returns
                    // right after without waiting for the ad.
                    bannerView1.loadAd(adRequest);
                    return;
                }
                // Flag already set, so an earlier layout already requested the banner.
                return;
            // Same steps as case 0, guarded by BgSinglePhotoMixActivity's own bannerRequested
            // field.
            case 1:
                BgSinglePhotoMixActivity bgSinglePhotoMixActivity = (BgSinglePhotoMixActivity) this.activity;
                AdView bannerView12 = this.bannerView;
                int flag5 = BgSinglePhotoMixActivity.initFlag;
                Intrinsics.checkNotNullParameter(bgSinglePhotoMixActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView12, "$bannerView1");
                if (!bgSinglePhotoMixActivity.bannerRequested) {
                    bgSinglePhotoMixActivity.bannerRequested = true;
                    bannerView12.setAdUnitId(bgSinglePhotoMixActivity.getResources().getString(R.string.admob_banner_id));
                    View view2 = bgSinglePhotoMixActivity.adContainerView1;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float adWidth2 = view2.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics2 = bgSinglePhotoMixActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics2, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds2 = currentWindowMetrics2.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds2, "windowMetrics.bounds");
                        // Example for API 30 and above: if the container is unmeasured and the
                        // window bounds are 1440 px wide at density 3.5, the width becomes 1440
                        // and the size is built for 411 dp.
                        if (adWidth2 == 0.0f) {
                            adWidth2 = bounds2.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics2 = new DisplayMetrics();
                        bgSinglePhotoMixActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
                        if (adWidth2 == 0.0f) {
                            adWidth2 = displayMetrics2.widthPixels;
                        }
                    }
                    bannerView12.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(bgSinglePhotoMixActivity, (int) (adWidth2 / bgSinglePhotoMixActivity.getResources().getDisplayMetrics().density)));
                    bannerView12.loadAd(new AdRequest.Builder().build());
                    return;
                }
                return;
            // Crop screen: its one-shot guard is the field named active; everything else matches
            // case 0.
            case 2:
                CropActivity cropActivity = (CropActivity) this.activity;
                AdView bannerView13 = this.bannerView;
                int flag2 = CropActivity.DEFAULT_CROP_FLAG;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView13, "$bannerView1");
                if (!cropActivity.active) {
                    cropActivity.active = true;
                    bannerView13.setAdUnitId(cropActivity.getResources().getString(R.string.admob_banner_id));
                    View view3 = cropActivity.adContainerView1;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float adWidth3 = view3.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics3 = cropActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics3, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds3 = currentWindowMetrics3.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds3, "windowMetrics.bounds");
                        if (adWidth3 == 0.0f) {
                            adWidth3 = bounds3.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics3 = new DisplayMetrics();
                        cropActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics3);
                        // Example below API 30: with an unmeasured container and a 720 px wide
                        // default display at density 2.0, the width falls back to 720 and the
                        // banner is sized for 360 dp.
                        if (adWidth3 == 0.0f) {
                            adWidth3 = displayMetrics3.widthPixels;
                        }
                    }
                    bannerView13.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(cropActivity, (int) (adWidth3 / cropActivity.getResources().getDisplayMetrics().density)));
                    AdRequest adRequest2 = new AdRequest.Builder().build();
                    bannerView13.loadAd(adRequest2);
                    return;
                }
                return;
            // Effect screen: guarded by isOpen.
            case 3:
                EffectActivity effectActivity = (EffectActivity) this.activity;
                AdView bannerView14 = this.bannerView;
                int flag3 = EffectActivity.DEFAULT_EFFECT_FLAG;
                Intrinsics.checkNotNullParameter(effectActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView14, "$bannerView1");
                // Setting isOpen to true is the only change this branch makes to the effect
                // activity's fields.
                if (!effectActivity.isOpen) {
                    effectActivity.isOpen = true;
                    bannerView14.setAdUnitId(effectActivity.getResources().getString(R.string.admob_banner_id));
                    View view4 = effectActivity.adContainerView1;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float adWidth4 = view4.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics4 = effectActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics4, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds4 = currentWindowMetrics4.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds4, "windowMetrics.bounds");
                        if (adWidth4 == 0.0f) {
                            adWidth4 = bounds4.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics4 = new DisplayMetrics();
                        effectActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics4);
                        if (adWidth4 == 0.0f) {
                            adWidth4 = displayMetrics4.widthPixels;
                        }
                    }
                    bannerView14.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(effectActivity, (int) (adWidth4 / effectActivity.getResources().getDisplayMetrics().density)));
                    AdRequest adRequest3 = new AdRequest.Builder().build();
                    bannerView14.loadAd(adRequest3);
                    return;
                }
                return;
            // Main screen: guarded by isAdShown, which is set here before the ad has loaded, not
            // when it appears.
            case 4:
                MainActivity mainActivity = (MainActivity) this.activity;
                AdView bannerView15 = this.bannerView;
                int zeroValue = MainActivity.staticState;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView15, "$bannerView1");
                if (!mainActivity.isAdShown) {
                    mainActivity.isAdShown = true;
                    bannerView15.setAdUnitId(mainActivity.getResources().getString(R.string.admob_banner_id));
                    View view5 = mainActivity.adContainerView1;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    // A container that is measured but narrow is used as is; only a width of
                    // exactly 0 triggers the fallback.
                    float adWidth5 = view5.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics5 = mainActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics5, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds5 = currentWindowMetrics5.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds5, "windowMetrics.bounds");
                        if (adWidth5 == 0.0f) {
                            adWidth5 = bounds5.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics5 = new DisplayMetrics();
                        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics5);
                        if (adWidth5 == 0.0f) {
                            adWidth5 = displayMetrics5.widthPixels;
                        }
                    }
                    bannerView15.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity, (int) (adWidth5 / mainActivity.getResources().getDisplayMetrics().density)));
                    AdRequest adRequest4 = new AdRequest.Builder().build();
                    bannerView15.loadAd(adRequest4);
                    return;
                }
                return;
            // Photo screen: guarded by adDismissed, which this branch sets to true on the first
            // layout whether or not any ad was dismissed.
            case 5:
                PhotoActivity photoActivity = (PhotoActivity) this.activity;
                AdView bannerView16 = this.bannerView;
                int zeroValue2 = PhotoActivity.zeroValue;
                Intrinsics.checkNotNullParameter(photoActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView16, "$bannerView1");
                if (!photoActivity.adDismissed) {
                    photoActivity.adDismissed = true;
                    bannerView16.setAdUnitId(photoActivity.getResources().getString(R.string.admob_banner_id));
                    View view6 = photoActivity.adContainerView1;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float adWidth6 = view6.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics6 = photoActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics6, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds6 = currentWindowMetrics6.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds6, "windowMetrics.bounds");
                        if (adWidth6 == 0.0f) {
                            adWidth6 = bounds6.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics6 = new DisplayMetrics();
                        photoActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics6);
                        if (adWidth6 == 0.0f) {
                            adWidth6 = displayMetrics6.widthPixels;
                        }
                    }
                    bannerView16.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(photoActivity, (int) (adWidth6 / photoActivity.getResources().getDisplayMetrics().density)));
                    bannerView16.loadAd(new AdRequest.Builder().build());
                    return;
                }
                return;
            // Collage screen: guarded by bannerRequested.
            case 6:
                PhotoCollageActivity photoCollageActivity = (PhotoCollageActivity) this.activity;
                AdView bannerView17 = this.bannerView;
                int flag6 = PhotoCollageActivity.zeroValue;
                Intrinsics.checkNotNullParameter(photoCollageActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView17, "$bannerView1");
                if (!photoCollageActivity.bannerRequested) {
                    photoCollageActivity.bannerRequested = true;
                    bannerView17.setAdUnitId(photoCollageActivity.getResources().getString(R.string.admob_banner_id));
                    View view7 = photoCollageActivity.adContainerView1;
                    if (view7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float adWidth7 = view7.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics7 = photoCollageActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics7, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds7 = currentWindowMetrics7.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds7, "windowMetrics.bounds");
                        if (adWidth7 == 0.0f) {
                            adWidth7 = bounds7.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics7 = new DisplayMetrics();
                        photoCollageActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics7);
                        if (adWidth7 == 0.0f) {
                            adWidth7 = displayMetrics7.widthPixels;
                        }
                    }
                    bannerView17.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(photoCollageActivity, (int) (adWidth7 / photoCollageActivity.getResources().getDisplayMetrics().density)));
                    AdRequest adRequest5 = new AdRequest.Builder().build();
                    bannerView17.loadAd(adRequest5);
                    return;
                }
                return;
            // Quote list screen: guarded by bannerRequested.
            case 7:
                QuoteListActivity quoteListActivity = (QuoteListActivity) this.activity;
                AdView bannerView18 = this.bannerView;
                int flag4 = QuoteListActivity.initFlag;
                Intrinsics.checkNotNullParameter(quoteListActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView18, "$bannerView1");
                if (!quoteListActivity.bannerRequested) {
                    quoteListActivity.bannerRequested = true;
                    bannerView18.setAdUnitId(quoteListActivity.getResources().getString(R.string.admob_banner_id));
                    View view8 = quoteListActivity.adContainerView1;
                    if (view8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float adWidth8 = view8.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics8 = quoteListActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics8, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds8 = currentWindowMetrics8.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds8, "windowMetrics.bounds");
                        if (adWidth8 == 0.0f) {
                            adWidth8 = bounds8.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics8 = new DisplayMetrics();
                        quoteListActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics8);
                        if (adWidth8 == 0.0f) {
                            adWidth8 = displayMetrics8.widthPixels;
                        }
                    }
                    bannerView18.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(quoteListActivity, (int) (adWidth8 / quoteListActivity.getResources().getDisplayMetrics().density)));
                    bannerView18.loadAd(new AdRequest.Builder().build());
                    return;
                }
                return;
            // Second text screen: guarded by imageLoaded, which this branch sets to true on the
            // first layout.
            case 8:
                Text2Activity text2Activity = (Text2Activity) this.activity;
                AdView bannerView19 = this.bannerView;
                int flag7 = Text2Activity.defaultIndex;
                Intrinsics.checkNotNullParameter(text2Activity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView19, "$bannerView1");
                if (!text2Activity.imageLoaded) {
                    text2Activity.imageLoaded = true;
                    bannerView19.setAdUnitId(text2Activity.getResources().getString(R.string.admob_banner_id));
                    View view9 = text2Activity.adContainerView1;
                    if (view9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float adWidth9 = view9.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics9 = text2Activity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics9, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds9 = currentWindowMetrics9.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds9, "windowMetrics.bounds");
                        if (adWidth9 == 0.0f) {
                            adWidth9 = bounds9.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics9 = new DisplayMetrics();
                        text2Activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics9);
                        if (adWidth9 == 0.0f) {
                            adWidth9 = displayMetrics9.widthPixels;
                        }
                    }
                    // Truncation drops the fraction: a 1000 px container at density 2.625 gives
                    // 380.95, passed as 380 dp, so the banner is sized slightly narrower than the
                    // container.
                    bannerView19.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(text2Activity, (int) (adWidth9 / text2Activity.getResources().getDisplayMetrics().density)));
                    bannerView19.loadAd(new AdRequest.Builder().build());
                    return;
                }
                return;
            // Every type other than 0 to 8 ends here and is cast to TextActivity; passing any
            // other activity with such a code throws ClassCastException. Guarded by imageLoaded,
            // as in case 8.
            default:
                TextActivity textActivity = (TextActivity) this.activity;
                AdView bannerView110 = this.bannerView;
                int flag8 = TextActivity.staticState;
                Intrinsics.checkNotNullParameter(textActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerView110, "$bannerView1");
                if (!textActivity.imageLoaded) {
                    textActivity.imageLoaded = true;
                    bannerView110.setAdUnitId(textActivity.getResources().getString(R.string.admob_banner_id));
                    View view10 = textActivity.adContainerView1;
                    if (view10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adContainerView1");
                        throw null;
                    }
                    float adWidth10 = view10.getWidth();
                    if (Build.VERSION.SDK_INT >= 30) {
                        WindowMetrics currentWindowMetrics10 = textActivity.getWindowManager().getCurrentWindowMetrics();
                        Intrinsics.checkNotNullExpressionValue(currentWindowMetrics10, "getWindowManager().getCurrentWindowMetrics()");
                        Rect bounds10 = currentWindowMetrics10.getBounds();
                        Intrinsics.checkNotNullExpressionValue(bounds10, "windowMetrics.bounds");
                        if (adWidth10 == 0.0f) {
                            adWidth10 = bounds10.width();
                        }
                    } else {
                        DisplayMetrics displayMetrics10 = new DisplayMetrics();
                        textActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics10);
                        if (adWidth10 == 0.0f) {
                            adWidth10 = displayMetrics10.widthPixels;
                        }
                    }
                    bannerView110.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(textActivity, (int) (adWidth10 / textActivity.getResources().getDisplayMetrics().density)));
                    bannerView110.loadAd(new AdRequest.Builder().build());
                    return;
                }
                return;
        }
    }
}
