/*
 * Runs the photo text screen with native graphics, so drawn views give real pixels to check. The
 * tests pick a gallery photo and crop it, move the brightness bar, add quotes from the list and
 * custom screens as stickers, and save the result as a JPEG for PhotoActivity. Picker and crop
 * results are passed back through the activity shadow. image() writes solid-colour pictures,
 * shot() renders a view, and submitted() polls PublisherHost for the posted quote.
 */
package com.ixritro.beachphotoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.MediaStoreProvider;
import stubs.PublisherHost;

/** The photo text screen, opened as MainActivity opens it (code 3). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Text2ActivityTest {
    private static Text2Activity start() {
        // visible() attaches and lays out the views, because shot() and the width checks need
        // non-zero sizes.
        return Robolectric.buildActivity(Text2Activity.class, new Intent(RuntimeEnvironment.getApplication(), Text2Activity.class)).setup().visible().get();
    }

    private static File image(File file, int color, Bitmap.CompressFormat format) throws IOException {
        // 600x900 in one colour, so any pixel of the decoded picture tells which image reached the
        // screen.
        Bitmap bitmap = Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    static Bitmap shot(View view) {
        // Uses the view's laid-out size. On a view with zero width or height, createBitmap throws.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    @Test
    public void galleryPickThenCropDoneGivesTheCroppedPhoto() throws Exception {
        Text2Activity activity = start();
        ShadowActivity screen = shadowOf(activity);
        activity.findViewById(R.id.photoBtn).performClick();
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = image(new File(activity.getFilesDir(), "pick.png"), Color.RED, Bitmap.CompressFormat.PNG);
        // Answers the pick with a file URI to a red 600x900 PNG.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Picking leads straight into a crop request, and that request's intent starts the crop
        // screen built here.
        Intent cropIntent = screen.getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().visible().get();
        // A drag moves the photo 100 px right inside the mask.
        long now = SystemClock.uptimeMillis();
        crop.photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        crop.photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 110, 10, 0));
        crop.findViewById(R.id.doneBtn).performClick();
        assertTrue(crop.isFinishing());
        // Hands the crop screen's own result code and data back, as the system would when it
        // finishes.
        screen.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        Bitmap shown = ((BitmapDrawable) activity.photo.getBackground()).getBitmap();
        assertEquals(crop.layoutSaving.getWidth(), shown.getWidth());
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.red(pixel) > 240 && Color.green(pixel) < 15);
        // Left of the dragged photo the black backing shows; the mask's clear corner saves black.
        assertTrue(Color.red(shown.getPixel(50, shown.getHeight() / 2)) < 15);
        assertTrue(Color.red(shown.getPixel(shown.getWidth() - 1, 0)) < 15);
    }

    @Test
    public void aBarChangeRedrawsThePhoto() throws Exception {
        // Written before start so the screen opens on this grey of 100 in every channel.
        image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp2.jpg"), Color.rgb(100, 100, 100), Bitmap.CompressFormat.JPEG);
        Text2Activity activity = start();
        activity.findViewById(R.id.brightBtn).performClick();
        assertEquals(View.VISIBLE, activity.brightnessLayout.getVisibility());
        // Contrast 25/25 keeps the grey, brightness adds the bar's value, saturation leaves grey grey.
        activity.brightSeekbar.setProgress(100);
        Bitmap photo = shot(activity.photo);
        int pixel = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // A grey of 100 plus a bar value of 100 gives 200, with 2 of slack for JPEG rounding.
        assertEquals(200, Color.red(pixel), 2);
        // Equal red and blue show that the colour stayed grey.
        assertEquals(Color.red(pixel), Color.blue(pixel));
    }

    @Test
    public void aReturnedQuoteBecomesAStickerAndIsSubmitted() throws Exception {
        PublisherHost host = PublisherHost.start();
        Text2Activity activity = start();
        // Snapshot taken before the quote, so the sticker's drawing shows up as a pixel change.
        Bitmap blank = shot(activity.stickerview);
        activity.findViewById(R.id.quoteBtn).performClick();
        // The quote button opens a dialog that offers the list and custom choices.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.list_quote).performClick();
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QuoteListActivity.class.getName(), list.getComponent().getClassName());
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("quote", "Sea, sun & sand"));

        assertTrue(!blank.sameAs(shot(activity.stickerview)));
        // A list quote goes out as Type "Old", while a typed one below goes out as "New".
        assertTrue(submitted(host, Map.of("Quote", "Sea, sun & sand", "Type", "Old")));
    }

    @Test
    public void aCustomQuoteIsTrimmedIntoAStickerAndSubmittedAsNew() throws Exception {
        PublisherHost host = PublisherHost.start();
        Text2Activity activity = start();
        Bitmap blank = shot(activity.stickerview);
        activity.findViewById(R.id.quoteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.custom_quote).performClick();
        Intent custom = shadowOf(activity).getNextStartedActivityForResult().intent;
        CustomQuoteActivity typing = Robolectric.buildActivity(CustomQuoteActivity.class, custom).setup().get();
        // Padded on purpose: the sticker and the submitted form must both get the trimmed text.
        typing.quoteInput.setText("  Low tide  ");
        typing.findViewById(R.id.submit).performClick();
        shadowOf(activity).receiveResult(custom, shadowOf(typing).getResultCode(), shadowOf(typing).getResultIntent());

        assertTrue(!blank.sameAs(shot(activity.stickerview)));
        assertTrue(submitted(host, Map.of("Quote", "Low tide", "Type", "New")));
    }

    private static boolean submitted(PublisherHost host, Map<String, String> form) throws InterruptedException {
        // Map equality means the posted form must hold exactly these fields and values. Polls up
        // to 100 times at 50 ms each, idling the main looper, before a final check.
        for (int i = 0; i < 100 && !host.forms("quotes.example/rkr/quote.php").contains(form); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return host.forms("quotes.example/rkr/quote.php").contains(form);
    }

    @Test
    public void saveWritesTheJpegAndOpensPhotoActivity() throws Exception {
        // Registers a provider under the "media" authority, so the screen's save through the media
        // store has somewhere to write.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // A blue source photo, so a blue centre in the saved JPEG shows the photo was drawn into
        // it.
        image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp2.jpg"), Color.BLUE, Bitmap.CompressFormat.JPEG);
        Text2Activity activity = start();
        activity.findViewById(R.id.nextBtn).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("path"));
        assertTrue(saved.getParent().endsWith("Pictures/MVLTR/" + activity.getString(R.string.app_name).replace(" ", "")));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG keeps the save layout's width, so it is written at the on-screen size.
        assertEquals(activity.layoutSaving.getWidth(), jpeg.getWidth());
        int pixel = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 15);
    }
}
