/*
 * Seek-bar listener for Text2Activity's photo adjustment. Any progress change reads all three bars
 * and converts contrast and saturation progress to factors, with brightness passed unchanged. It
 * then asks applyBrightnessContrast for a new bitmap from the stored photoBitmap and sets that
 * bitmap as the photo view's background. Each change passes the same photoBitmap field, not the
 * last result, so repeated moves do not stack. The three variants run identical code, and the
 * tracking callbacks only check their argument.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.ixritro.beachphotoblender.Text2Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is attached per bar. Since every bar re-applies all three settings, the variant
 * does not change the outcome.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Values 0, 1 and any other value lead to the same steps.
     */
    public final int variant;
    public final Text2Activity activity;

    public SeekBarListener(Text2Activity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Text2Activity activity = this.activity;
        // Every seek bar re-applies contrast, brightness and saturation together.
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Bitmap bitmap = activity.photoBitmap;
                // throwUninitialized is followed by throw null, so a missing field always ends the
                // callback with an exception and never reaches applyBrightnessContrast.
                if (bitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar contrastBar = activity.contrastSeekbar;
                if (contrastBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                    throw null;
                }
                // Contrast factor is progress / 25. Example: progress 25 gives 1.0f and progress
                // 50 gives 2.0f.
                float contrast = contrastBar.getProgress() / 25.0f;
                ProgressBar brightBar = activity.brightSeekbar;
                if (brightBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                // Brightness is the raw progress as a float. Example: progress 30 gives 30.0f.
                float brightness = brightBar.getProgress();
                ProgressBar saturationBar = activity.saturationSeekbar;
                if (saturationBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                    throw null;
                }
                // Saturation factor is progress / 20. Example: progress 20 gives 1.0f and progress
                // 0 gives 0.0f.
                Bitmap adjusted = activity.applyBrightnessContrast(bitmap, contrast, brightness, saturationBar.getProgress() / 20.0f);
                View view = activity.photo;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
                // A new BitmapDrawable is built on every change, wrapping the freshly adjusted
                // bitmap.
                view.setBackground(new BitmapDrawable(activity.getResources(), adjusted));
                return;
            }
            // Same steps as variant 0. Any change to the formula has to be repeated in all three
            // branches to keep the bars consistent.
            case 1: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Bitmap bitmap = activity.photoBitmap;
                if (bitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar contrastBar = activity.contrastSeekbar;
                if (contrastBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                    throw null;
                }
                // Same divisor of 25 as in the other branches.
                float contrast = contrastBar.getProgress() / 25.0f;
                ProgressBar brightBar = activity.brightSeekbar;
                if (brightBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                float brightness = brightBar.getProgress();
                ProgressBar saturationBar = activity.saturationSeekbar;
                if (saturationBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                    throw null;
                }
                Bitmap adjusted = activity.applyBrightnessContrast(bitmap, contrast, brightness, saturationBar.getProgress() / 20.0f);
                View view = activity.photo;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
                view.setBackground(new BitmapDrawable(activity.getResources(), adjusted));
                return;
            }
            // Reached by every variant other than 0 and 1, with the same steps.
            default: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Bitmap bitmap = activity.photoBitmap;
                if (bitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar contrastBar = activity.contrastSeekbar;
                if (contrastBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                    throw null;
                }
                float contrast = contrastBar.getProgress() / 25.0f;
                ProgressBar brightBar = activity.brightSeekbar;
                if (brightBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                float brightness = brightBar.getProgress();
                ProgressBar saturationBar = activity.saturationSeekbar;
                if (saturationBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                    throw null;
                }
                // Same divisors, 25 for contrast and 20 for saturation, as in the other branches.
                Bitmap adjusted = activity.applyBrightnessContrast(bitmap, contrast, brightness, saturationBar.getProgress() / 20.0f);
                View view = activity.photo;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
                view.setBackground(new BitmapDrawable(activity.getResources(), adjusted));
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (variant) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }
}
