/*
 * Gives touch listeners a single call on a PhotoCollageActivity that hides its overlay frame and
 * clears the sticker selection.
 */
package app.ui;

import android.view.View;

import com.ixritro.beachphotoblender.PhotoCollageActivity;
import com.ixritro.stickerview.StickerView;

import kotlin.jvm.internal.Intrinsics;

public final class CollageStickerController {
    public final PhotoCollageActivity activity;

    public CollageStickerController(PhotoCollageActivity activity) {
        this.activity = activity;
    }

    /**
     * Swallows every exception, including the uninitialized-field errors, so an early call never
     * throws. If stickerview is unset, the frame has already been hidden before the error.
     */
    public final void hideOverlay() {
        PhotoCollageActivity activity = this.activity;
        try {
            View view = activity.frameLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
                StickerView stickerView = activity.stickerview;
                if (stickerView != null) {
                    stickerView.clearSelection();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                throw null;
            }
        } catch (Exception unused) {
        }
    }
}
