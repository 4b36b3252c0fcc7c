/*
 * Represents an Optional that holds a value: isPresent always reports true and get returns the
 * reference given to the constructor.
 */
package app.supply;

/**
 * Implementation of an {@link Optional} containing a reference.
 */
public final class PresentOptional extends Optional {

    public final Object value;

    public PresentOptional(Object reference) {
        this.value = reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            PresentOptional other = (PresentOptional) obj;
            // The value's own equals is called directly, so a null reference here, or in hashCode,
            // throws NullPointerException.
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0x598df91c + value.hashCode();
    }

    @Override
    public String toString() {
        return "Optional" + ".of(" + value + ")";
    }
}
