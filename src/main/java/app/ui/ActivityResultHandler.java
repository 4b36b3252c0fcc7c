package app.ui;

import android.content.Intent;
import android.text.Layout;

import com.ixritro.beachphotoblender.TextActivity;
import com.ixritro.stickerview.StickerView;

import checks.NullChecks;
import dispatch.MainThreadDispatcher;
import jobs.GlobalJobScope;
import jobs.PendingResult;
import stickers.TextSticker;
import strings.StringHelpers;

/**
 * Variant 0 adds the quote as received. Other variants trim it and skip empty text. Both then
 * submit it in the background, tagged "Old" or "New".
 */
public final class ActivityResultHandler implements androidx.activity.result.c_2 {
    public final int variant;
    public final TextActivity activity;

    public ActivityResultHandler(TextActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        GlobalJobScope scope = GlobalJobScope.INSTANCE;
        int variant = this.variant;
        TextActivity activity = this.activity;
        switch (variant) {
            case 0: {
                androidx.activity.result.b_2 activityResult = (androidx.activity.result.b_2) result;
                int state = TextActivity.staticState;
                NullChecks.checkParameter(activity, "this$0");
                // Nothing is added or submitted unless s equals -1.
                if (activityResult.s == -1) {
                    String quote;
                    try {
                        Intent data = activityResult.t;
                        String stringExtra;
                        if (data != null) {
                            stringExtra = data.getStringExtra("quote");
                        } else {
                            // Unlike the other branch, a missing quote still creates a sticker,
                            // with null text.
                            stringExtra = null;
                        }
                        TextSticker sticker = new TextSticker(activity);
                        sticker.text = stringExtra;
                        sticker.updateText();
                        sticker.alignment = Layout.Alignment.ALIGN_CENTER;
                        sticker.resizeText();
                        StickerView stickerView = activity.stickerView;
                        if (stickerView == null) {
                            NullChecks.throwUninitialized("stickerview");
                            throw null;
                        }
                        stickerView.addSticker(sticker);
                        // String.valueOf turns null into the text "null", which is what gets
                        // submitted.
                        quote = String.valueOf(stringExtra);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // The submission runs on the global scope and is collected on the main
                        // thread. Scheduling failures are ignored.
                        PendingResult pending = NullChecks.async(scope, new QuoteSubmitter(quote, "Old", null));
                        NullChecks.runOn(MainThreadDispatcher.INSTANCE, new CollectLambda(pending, null));
                    } catch (Exception unused) {
                    }
                }
                return;
            }
            default: {
                androidx.activity.result.b_2 activityResult = (androidx.activity.result.b_2) result;
                int state = TextActivity.staticState;
                NullChecks.checkParameter(activity, "this$0");
                if (activityResult.s == -1) {
                    String quote;
                    try {
                        Intent data = activityResult.t;
                        String stringExtra;
                        String trimmed;
                        if (data != null && (stringExtra = data.getStringExtra("quote")) != null) {
                            // Emptiness is tested on the trimmed text, so whitespace-only input
                            // adds no sticker.
                            trimmed = StringHelpers.trim(stringExtra).toString();
                        } else {
                            trimmed = null;
                        }
                        // Empty or null text adds no sticker, but it is still submitted, as "" or
                        // "null".
                        if (trimmed != null && trimmed.length() >= 1) {
                            TextSticker sticker = new TextSticker(activity);
                            sticker.text = trimmed;
                            sticker.updateText();
                            sticker.alignment = Layout.Alignment.ALIGN_CENTER;
                            sticker.resizeText();
                            StickerView stickerView = activity.stickerView;
                            if (stickerView == null) {
                                NullChecks.throwUninitialized("stickerview");
                                throw null;
                            }
                            stickerView.addSticker(sticker);
                        }
                        quote = String.valueOf(trimmed);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        PendingResult pending = NullChecks.async(scope, new QuoteSubmitter(quote, "New", null));
                        NullChecks.runOn(MainThreadDispatcher.INSTANCE, new CollectLambda(pending, null));
                    } catch (Exception unused) {
                    }
                }
                return;
            }
        }
    }
}
