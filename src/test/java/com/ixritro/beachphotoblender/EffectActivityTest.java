/*
 * Each test first writes a flat 300 by 450 JPEG to temp_photo1.jpg in the cache folder, then
 * builds EffectActivity visible, so its views are laid out and drawn. A toolbar button opens a
 * panel, the looper is idled so its RecyclerView lays out rows, and a row is tapped by child
 * index. The checks cover the effect overlay and how row 0 resets it, a sticker tap that changes
 * the sticker view's picture and hides the grid, and Next writing temp_photo2.jpg before
 * TextActivity starts.
 */
package com.ixritro.beachphotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectActivityTest {

    // As the mixer and the collage do: temp_photo1.jpg is written, then EffectActivity opens.
    private static EffectActivity open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 450, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp_photo1.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // visible() attaches and lays out the window, so the lists have children and the sticker
        // view has a nonzero size to place stickers in.
        return Robolectric.buildActivity(EffectActivity.class).setup().visible().get();
    }

    // Opens a panel from the toolbar and taps its item at the position.
    private static void tap(EffectActivity activity, int button, RecyclerView list, int position) {
        activity.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // getChildAt counts laid-out rows, which match adapter positions only while the list is
        // not scrolled.
        list.getChildAt(position).performClick();
    }

    private static boolean overlayIs(EffectActivity activity, int drawable) {
        // Pixels are compared because the background and the decoded resource are different bitmap
        // objects.
        Bitmap shown = ((BitmapDrawable) activity.effect.getBackground()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeResource(activity.getResources(), drawable));
    }

    @Test
    public void effectTapSetsTheOverlayAndTheFirstClearsIt() throws Exception {
        EffectActivity activity = open();
        tap(activity, R.id.effectBtn, activity.effectRecyclerView, 3);
        assertTrue(overlayIs(activity, R.drawable.effect_03));
        // Row 0 is expected to set the transparent 300x450 bitmap as the overlay, so overlayIs can
        // still read a BitmapDrawable.
        activity.effectRecyclerView.getChildAt(0).performClick();
        assertTrue(overlayIs(activity, R.drawable.transparent_300x450));
    }

    @Test
    public void stickerTapAddsAStickerAndClosesTheGrid() throws Exception {
        EffectActivity activity = open();
        // Picture before the tap; a different picture afterwards shows a sticker was drawn.
        Bitmap before = Text2ActivityTest.shot(activity.stickerview);
        tap(activity, R.id.stickerBtn, activity.stickerRecyclerView, 0);
        assertEquals(View.GONE, activity.stickerLayout.getVisibility());
        assertFalse(Text2ActivityTest.shot(activity.stickerview).sameAs(before));
    }

    @Test
    public void nextWritesTempPhoto2AndOpensTextActivity() throws Exception {
        EffectActivity activity = open();
        activity.findViewById(R.id.nextBtn).performClick();
        // A non-empty file shows Next wrote the edited picture before TextActivity was started.
        assertTrue(new File(activity.getCacheDir(), "temp_photo2.jpg").length() > 0);
        assertEquals(TextActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
