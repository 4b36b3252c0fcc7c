/*
 * Handles the result of a screen started from TextActivity to pick a quote. On RESULT_OK it reads
 * the "quote" string extra, builds a centered text sticker from it, adds the sticker to the
 * activity's sticker view, and then submits the text in the background. Variant 0 uses the extra
 * as is and tags the submission "Old". Any other variant trims the extra, drops empty text and
 * tags it "New". Submission runs a QuoteSubmitter with async on GlobalScope, then hands the
 * resulting Deferred to a ResumeBoolLambda launched on the main dispatcher.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Layout;

import com.ixritro.beachphotoblender.TextActivity;
import com.ixritro.stickerview.StickerView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import com.ixritro.stickerview.StickerTextBuilder;
import kotlin.text.StringsKt;

/**
 * One instance is built per registered launcher. The variant given at construction fixes which of
 * the two branches of onActivityResult runs for every result it receives.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    /**
     * 0 selects the untrimmed "Old" branch; every other value selects the trimmed "New" branch.
     */
    public final int variant;
    public final TextActivity activity;

    public ActivityResultHandler(TextActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Coroutines started on GlobalScope are not tied to the activity's lifecycle, so a
        // submission can keep running after TextActivity finishes.
        GlobalScope scope = GlobalScope.INSTANCE;
        int variant = this.variant;
        TextActivity activity = this.activity;
        switch (variant) {
            case 0: {
                int state = TextActivity.staticState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Nothing is added or submitted unless the result is RESULT_OK.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String quote;
                    try {
                        Intent data = result.getData();
                        String stringExtra;
                        if (data != null) {
                            stringExtra = data.getStringExtra("quote");
                        } else {
                            stringExtra = null;
                        }
                        // The text is set and applied before the alignment, and resizeText runs
                        // last, so sizing sees both the final text and the centered alignment.
                        StickerTextBuilder sticker = new StickerTextBuilder(activity);
                        sticker.text = stringExtra;
                        sticker.updateText();
                        sticker.alignment = Layout.Alignment.ALIGN_CENTER;
                        sticker.resizeText();
                        // A null stickerview means the field was never initialized. The exception
                        // thrown here is an Exception, so the catch below prints it and returns,
                        // and nothing is submitted.
                        StickerView stickerView = activity.stickerview;
                        if (stickerView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                            throw null;
                        }
                        stickerView.addSticker(sticker);
                        // A missing quote is not submitted.
                        if (stringExtra == null) return;
                        // quote is assigned only after the sticker was added without error, so the
                        // submission below always follows a successful add.
                        quote = stringExtra;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // GlobalScope's context is EmptyCoroutineContext, so QuoteSubmitter runs
                        // on the default dispatcher and starts at once. Its result is delivered
                        // through the Deferred rather than returned here.
                        Deferred pending = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QuoteSubmitter(quote, "Old", null));
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ResumeBoolLambda(pending));
                    } catch (Exception unused) {
                    }
                }
                return;
            }
            default: {
                int state = TextActivity.staticState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (result.getResultCode() == Activity.RESULT_OK) {
                    String quote;
                    try {
                        Intent data = result.getData();
                        String stringExtra;
                        String trimmed;
                        // Example: "  sunset  " becomes "sunset". A value of only spaces becomes
                        // "" and fails the length check below.
                        if (data != null && (stringExtra = data.getStringExtra("quote")) != null) {
                            trimmed = StringsKt.trim(stringExtra).toString();
                        } else {
                            trimmed = null;
                        }
                        // Empty or null text adds no sticker and is not submitted.
                        if (trimmed != null && trimmed.length() >= 1) {
                            StickerTextBuilder sticker = new StickerTextBuilder(activity);
                            sticker.text = trimmed;
                            sticker.updateText();
                            sticker.alignment = Layout.Alignment.ALIGN_CENTER;
                            sticker.resizeText();
                            StickerView stickerView = activity.stickerview;
                            if (stickerView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("stickerview");
                                throw null;
                            }
                            stickerView.addSticker(sticker);
                        } else {
                            return;
                        }
                        // Reached only when a sticker was added, so every submitted "New" quote is
                        // trimmed and non-empty.
                        quote = trimmed;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // Same pattern as variant 0, except for the "New" tag. A failure while
                        // starting either coroutine is dropped silently, and the sticker stays in
                        // place.
                        Deferred pending = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QuoteSubmitter(quote, "New", null));
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ResumeBoolLambda(pending));
                    } catch (Exception unused) {
                    }
                }
                return;
            }
        }
    }
}
