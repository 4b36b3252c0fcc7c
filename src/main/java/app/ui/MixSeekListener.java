/*
 * One SeekBar listener serves several photo-mix controls, and mode picks the effect. Mode 1 sets
 * the photo's alpha. Mode 2 redraws the frame background as a blurred copy of frameBitmap. Mode 0,
 * mode 3 and any other value rebuild the displayed photo from photoBitmap, using the current
 * positions of the contrast, brightness and saturation bars. Every path reads activity fields that
 * must already be set; an unset field throws UninitializedPropertyAccessException. The listener
 * must therefore be attached only after the activity has assigned them.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixritro.beachphotoblender.BgSinglePhotoMixActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MixSeekListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    /**
     * 1 gives alpha, 2 gives blur, and every other value runs the same adjustment code.
     */
    public final int mode;
    public final BgSinglePhotoMixActivity activity;

    public MixSeekListener(BgSinglePhotoMixActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * progress is read only by modes 1 and 2. The adjust modes read all three bars themselves, so
     * moving any one bar recomputes the full set of adjustments.
     */
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        // The mode selects which seekbar of the activity this listener serves.
        switch (mode) {
            case 0: {
                // A null seekBar throws here, following the Kotlin non-null parameter contract.
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Bitmap photoBitmap = activity.photoBitmap;
                if (photoBitmap == null) {
                    // The helper always throws; the throw null only ends this branch for the
                    // compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar contrastBar = activity.contrastSeekbar;
                if (contrastBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                    throw null;
                }
                // Contrast is progress / 25, so 25 gives 1.0 and 50 gives 2.0.
                float contrast = contrastBar.getProgress() / 25.0f;
                ProgressBar brightBar = activity.brightSeekbar;
                if (brightBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                // Brightness is the raw progress value, so 30 gives 30.0.
                float brightness = brightBar.getProgress();
                ProgressBar saturationBar = activity.saturationSeekbar;
                if (saturationBar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                    throw null;
                }
                // Saturation is progress / 20, so 20 gives 1.0 and 10 gives 0.5.
                float saturation = saturationBar.getProgress() / 20.0f;
                // The adjustment always starts from the stored photoBitmap, not from the image on
                // screen, so repeated moves do not stack their effects.
                Bitmap adjusted = BgSinglePhotoMixActivity.adjustBrightnessContrast(activity, photoBitmap, contrast, brightness, saturation);
                ImageView photoView = activity.photo;
                if (photoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
                photoView.setImageBitmap(adjusted);
                break;
            }
            case 1:
                // progress sets the photo's alpha
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ImageView photo = activity.photo;
                if (photo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
                // Alpha is 0.25 + progress / 100, so 0 gives 0.25 and 50 gives 0.75. At progress 0
                // the photo stays partly visible.
                photo.setAlpha(0.25f + (progress / 100.0f));
                break;
            case 2: {
                // progress redraws the frame background from the frame bitmap
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                // The radius is 0.4 + progress, so 0 gives 0.4 and 10 gives 10.4; the radius is
                // never zero.
                float blurRadius = 0.4f + progress;
                View frameView = activity.frame;
                if (frameView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("frame");
                    throw null;
                }
                Bitmap frameBitmap = activity.frameBitmap;
                if (frameBitmap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("frameBitmap");
                    throw null;
                }
                // The blur always starts from frameBitmap, not from the current background, so
                // moving the bar back lowers the blur instead of adding to it.
                Bitmap blurred = AppState.blurBitmap(activity, frameBitmap, blurRadius);
                frameView.setBackground(new BitmapDrawable(blurred));
                break;
            }
            // Identical to mode 0.
            case 3: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Bitmap photoBitmapS = activity.photoBitmap;
                if (photoBitmapS == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar contrastS = activity.contrastSeekbar;
                if (contrastS == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                    throw null;
                }
                float contrastValS = contrastS.getProgress() / 25.0f;
                ProgressBar brightS = activity.brightSeekbar;
                if (brightS == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                float brightValS = brightS.getProgress();
                ProgressBar satS = activity.saturationSeekbar;
                if (satS == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                    throw null;
                }
                float satValS = satS.getProgress() / 20.0f;
                Bitmap adjustedS = BgSinglePhotoMixActivity.adjustBrightnessContrast(activity, photoBitmapS, contrastValS, brightValS, satValS);
                ImageView photoS = activity.photo;
                if (photoS == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
                photoS.setImageBitmap(adjustedS);
                break;
            }
            // Identical to mode 0, so modes outside 1 and 2 all adjust the photo.
            default: {
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                Bitmap photoBitmap2 = activity.photoBitmap;
                if (photoBitmap2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photoBitmap");
                    throw null;
                }
                ProgressBar contrast2 = activity.contrastSeekbar;
                if (contrast2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("contrastSeekbar");
                    throw null;
                }
                float contrastVal = contrast2.getProgress() / 25.0f;
                ProgressBar bright = activity.brightSeekbar;
                if (bright == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("brightSeekbar");
                    throw null;
                }
                float brightVal = bright.getProgress();
                ProgressBar sat = activity.saturationSeekbar;
                if (sat == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saturationSeekbar");
                    throw null;
                }
                float satVal = sat.getProgress() / 20.0f;
                Bitmap adjusted2 = BgSinglePhotoMixActivity.adjustBrightnessContrast(activity, photoBitmap2, contrastVal, brightVal, satVal);
                ImageView photo2 = activity.photo;
                if (photo2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("photo");
                    throw null;
                }
                photo2.setImageBitmap(adjusted2);
                break;
            }
        }
    }

    /**
     * Every mode does the same thing here: it only checks seekBar for null. All updates happen
     * live in onProgressChanged rather than when the touch ends.
     */
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
        }
    }

    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                break;
        }
    }
}
