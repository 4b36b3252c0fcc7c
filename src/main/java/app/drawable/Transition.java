package app.drawable;

/**
 * Base of the drawable transitions in this package: start and stop, and reverse where
 * a transition can.
 */
public abstract class Transition {

    /**
     * The int is the subclass's variant number (both pass 0); the base keeps nothing of it.
     */
    public Transition(int variant) {
    }

    public boolean canReverse() {
        return false;
    }

    // a transition that cannot reverse does nothing
    public void reverse() {
    }

    public abstract void start();

    public abstract void stop();
}
