package app.ui;

import com.ixritro.beachphotoblender.CropActivity;

public final class CropActivityRef {

    public final CropActivity activity;

    /**
     * Carries the crop activity to code that needs it later.
     */
    public CropActivityRef(CropActivity activity) {
        this.activity = activity;
    }
}
