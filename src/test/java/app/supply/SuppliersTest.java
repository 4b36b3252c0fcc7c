/*
 * Checks the supplier and optional types in this package. InstanceSupplier must return the very
 * object it holds and compare by value, null included. MemoizingSupplier must call its delegate
 * again after a throw and then cache the result, and SerializableMemoizer must cache while its
 * deserialized copy calls the delegate anew. PresentOptional must compare by value and never equal
 * a supplier holding the same value.
 */
package app.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.junit.Test;

public class SuppliersTest {

    /**
     * Static, so the serializable lambda captures nothing and one count covers both the original
     * and its copy; the test resets it because it outlives each test.
     */
    static int calls;

    @Test
    public void instanceSupplierGivesItsOwnReferenceAndComparesValues() {
        Object value = new Object();
        assertSame(value, new InstanceSupplier(value).get());
        assertEquals(new InstanceSupplier(null), new InstanceSupplier(null));
        assertEquals(new InstanceSupplier(null).hashCode(), new InstanceSupplier(null).hashCode());
        assertNotEquals(new InstanceSupplier("a"), new InstanceSupplier(null));
    }

    @Test
    public void memoizingSupplierCallsDelegateOnceAndAgainAfterThrow() {
        int[] count = {0};
        MemoizingSupplier supplier = new MemoizingSupplier(() -> {
            // The first call raises count to 1 and throws; the second raises it to 2 and returns
            // v2, and the third get is served from the cache, so count stays 2.
            if (count[0]++ == 0) {
                throw new IllegalStateException("first");
            }
            return "v" + count[0];
        });
        try {
            supplier.get();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals("v2", supplier.get());
        assertEquals("v2", supplier.get());
        assertEquals(2, count[0]);
    }

    @Test
    public void serializableMemoizerCopyCallsDelegateAgain() throws Exception {
        calls = 0;
        SerializableMemoizer supplier = new SerializableMemoizer(
                (ValueSupplier & Serializable) () -> "v" + ++calls);
        assertEquals("v1", supplier.get());
        assertEquals("v1", supplier.get());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(supplier);
        }
        SerializableMemoizer copy = (SerializableMemoizer) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The copy does not keep the cached v1: its first get calls the delegate, which returns v2
        // and raises calls to 2, and its second get is cached.
        assertEquals("v2", copy.get());
        assertEquals("v2", copy.get());
        assertEquals(2, calls);
    }

    @Test
    public void presentOptionalEqualsByValue() {
        Optional a = new PresentOptional("x");
        assertTrue(a.isPresent());
        assertEquals(new PresentOptional("x"), a);
        assertEquals(new PresentOptional("x").hashCode(), a.hashCode());
        assertNotEquals(new PresentOptional("y"), a);
        assertFalse(a.equals(new InstanceSupplier("x")));
    }
}
