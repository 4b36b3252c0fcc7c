/*
 * Handles clicks in PhotoCollageActivity, and the action code fixed at construction picks what a
 * click does. Code 0 opens BgActivity for a result. Code 1 hides the overlay frame and opens the
 * image picker. Any other code hides the frame, renders the layoutSaving view into a JPEG in the
 * cache directory and starts EffectActivity. Each branch throws
 * UninitializedPropertyAccessException if an activity field it needs is still null. In the save
 * branch that error for stickerview or layoutSaving lands in the catch and is swallowed, but a
 * null frameLayout is thrown outside the try.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixritro.beachphotoblender.BgActivity;
import com.ixritro.beachphotoblender.EffectActivity;
import com.ixritro.beachphotoblender.PhotoCollageActivity;
import com.ixritro.stickerview.StickerView;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class CollageClickListener implements View.OnClickListener {
    /**
     * 0 or 1 selects those branches of onClick; any other value selects the save branch.
     */
    public final int $action;
    public final PhotoCollageActivity activity;

    @Override
    public final void onClick(View clicked) {
        int action = this.$action;
        PhotoCollageActivity photoCollageActivity = this.activity;
        switch (action) {
            case 0: {
                int zero = PhotoCollageActivity.zeroValue;
                Intrinsics.checkNotNullParameter(photoCollageActivity, "this$0");
                // Cleared so the background picked in BgActivity comes back as a result.
                AppState.launchEditor = false;
                Intent intent = new Intent(photoCollageActivity, BgActivity.class);
                // Goes through the activity's registered launcher, so the picked background
                // reaches that launcher's result callback rather than this listener.
                photoCollageActivity.backgroundLauncher.launch(intent);
                return;
            }
            case 1: {
                int zero = PhotoCollageActivity.zeroValue;
                Intrinsics.checkNotNullParameter(photoCollageActivity, "this$0");
                View frame = photoCollageActivity.frameLayout;
                if (frame != null) {
                    frame.setVisibility(View.GONE);
                    // Accepts any image type; the chosen image comes back through
                    // pickImageLauncher's result callback.
                    Intent pickIntent = new Intent("android.intent.action.PICK");
                    pickIntent.setType("image/*");
                    pickIntent.addFlags(3);
                    photoCollageActivity.pickImageLauncher.launch(pickIntent);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                throw null;
            }
            default: {
                int zero = PhotoCollageActivity.zeroValue;
                Intrinsics.checkNotNullParameter(photoCollageActivity, "this$0");
                View frame = photoCollageActivity.frameLayout;
                if (frame != null) {
                    frame.setVisibility(View.GONE);
                    try {
                        StickerView stickerView = photoCollageActivity.stickerview;
                        if (stickerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                            throw null;
                        }
                        // Done before the draw below, so the bitmap captures the stickers locked
                        // and with no selection.
                        stickerView.setLocked(true);
                        StickerView stickerViewToClear = photoCollageActivity.stickerview;
                        if (stickerViewToClear == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                            throw null;
                        }
                        stickerViewToClear.clearSelection();
                        View widthSource = photoCollageActivity.layoutSaving;
                        if (widthSource == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        int width = widthSource.getWidth();
                        View heightSource = photoCollageActivity.layoutSaving;
                        if (heightSource == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        // Sized to layoutSaving's current size; a 1080x1080 layout gives a
                        // 1080x1080 ARGB_8888 bitmap of about 4.7 MB. An unlaid-out view has width
                        // or height 0, and then createBitmap throws IllegalArgumentException,
                        // which the catch swallows.
                        Bitmap bitmap = Bitmap.createBitmap(width, heightSource.getHeight(), Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(layoutSavin\u2026 Bitmap.Config.ARGB_8888)");
                        View drawSource = photoCollageActivity.layoutSaving;
                        if (drawSource == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutSaving");
                            throw null;
                        }
                        drawSource.draw(new Canvas(bitmap));
                        // Fixed name in the cache directory, so each save replaces the previous
                        // file; the EffectActivity intent below carries no extras naming it.
                        File file = new File(photoCollageActivity.getCacheDir().getAbsolutePath() + "/temp_photo1.jpg");
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            // JPEG at quality 90; try-with-resources closes the stream even if
                            // compress or flush throws.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                            fileOutputStream.flush();
                        }
                        // Reached only after the file is written and its stream closed.
                        photoCollageActivity.startActivity(new Intent(photoCollageActivity, EffectActivity.class));
                        return;
                    } catch (Exception unused) {
                        // Any failure while saving ends the click silently, with the frame left
                        // hidden and no activity started.
                        return;
                    }
                }
                // This error is outside the try, so unlike the ones above it reaches the caller.
                Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                throw null;
            }
        }
    }

    /**
     * The action code selects the branch that onClick runs.
     */
    public CollageClickListener(PhotoCollageActivity activity, int action) {
        this.$action = action;
        this.activity = activity;
    }
}
