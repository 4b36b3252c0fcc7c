/*
 * Only stores the CropActivity given to its constructor; no other behavior.
 */
package app.ui;

import com.ixritro.beachphotoblender.CropActivity;

public final class PhotoMatrixCallback {

    public final CropActivity activity;

    public PhotoMatrixCallback(CropActivity activity) {
        this.activity = activity;
    }
}
