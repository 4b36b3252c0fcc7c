/*
 * Handles clicks on the effect editing screen by action code: 0 clears the sticker selection and
 * hides effects, 1 and 2 toggle one panel while hiding the other, and any other code saves the
 * layout and opens the text screen.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.beachphotoblender.EffectActivity;
import com.ixritro.beachphotoblender.TextActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class EffectClickListener implements View.OnClickListener {
    public final int action;
    public final EffectActivity activity;

    @Override
    public void onClick(View it) {
        switch(this.action) {
            case 0:
                this.activity.stickerview.clearSelection();
                this.activity.effectLayout.setVisibility(8);
                break;
            case 1:
                // Visibility 0 is View.VISIBLE, so GONE (8) or INVISIBLE (4) both count as hidden
                // and switch to visible, while a visible panel becomes GONE.
                boolean stickerHidden = this.activity.stickerLayout.getVisibility() != 0;
                if(stickerHidden) {
                    this.activity.stickerLayout.setVisibility(0);
                } else {
                    this.activity.stickerLayout.setVisibility(8);
                }

                // After this, the effect panel is gone, so at most the sticker panel is shown.
                this.activity.effectLayout.setVisibility(8);
                break;
            case 2:
                boolean effectHidden = this.activity.effectLayout.getVisibility() != 0;
                if(effectHidden) {
                    this.activity.effectLayout.setVisibility(0);
                } else {
                    this.activity.effectLayout.setVisibility(8);
                }

                this.activity.stickerLayout.setVisibility(8);
                break;
            default:
                this.activity.effectLayout.setVisibility(8);
                this.activity.stickerLayout.setVisibility(8);

                // Render the edited layout into a cached JPEG and continue to the text screen.
                try {
                    // Locking and clearing the selection come before the draw call, so the bitmap
                    // captures that state.
                    this.activity.stickerview.setLocked(true);
                    this.activity.stickerview.clearSelection();
                    // The bitmap takes the layout's current size; a zero width or height makes
                    // createBitmap throw, which lands in the catch and skips the text screen.
                    Bitmap bitmap = Bitmap.createBitmap(this.activity.layoutSaving.getWidth(), this.activity.layoutSaving.getHeight(), Bitmap.Config.ARGB_8888);
                    View layoutSaving = this.activity.layoutSaving;
                    Canvas canvas = new Canvas(bitmap);
                    layoutSaving.draw(canvas);
                    File file = new File(this.activity.getCacheDir().getAbsolutePath() + "/temp_photo2.jpg");
                    // try-with-resources closes the stream before startActivity, so the quality-90
                    // JPEG is fully written when the next screen opens.
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                        stream.flush();
                    }
                    this.activity.startActivity(new Intent(this.activity, TextActivity.class));
                } catch (Exception e) {
                }
                break;
        }

    }

    public EffectClickListener(EffectActivity activity, int activityEnum) {
        this.action = activityEnum;
        this.activity = activity;
    }
}
