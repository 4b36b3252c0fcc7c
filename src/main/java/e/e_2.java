package e;

/**
 * Base of the drawable transitions in package f (f/a_2, f/c_2): start and stop, and reverse where
 * a transition can.
 */
public abstract class e_2 {

    /**
     * The int is the subclass's variant number (both pass 0); the base keeps nothing of it.
     */
    public e_2(int variant) {
    }

    // can reverse
    public boolean c() {
        return false;
    }

    // reverse; a transition that cannot reverse does nothing
    public void s() {
    }

    // start
    public abstract void t();

    // stop
    public abstract void u();
}
