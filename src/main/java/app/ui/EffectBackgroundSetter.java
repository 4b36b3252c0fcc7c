/*
 * Sets a resource as the background of the EffectActivity's effect view and silently ignores any
 * failure, including an unassigned effect field or a bad resource id.
 */
package app.ui;

import android.view.View;

import com.ixritro.beachphotoblender.EffectActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EffectBackgroundSetter {

    public final EffectActivity activity;

    public EffectBackgroundSetter(EffectActivity activity) {
        this.activity = activity;
    }

    /**
     * Passing 0 clears the background.
     */
    public final void setBackground(int resId) {
        try {
            View effectImage = this.activity.effect;
            if (effectImage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("effect");
                throw null;
            }
            effectImage.setBackgroundResource(resId);
        } catch (Exception ignored) {
        }
    }
}
