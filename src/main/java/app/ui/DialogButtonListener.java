/*
 * Click handler for the two buttons of a dialog shown from TextActivity. Variant 0 starts
 * QuoteListActivity through the activity's galleryLauncher. Any other variant starts
 * CustomQuoteActivity through its cameraLauncher. Either way the dialog is dismissed after the
 * launch, and the chosen screen's result returns through whatever callback that launcher was
 * registered with.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ixritro.beachphotoblender.CustomQuoteActivity;
import com.ixritro.beachphotoblender.QuoteListActivity;
import com.ixritro.beachphotoblender.TextActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener {
    public final int variant;
    public final TextActivity activity;
    /**
     * The dialog that holds the clicked button, closed after each launch.
     */
    public final AlertDialog dialog;

    public DialogButtonListener(TextActivity textActivity, AlertDialog alertDialog, int variant) {
        this.variant = variant;
        this.activity = textActivity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        TextActivity textActivity = this.activity;
        switch (this.variant) {
            case 0: {
                int state = TextActivity.staticState;
                Intrinsics.checkNotNullParameter(textActivity, "this$0");
                Intent intent = new Intent(textActivity, QuoteListActivity.class);
                // Launching through an activity result launcher, rather than startActivity, makes
                // the result come back to that launcher's registered callback.
                textActivity.galleryLauncher.launch(intent);
                // dismiss runs after launch, so if the launch throws, the dialog stays open.
                dialog.dismiss();
                return;
            }
            default: {
                int state = TextActivity.staticState;
                Intrinsics.checkNotNullParameter(textActivity, "this$0");
                Intent intent = new Intent(textActivity, CustomQuoteActivity.class);
                textActivity.cameraLauncher.launch(intent);
                dialog.dismiss();
                return;
            }
        }
    }
}
