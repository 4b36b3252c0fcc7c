/*
 * Checks TextActivity with native graphics. open() writes the cached photo first and builds the
 * screen visible. The tests read the sticker view's private stickers list by reflection, both to
 * count stickers and to read the newest one's text. Quotes come back from QuoteListActivity or
 * CustomQuoteActivity through pick() and returnResult(). Saving must write a JPEG, broadcast a
 * media scan and open PhotoActivity.
 */
package com.ixritro.beachphotoblender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppState;

import com.ixritro.stickerview.StickerTextBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import stubs.MediaStoreProvider;
import stubs.PublisherHost;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    // EffectActivity's "next" writes temp_photo2.jpg into the cache, then opens this screen.
    private TextActivity open() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "temp_photo2.jpg"))) {
            Bitmap.createBitmap(30, 45, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // visible() lays the views out, so list items and the save layout have sizes.
        return Robolectric.buildActivity(TextActivity.class, new Intent(app, TextActivity.class)).setup().visible().get();
    }

    private static List<?> stickers(TextActivity activity) {
        // Reads the private "stickers" field by reflection. Each added sticker is one entry, and
        // the newest is last.
        return ReflectionHelpers.getField(activity.stickerview, "stickers");
    }

    private static String lastText(TextActivity activity) {
        List<?> list = stickers(activity);
        // Expects the newest sticker to be a text sticker, since any other kind fails the cast.
        return ((StickerTextBuilder) list.get(list.size() - 1)).text;
    }

    // Quote button, then a dialog button; returns the screen the dialog asked for.
    private static IntentForResult pick(TextActivity activity, int button) {
        activity.findViewById(R.id.quoteBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    // The returned quote is also submitted: to the publisher's stand-in, not the network.
    private static void returnResult(TextActivity activity, IntentForResult request, Activity from) throws Exception {
        PublisherHost.start();
        shadowOf(activity).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Idles the main looper so the sticker added from the result is in place before the count.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensWithARandomQuoteAsSticker() throws Exception {
        TextActivity activity = open();
        // The opening quote is random, so the test only checks that the text is one of the array's
        // quotes.
        assertEquals(1, stickers(activity).size());
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.quotes)).contains(lastText(activity)));
    }

    @Test
    public void borderTapSetsThatBorder() throws Exception {
        TextActivity activity = open();
        activity.findViewById(R.id.bordersBtn).performClick();
        // Lets the border list bind its items before one is looked up by adapter position.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.borderRecyclerView;
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // getDrawable makes a new drawable on each call, but drawables from one resource share a
        // ConstantState, so the check compares those by identity.
        assertSame(app.getDrawable(R.drawable.border_03).getConstantState(), activity.border.getBackground().getConstantState());
    }

    @Test
    public void quotePickedInTheListComesBackAsSticker() throws Exception {
        TextActivity activity = open();
        IntentForResult request = pick(activity, R.id.list_quote);
        assertEquals(QuoteListActivity.class.getName(), request.intent.getComponent().getClassName());
        QuoteListActivity list = Robolectric.buildActivity(QuoteListActivity.class, request.intent).setup().visible().get();
        // Binds the list so that the holder at position 2 exists.
        ShadowLooper.idleMainLooper();
        list.quoteRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(list.isFinishing());
        returnResult(activity, request, list);
        assertEquals(2, stickers(activity).size());
        // Position 2 in the list is AppState.quoteList.get(2). Together with the opening quote,
        // that makes two stickers.
        assertEquals(AppState.quoteList.get(2), lastText(activity));
    }

    @Test
    public void customQuoteComesBackAsStickerAndABlankOneAddsNone() throws Exception {
        TextActivity activity = open();
        // An all-blank quote first, then a padded one. The blank one must add no sticker and the
        // padded one adds its trimmed text, for two stickers in all with the opening quote.
        for (String typed : new String[] {"   ", " Sun and sand "}) {
            IntentForResult request = pick(activity, R.id.custom_quote);
            assertEquals(CustomQuoteActivity.class.getName(), request.intent.getComponent().getClassName());
            CustomQuoteActivity custom = Robolectric.buildActivity(CustomQuoteActivity.class, request.intent).setup().get();
            ((EditText) custom.findViewById(R.id.quote)).setText(typed);
            custom.findViewById(R.id.submit).performClick();
            // Submit finishes the typing screen even when the text is blank.
            assertTrue(custom.isFinishing());
            returnResult(activity, request, custom);
        }
        assertEquals(2, stickers(activity).size());
        assertEquals("Sun and sand", lastText(activity));
    }

    @Test
    public void saveWritesAJpegIntoTheSavedPicturesFolderAndOpensIt() throws Exception {
        // Uses the same single storage root as PhotoActivityTest, so the saved path lands under
        // the public pictures folder compared below.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Gives the save a "media" provider to insert into.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        TextActivity activity = open();
        activity.findViewById(R.id.nextBtn).performClick();

        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
        File saved = new File(photo.getStringExtra("path"));
        File folder = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + "/MVLTR/" + app.getString(R.string.app_name).replace(" ", ""));
        assertEquals(folder, saved.getParentFile());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(saved)) {
            in.read(head);
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the file really is a JPEG.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, head);
        // The first broadcast the app sent must be the media scanner request for the saved file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
    }
}
