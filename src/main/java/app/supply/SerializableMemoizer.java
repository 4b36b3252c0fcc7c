package app.supply;

import java.io.Serializable;

final public class SerializableMemoizer implements ValueSupplier, Serializable {

    public final ValueSupplier delegate;
    /**
     * Transient, so a deserialized copy starts uninitialized and calls the delegate again on its
     * first get.
     */
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient Object value;

    public SerializableMemoizer(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    Object t = delegate.get();
                    value = t;
                    // Written after value, so a thread that reads true here also sees value.
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override public String toString() {
        Object display;
        if(initialized) {
            display = "<supplier that returned " + value + ">";
        }
        else {
            display = delegate;
        }
        return "Suppliers.memoize(" + display + ")";
    }
}
