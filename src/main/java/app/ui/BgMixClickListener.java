/*
 * Handles the buttons of BgSinglePhotoMixActivity, with action choosing the behavior. Action 0
 * picks a background, 1 picks a gallery image, 2 toggles the brightness and opacity panels, and
 * any other value saves the composition and opens the effects screen. Every action except 2 first
 * hides the brightness panel.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.beachphotoblender.BgActivity;
import com.ixritro.beachphotoblender.BgSinglePhotoMixActivity;
import com.ixritro.beachphotoblender.EffectActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class BgMixClickListener implements View.OnClickListener {
    public final int action;
    public final BgSinglePhotoMixActivity activity;

    public BgMixClickListener(BgSinglePhotoMixActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0: {
                activity.brightnessLayout.setVisibility(8);
                // With launchEditor cleared, the background screen returns the chosen bg_id as a
                // result instead of opening an editor.
                AppState.launchEditor = false;

                final Intent intent = new Intent(activity, BgActivity.class);
                activity.backgroundLauncher.launch(intent);

                break;
            }

            case 1: {
                activity.brightnessLayout.setVisibility(8);

                final Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // Sets both the read (1) and write (2) URI grant flags on the pick request.
                intent.addFlags(3);
                activity.galleryLauncher.launch(intent);

                break;
            }

            case 2: {
                final View brightnessLayout = activity.brightnessLayout;

                // Toggles between the brightness and opacity panels.
                if (brightnessLayout.getVisibility() == 0) {
                    activity.brightnessLayout.setVisibility(8);
                    activity.opacityLayout.setVisibility(0);
                } else {
                    activity.brightnessLayout.setVisibility(0);
                    activity.opacityLayout.setVisibility(8);
                }

                break;
            }

            default: {
                activity.brightnessLayout.setVisibility(8);

                // Renders the composed layout to a cached JPEG and opens the effects screen.
                try {
                    final View layoutSaving = activity.layoutSaving;
                    // The bitmap takes the view's current size. If the view has not been laid out,
                    // a width or height of 0 makes createBitmap throw, and the catch skips opening
                    // the effects screen.
                    final int width = layoutSaving.getWidth();
                    final Bitmap bitmap = Bitmap.createBitmap(width,
                            activity.layoutSaving.getHeight(), Bitmap.Config.ARGB_8888);

                    activity.layoutSaving.draw(new Canvas(bitmap));

                    final File file = new File(activity
                            .getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");

                    // try-with-resources closes the stream before EffectActivity starts, so the
                    // file is complete by then.
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                        stream.flush();
                    }
                    activity.startActivity(new Intent(activity, EffectActivity.class));
                } catch (final Exception ignored) {
                }
            }
        }
    }
}
