package app.supply;

import java.util.Objects;

final public class MemoizingSupplier implements ValueSupplier {
    public volatile ValueSupplier delegate;
    public volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public Object memoizedValue;

    public MemoizingSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    ValueSupplier delegate = this.delegate;
                    // A null delegate from the constructor fails here on the first get.
                    Objects.requireNonNull(delegate);
                    // If this throws, nothing is cached and the delegate is kept, so a later get
                    // tries again.
                    Object x = delegate.get();
                    this.memoizedValue = x;
                    // Set before the delegate is cleared; toString takes a null delegate to mean
                    // the value is cached.
                    initialized = true;
                    // Release the delegate to GC.
                    this.delegate = null;
                    return x;
                }
            }
        }
        return memoizedValue;
    }

    @Override public String toString() {
        // This is a little bit racy, but it's only debug code anyway.
        ValueSupplier delegate = this.delegate;
        Object display = delegate == null ? "<supplier that returned " + memoizedValue + ">" : delegate;
        return "Suppliers.memoize(" + display + ")";
    }

}
