/*
 * Handles taps on the options of an AlertDialog tied to a Text2Activity. Type 0 starts
 * QuoteListActivity through the activity's quoteListLauncher, and any other type starts
 * CustomQuoteActivity through customQuoteLauncher. In both cases the launch comes before the
 * dialog is dismissed.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.ixritro.beachphotoblender.CustomQuoteActivity;
import com.ixritro.beachphotoblender.QuoteListActivity;
import com.ixritro.beachphotoblender.Text2Activity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogOptionClickListener implements View.OnClickListener {

    /**
     * 0 selects the quote list; every other value selects the custom quote screen.
     */
    public final int type;
    public final Text2Activity activity;
    public final AlertDialog alertDialog;

    public DialogOptionClickListener(Text2Activity activity, AlertDialog alertDialog, int type) {
        this.type = type;
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Text2Activity text2Activity = this.activity;
                AlertDialog alertDialog = this.alertDialog;
                int index = Text2Activity.defaultIndex;
                Intrinsics.checkNotNullParameter(text2Activity, "this$0");
                // Going through the activity's result launcher sends any result back to that
                // launcher's registered callback.
                text2Activity.quoteListLauncher.launch(new Intent(text2Activity, (Class<?>) QuoteListActivity.class));
                alertDialog.dismiss();
                return;
            default:
                Text2Activity text2Activity2 = this.activity;
                AlertDialog alertDialog2 = this.alertDialog;
                int index2 = Text2Activity.defaultIndex;
                Intrinsics.checkNotNullParameter(text2Activity2, "this$0");
                text2Activity2.customQuoteLauncher.launch(new Intent(text2Activity2, (Class<?>) CustomQuoteActivity.class));
                alertDialog2.dismiss();
                return;
        }
    }
}
