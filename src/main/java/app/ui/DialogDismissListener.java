/*
 * Click listener for an AlertDialog; the stored action code picks a switch branch, but every
 * branch makes the same dismiss call.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int action;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;

        }
    }

    public DialogDismissListener(AlertDialog dialog, int method) {
        this.action = method;
        this.dialog = dialog;
    }
}
