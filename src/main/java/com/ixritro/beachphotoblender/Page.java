package com.ixritro.beachphotoblender;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class Page extends RelativeLayout {

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling performClick when a touch ends keeps click handling and accessibility click
        // events tied to touches, one click each.
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return super.onTouchEvent(event);
    }

    public Page(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
