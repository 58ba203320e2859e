/*
 * Walks every nested class of R by reflection and checks each public int field: the top byte must
 * be 0x7f, every field of one class must share a type byte that no other class uses, and no id may
 * repeat across the table.
 */
package com.sellerex.books24790;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

/**
 * Checks R's id table: package 0x7f, one type byte per class, no id twice.
 */
public class RTest {

    @Test
    public void idsKeepPackageTypeAndAreUnique() throws Exception {
        assertEquals(0x7f0b001c, R.layout.activity_main);
        Map<Integer, String> typeOwner = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // The second byte is the type, so 0x7f0b001c yields 0x0b.
                int idType = (id >>> 16) & 0xff;
                assertEquals(name, 0x7f, id >>> 24);
                // The first field of each class fixes its type byte and claims it; put returns any
                // earlier owner, otherwise null.
                if (typeByte == null) {
                    typeByte = idType;
                    String other = typeOwner.put(typeByte, name);
                    assertEquals(name + " shares its type with " + other, null, other);
                }
                assertEquals(name, (int) typeByte, idType);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Only classes with at least one field set typeByte, so empty classes do not count toward
        // the eight.
        assertEquals(8, typeOwner.size());
    }
}
