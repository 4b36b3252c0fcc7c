package app.supply;

/**
 * A value that may be present; PresentOptional is the present case.
 */
public abstract class Optional {

    public abstract boolean isPresent();

    public abstract Object get();
}
