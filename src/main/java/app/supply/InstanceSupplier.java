/*
 * Wraps one fixed object as a ValueSupplier whose get returns that same reference each call,
 * comparing and hashing by the held value.
 */
package app.supply;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

final public class InstanceSupplier implements ValueSupplier, Serializable {

    public final Object value;
    public InstanceSupplier(Object value) {
        this.value = value;
    }

    @Override public Object get() {
        return value;
    }

    @Override public boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            InstanceSupplier that = (InstanceSupplier) obj;
            return Objects.equals(this.value, that.value);
        }
        return false;
    }

    @Override public int hashCode() {
        // Hashing a one-element array gives 31 plus the value's hash, or 31 for null.
        return Arrays.hashCode(new Object[] {value});
    }

    @Override public String toString() {
        return "Suppliers.ofInstance(" + value + ")";
    }
}
