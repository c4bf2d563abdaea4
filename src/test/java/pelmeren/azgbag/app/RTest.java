/*
 * Reads each field of every class nested in R by reflection and checks three things: its top byte,
 * its type byte, and that no value appears twice across all the classes.
 */
package pelmeren.azgbag.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    /** Each id is 0x7fTTEEEE: package 0x7f, one type byte per nested class, and no id twice. */
    @Test
    public void idsFollowPackageTypeEntryRule() throws Exception {
        Set<Integer> types = new HashSet<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> nested : R.class.getDeclaredClasses()) {
            Set<Integer> typesOfClass = new HashSet<>();
            for (Field field : nested.getDeclaredFields()) {
                // The null receiver only works for static fields, so an instance field makes this
                // call throw and the test fail.
                int id = field.getInt(null);
                assertEquals(field.getName(), 0x7f, id >>> 24);
                // For example, 0x7f030001 gives type byte 0x03.
                typesOfClass.add((id >> 16) & 0xff);
                assertTrue("repeated id " + field.getName(), ids.add(id));
            }
            assertEquals(nested.getSimpleName(), 1, typesOfClass.size());
            // addAll returns false only when this class's single type byte was already collected
            // from an earlier nested class.
            assertTrue("shared type " + nested.getSimpleName(), types.addAll(typesOfClass));
        }
    }
}
