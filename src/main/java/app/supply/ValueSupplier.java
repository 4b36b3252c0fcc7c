package app.supply;

/**
 * Supplies a value on each get; the suppliers in this package say whether it is fixed or
 * computed once.
 */
public interface ValueSupplier {

    Object get();
}
