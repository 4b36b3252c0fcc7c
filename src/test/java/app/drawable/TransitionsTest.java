package app.drawable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TransitionsTest {

    // Built the way AppCompat builds it before API 24, so it runs its own animators here.
    static AnimatedVectorDrawableCompat vector() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        XmlResourceParser parser = context.getResources()
                .getXml(androidx.appcompat.R.drawable.btn_radio_off_to_on_mtrl_animation);
        // createFromXmlInner needs the parser on the root element, so events are skipped until the
        // first start tag.
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        return AnimatedVectorDrawableCompat.createFromXmlInner(context, context.getResources(),
                parser, Xml.asAttributeSet(parser), context.getTheme());
    }

    /**
     * Logs each Drawable.Callback call by name, in order, and also serves as an Animatable whose
     * running flag start and stop toggle.
     */
    static class Calls implements Drawable.Callback, Animatable {
        final List<String> log = new ArrayList<>();
        boolean running;

        @Override public void invalidateDrawable(Drawable who) { log.add("invalidate"); }
        @Override public void scheduleDrawable(Drawable who, Runnable what, long when) { log.add("schedule"); }
        @Override public void unscheduleDrawable(Drawable who, Runnable what) { log.add("unschedule"); }
        @Override public void start() { running = true; }
        @Override public void stop() { running = false; }
        @Override public boolean isRunning() { return running; }
    }

    @Test
    public void animatableTransitionStartsAndStopsInBothModes() throws Exception {
        Calls plain = new Calls();
        // The same start and stop calls are checked with a second argument of 0 on a plain
        // Animatable and 1 on an animated vector.
        AnimatableTransition direct = new AnimatableTransition(plain, 0);
        direct.start();
        assertTrue(plain.running);
        direct.stop();
        assertFalse(plain.running);

        AnimatedVectorDrawableCompat vector = vector();
        AnimatableTransition compat = new AnimatableTransition(vector, 1);
        compat.start();
        assertTrue(vector.isRunning());
        compat.stop();
        assertFalse(vector.isRunning());
    }

    // Frames last 100, 200 and 300 ms: the frame shown at each play time, then at the end.
    static List<Integer> run(boolean reverse, int... times) {
        AnimationDrawable drawable = new AnimationDrawable();
        List<Drawable> frames = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // ColorDrawable(i) makes each frame its own object, so indexOf on frames turns the
            // current drawable back into its position.
            frames.add(new ColorDrawable(i));
            drawable.addFrame(frames.get(i), 100 * (i + 1));
        }
        AnimationDrawableTransition transition = new AnimationDrawableTransition(drawable, reverse, false);
        transition.start();
        List<Integer> shown = new ArrayList<>();
        // Each play time is set in turn and the frame current after it is recorded; then the main
        // looper is idled and the final frame is recorded too.
        for (int time : times) {
            transition.a.setCurrentPlayTime(time);
            shown.add(frames.indexOf(drawable.getCurrent()));
        }
        ShadowLooper.idleMainLooper();
        shown.add(frames.indexOf(drawable.getCurrent()));
        return shown;
    }

    @Test
    public void frameTransitionRunsFramesForwardAndReversed() {
        // Forward, the frames end at 100, 300 and 600 ms, so 50, 150 and 350 fall in frames 0, 1
        // and 2. Reversed, the frames run 2, 1, 0 and end at 300, 500 and 600, so 250, 400 and 550
        // give 2, 1 and 0, and the last frame stays.
        assertEquals(Arrays.asList(0, 1, 2, 2), run(false, 50, 150, 350));
        assertEquals(Arrays.asList(2, 1, 0, 0), run(true, 250, 400, 550));
    }

    @Test
    public void callbackForwardsOrDropsByMode() throws Exception {
        Calls target = new Calls();
        ForwardingCallback none = new ForwardingCallback();
        // The call made before the field t is assigned leaves no entry, and of the three later
        // calls only schedule and unschedule reach target's log.
        none.scheduleDrawable(null, () -> { }, 0);
        none.t = target;
        none.invalidateDrawable(null);
        none.scheduleDrawable(null, () -> { }, 0);
        none.unscheduleDrawable(null, () -> { });
        assertEquals(Arrays.asList("schedule", "unschedule"), target.log);

        Calls owner = new Calls();
        AnimatedVectorDrawableCompat vector = vector();
        vector.setCallback(owner);
        // Built around the vector, the wrapper passes all three calls to owner, the callback set
        // on the vector.
        ForwardingCallback wrapper = new ForwardingCallback(vector);
        wrapper.invalidateDrawable(null);
        wrapper.scheduleDrawable(null, () -> { }, 0);
        wrapper.unscheduleDrawable(null, () -> { });
        assertEquals(Arrays.asList("invalidate", "schedule", "unschedule"), owner.log);
    }

    @Test
    public void stateSharesArraysUntilMutated() {
        AnimatedStateListState state = new AnimatedStateListState(null, null, null);
        state.I.put(1L, 2L);
        AnimatedStateDrawable drawable = (AnimatedStateDrawable) state.newDrawable();
        AnimatedStateListState copy = (AnimatedStateListState) drawable.getConstantState();
        assertSame(state.I, copy.I);
        assertSame(state.J, copy.J);

        drawable.mutate();
        // After mutate both are separate objects, yet copy.I still holds the entry put before.
        assertNotSame(state.I, copy.I);
        assertNotSame(state.J, copy.J);
        assertEquals(2L, copy.I.get(1L));
    }
}
